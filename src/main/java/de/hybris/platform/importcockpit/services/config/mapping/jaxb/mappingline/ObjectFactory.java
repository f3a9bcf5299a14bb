package de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory
{

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: de.hybris.platform.importcockpit.services.config.mapping.jaxb.mappingline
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
		// Each factory method only calls the no-argument constructor. JAXB finds the bound classes
		// of this package through this @XmlRegistry class when a context is built for the package.
		return new Property();
	}

	/**
	 * Create an instance of {@link EditorList }
	 * 
	 */
	public EditorList createEditorList()
	{
		return new EditorList();
	}

	/**
	 * Create an instance of {@link SpecialTranslator }
	 * 
	 */
	public SpecialTranslator createSpecialTranslator()
	{
		return new SpecialTranslator();
	}

	/**
	 * Create an instance of {@link PropertyList }
	 * 
	 */
	public PropertyList createPropertyList()
	{
		return new PropertyList();
	}

	/**
	 * Create an instance of {@link Parameter }
	 * 
	 */
	public Parameter createParameter()
	{
		return new Parameter();
	}

	/**
	 * Create an instance of {@link EditorProperty }
	 * 
	 */
	public EditorProperty createEditorProperty()
	{
		return new EditorProperty();
	}

	/**
	 * Create an instance of {@link MappingLine }
	 * 
	 */
	public MappingLine createMappingLine()
	{
		// MappingLine is the only root element here, so a mapping-line document unmarshals into an
		// instance of this class.
		return new MappingLine();
	}

	/**
	 * Create an instance of {@link TranslatorsList }
	 * 
	 */
	public TranslatorsList createTranslatorsList()
	{
		return new TranslatorsList();
	}

}
