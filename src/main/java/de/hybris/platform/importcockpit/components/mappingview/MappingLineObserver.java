package de.hybris.platform.fentatro.components.mappingview;

public interface MappingLineObserver
{
	/**
	 * Receives the changed object. The parameter type places no restriction on what is passed.
	 */
	void update(Object object);
}
