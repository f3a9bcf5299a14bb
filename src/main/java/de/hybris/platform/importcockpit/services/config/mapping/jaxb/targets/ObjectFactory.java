package de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.hybris.platform.importcockpit.services.config.mapping.jaxb.targets
	 * 
	 */
	public ObjectFactory()
	{
	}

	/**
	 * Create an instance of {@link Property }
	 * 
	 */
	public Property createProperty()
	{
		// This is the Property class of the targets package, which has the same simple name as the
		// one in the mappingline package. Code using both needs qualified names.
		return new Property();
	}

	/**
	 * Create an instance of {@link Targets }
	 * 
	 */
	public Targets createTargets()
	{
		return new Targets();
	}

	/**
	 * Create an instance of {@link TargetTypeList }
	 * 
	 */
	public TargetTypeList createTargetTypeList()
	{
		return new TargetTypeList();
	}

	/**
	 * Create an instance of {@link TargetType }
	 * 
	 */
	public TargetType createTargetType()
	{
		return new TargetType();
	}

	/**
	 * Create an instance of {@link AttributesList }
	 * 
	 */
	public AttributesList createAttributesList()
	{
		// AttributesList backs the optional attributes-blacklist element of Targets.
		return new AttributesList();
	}

}
