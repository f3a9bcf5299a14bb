/*
 * Single-method observer that MappingLineComponent extends to receive untyped updates.
 */
package de.hybris.platform.importcockpit.components.mappingview;

public interface MappingLineObserver
{
	void update(Object object);
}
