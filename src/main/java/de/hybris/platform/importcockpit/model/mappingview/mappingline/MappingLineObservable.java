/*
 * Lets observers register for changes to a mapping line. notifyObservers informs the registered
 * MappingLineObserver instances.
 */
package de.hybris.platform.importcockpit.model.mappingview.mappingline;

import de.hybris.platform.importcockpit.components.mappingview.MappingLineObserver;

public interface MappingLineObservable
{
	void addObserver(final MappingLineObserver observer);

	void removeObserver(final MappingLineObserver observer);

	void notifyObservers();
}
