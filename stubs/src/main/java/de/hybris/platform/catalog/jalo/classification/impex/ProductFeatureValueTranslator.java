/*
 * Stand-in for the host platform: the ImpEx translator of product feature values. The extension
 * only names it; the ImpEx engine that would use it is host work.
 */
package de.hybris.platform.catalog.jalo.classification.impex;

public class ProductFeatureValueTranslator
{
	// named only
}
