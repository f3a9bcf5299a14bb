/*
 * Static helpers for the import cockpit. One looks up a catalog version through the Spring bean
 * named catalogVersionService. One decides whether a mapping line belongs to a part-of attribute.
 * One fetches a property descriptor from the current cockpit session's type service. One
 * unmarshals XML through JAXB from a StAX reader that resolves no external entities and processes
 * no DTDs. The methods share no state, but the lookups need a running application context or an
 * active UI session.
 */
package de.hybris.platform.importcockpit.util;

import de.hybris.platform.catalog.CatalogVersionService;
import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;

import java.io.Reader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

public class FentaTroUtils
{
	public static CatalogVersionModel getCatalogVersion(final String id, final String version)
	{
		final CatalogVersionService catalogVersionService = (CatalogVersionService)Registry.getApplicationContext().getBean(
				"catalogVersionService");
		return catalogVersionService.getCatalogVersion(id, version);
	}

	public static boolean isMappingLineForPartOfAttribute(final MappingLineModel mappingLineModel)
	{
		// A line counts as part-of when its own descriptor is marked part-of, or when it is a
		// collection element whose parent's descriptor is; for example, an element line under a
		// part-of collection returns true even without a descriptor of its own. A null descriptor
		// or a null parent just makes that branch false.
		if (mappingLineModel.getAttributeDescriptor() != null && mappingLineModel.getAttributeDescriptor().getPartOf())
		{
			return true;
		}

		if (mappingLineModel.isCollectionElement() && mappingLineModel.getParent() != null
				&& mappingLineModel.getParent().getAttributeDescriptor() != null
				&& mappingLineModel.getParent().getAttributeDescriptor().getPartOf())
		{
			return true;
		}
		return false;
	}

	public static PropertyDescriptor getPropertyDescriptor(final String propertyQualifier)
	{
		return UISessionUtils.getCurrentSession().getTypeService().getPropertyDescriptor(propertyQualifier);
	}

	/**
	 * Create instance of root type from Reader with disabled external entities access to prevent XXE.
	 * 
	 * @param reader
	 *           reader to read file from
	 * @param rootTypes
	 *           expected classes for root tag
	 * @return instance of root type
	 * @throws JAXBException
	 * @throws XMLStreamException 
	 */
	public static <T> T readSecurelyFromXML(final Reader reader, Class[] rootTypes) throws JAXBException, XMLStreamException
	{
		final JAXBContext jaxbContext = JAXBContext.newInstance(rootTypes);
		final XMLInputFactory xif = XMLInputFactory.newFactory();
		xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		final Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
		return (T)unmarshaller.unmarshal(xif.createXMLStreamReader(reader));
	}

}
