/*
 * Stand-in for the host platform: an in-memory type system. The host types come from a plain data
 * file (platform-types.txt); the extensions add theirs through their type initializers
 * (AbstractTypeInitializer), which run after the file is read. Model classes are found by
 * scanning the model packages for ItemModel subclasses and reading their _TYPECODE.
 *
 * Data file: a type line "Code [extends Super] [abstract] [jalo=<class>] [catalogVersion=<qualifier>]",
 * indented attribute lines "qualifier type [unique] [mandatory] [initial] [partOf] [default=<value>]"
 * and enumeration lines "enum Code [class=<java class>] value...". An attribute type is a Java class
 * name (atomic), a type code, "localized:<atomic>" (a map from Language) or "collection:<type>".
 */
package de.hybris.platform.servicelayer.type.impl;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.core.model.enumeration.EnumerationMetaTypeModel;
import de.hybris.platform.core.model.enumeration.EnumerationValueModel;
import de.hybris.platform.core.model.type.AtomicTypeModel;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;
import de.hybris.platform.core.model.type.CollectionTypeModel;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.core.model.type.MapTypeModel;
import de.hybris.platform.core.model.type.TypeModel;
import de.hybris.platform.persistence.AbstractTypeInitializer;
import de.hybris.platform.servicelayer.exceptions.UnknownIdentifierException;
import de.hybris.platform.servicelayer.type.TypeService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AssignableTypeFilter;


/**
 * Keeps every type in case-insensitive maps and answers each lookup from them. afterPropertiesSet
 * fills the maps from the scanned model classes, the type data file and the extension
 * initializers. Java class names, localized: codes and collection: codes become types the first
 * time they are looked up. The platform instead reads its type system from the database, where
 * system initialization or update deploys it from the extensions' items.xml files.
 */
public class DefaultTypeService implements TypeService, InitializingBean
{
	private final Map<String, TypeModel> types = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Class<?>> modelClasses = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private String typeDefinitions = "platform-types.txt";
	private List<String> typeInitializers = Collections.emptyList();
	private String modelPackage = "de.hybris.platform";

	public void setTypeDefinitions(final String typeDefinitions)
	{
		this.typeDefinitions = typeDefinitions;
	}

	public void setTypeInitializers(final List<String> typeInitializers)
	{
		this.typeInitializers = typeInitializers;
	}

	public void setModelPackage(final String modelPackage)
	{
		this.modelPackage = modelPackage;
	}

	@Override
	public void afterPropertiesSet() throws Exception
	{
		final ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
		scanner.addIncludeFilter(new AssignableTypeFilter(ItemModel.class));
		for (final BeanDefinition definition : scanner.findCandidateComponents(modelPackage))
		{
			final Class<?> modelClass = Class.forName(definition.getBeanClassName());
			modelClasses.put(ItemModel.typeCodeOf(modelClass), modelClass);
		}
		try (InputStream in = getClass().getClassLoader().getResourceAsStream(typeDefinitions))
		{
			readTypeDefinitions(IOUtils.readLines(in, StandardCharsets.UTF_8));
		}
		final Map<String, Object> params = new HashMap<>();
		params.put(AbstractTypeInitializer.TYPE_SERVICE, this);
		for (final String initializer : typeInitializers)
		{
			((AbstractTypeInitializer) Class.forName(initializer)
					.getConstructor(de.hybris.platform.persistence.ManagerEJB.class, Map.class).newInstance(null, params)).initialize();
		}
	}

	private void readTypeDefinitions(final List<String> lines) throws IOException, ClassNotFoundException
	{
		final List<String[]> attributeLines = new ArrayList<>();
		ComposedTypeModel current = null;
		for (final String line : lines)
		{
			final String[] words = line.trim().split("\\s+");
			if (line.trim().isEmpty() || line.trim().startsWith("#"))
			{
				continue;
			}
			if (Character.isWhitespace(line.charAt(0)))
			{
				final String[] attribute = new String[words.length + 1];
				attribute[0] = current.getCode();
				System.arraycopy(words, 0, attribute, 1, words.length);
				attributeLines.add(attribute);
			}
			else if ("enum".equals(words[0]))
			{
				createEnumerationType(words);
			}
			else
			{
				current = readTypeLine(words);
			}
		}
		for (final String[] attribute : attributeLines)
		{
			final Set<String> flags = new LinkedHashSet<>();
			String defaultValue = null;
			for (int i = 3; i < attribute.length; i++)
			{
				if (attribute[i].startsWith("default="))
				{
					defaultValue = attribute[i].substring("default=".length());
				}
				flags.add(attribute[i]);
			}
			final AttributeDescriptorModel descriptor = createAttribute(attribute[0], attribute[1], attribute[2],
					!flags.contains("mandatory"));
			descriptor.setUnique(Boolean.valueOf(flags.contains("unique")));
			descriptor.setInitial(Boolean.valueOf(flags.contains("initial")));
			descriptor.setPartOf(Boolean.valueOf(flags.contains("partOf")));
			if (defaultValue != null)
			{
				descriptor.setDefaultValue(toValue(descriptor.getAttributeType(), defaultValue));
			}
		}
		for (final String[] words : catalogVersionAttributes)
		{
			getComposedTypeForCode(words[0]).setCatalogVersionAttribute(getAttributeDescriptor(words[0], words[1]));
		}
	}

	private final List<String[]> catalogVersionAttributes = new ArrayList<>();

	private ComposedTypeModel readTypeLine(final String[] words) throws ClassNotFoundException
	{
		String superCode = null;
		Class<?> jaloClass = null;
		boolean abstractType = false;
		for (int i = 1; i < words.length; i++)
		{
			if ("extends".equals(words[i]))
			{
				superCode = words[++i];
			}
			else if ("abstract".equals(words[i]))
			{
				abstractType = true;
			}
			else if (words[i].startsWith("jalo="))
			{
				jaloClass = Class.forName(words[i].substring("jalo=".length()));
			}
			else if (words[i].startsWith("catalogVersion="))
			{
				catalogVersionAttributes.add(new String[]
				{ words[0], words[i].substring("catalogVersion=".length()) });
			}
		}
		final ComposedTypeModel type = createComposedType(words[0], superCode, jaloClass);
		type.setAbstract(Boolean.valueOf(abstractType));
		return type;
	}

	private void createEnumerationType(final String[] words)
	{
		final EnumerationMetaTypeModel type = new EnumerationMetaTypeModel();
		type.setCode(words[1]);
		type.setName(words[1]);
		type.setAbstract(Boolean.FALSE);
		final List<EnumerationValueModel> values = new ArrayList<>();
		for (int i = 2; i < words.length; i++)
		{
			if (words[i].startsWith("class="))
			{
				continue;
			}
			final EnumerationValueModel value = new EnumerationValueModel();
			value.setCode(words[i]);
			value.setName(words[i]);
			value.setType(words[1]);
			values.add(value);
		}
		type.setValues(values);
		types.put(type.getCode(), type);
		for (final String word : words)
		{
			if (word.startsWith("class="))
			{
				try
				{
					modelClasses.put(words[1], Class.forName(word.substring("class=".length())));
				}
				catch (final ClassNotFoundException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Turns the text of a default value into a value of the attribute's type. */
	private Object toValue(final TypeModel type, final String text)
	{
		if (type instanceof EnumerationMetaTypeModel)
		{
			final Class<?> enumClass = modelClasses.get(type.getCode());
			try
			{
				return enumClass == null ? text : enumClass.getMethod("valueOf", String.class).invoke(null, text);
			}
			catch (final ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}
		switch (type.getCode())
		{
			case "java.lang.Boolean":
				return Boolean.valueOf(text);
			case "java.lang.Integer":
				return Integer.valueOf(text);
			case "java.lang.Character":
				return Character.valueOf(text.charAt(0));
			default:
				return text;
		}
	}

	/** Creates a composed type; it inherits the catalog version attribute of its super type. */
	public ComposedTypeModel createComposedType(final String code, final String superCode, final Class<?> jaloClass)
	{
		// TypeService declares no such method: the new type lives only in this service's map,
		// while on the platform a composed type is an item stored in the database.
		final ComposedTypeModel type = new ComposedTypeModel();
		type.setCode(code);
		type.setName(code);
		type.setAbstract(Boolean.FALSE);
		type.setJaloclass(jaloClass);
		type.setDeclaredattributedescriptors(new ArrayList<AttributeDescriptorModel>());
		if (superCode != null)
		{
			final ComposedTypeModel superType = getComposedTypeForCode(superCode);
			type.setSuperType(superType);
			type.setCatalogVersionAttribute(superType.getCatalogVersionAttribute());
			if (jaloClass == null)
			{
				type.setJaloclass(superType.getJaloclass());
			}
		}
		types.put(code, type);
		return type;
	}

	/** Declares (or redeclares) an attribute of a composed type. */
	public AttributeDescriptorModel createAttribute(final String typeCode, final String qualifier, final String attributeTypeCode,
			final boolean optional)
	{
		final ComposedTypeModel type = getComposedTypeForCode(typeCode);
		final AttributeDescriptorModel descriptor = new AttributeDescriptorModel();
		descriptor.setQualifier(qualifier);
		descriptor.setName(qualifier);
		descriptor.setAttributeType(getType(attributeTypeCode));
		descriptor.setEnclosingType(type);
		descriptor.setDeclaringEnclosingType(type);
		descriptor.setOptional(Boolean.valueOf(optional));
		descriptor.setUnique(Boolean.FALSE);
		descriptor.setInitial(Boolean.FALSE);
		descriptor.setPartOf(Boolean.FALSE);
		descriptor.setLocalized(Boolean.valueOf(isLocalized(descriptor.getAttributeType())));
		type.getDeclaredattributedescriptors().removeIf(d -> d.getQualifier().equalsIgnoreCase(qualifier));
		type.getDeclaredattributedescriptors().add(descriptor);
		return descriptor;
	}

	private static boolean isLocalized(final TypeModel type)
	{
		return type instanceof MapTypeModel && "Language".equals(((MapTypeModel) type).getArgumentType().getCode());
	}

	@Override
	public ComposedTypeModel getComposedTypeForCode(final String code)
	{
		final TypeModel type = getTypeForCode(code);
		if (!(type instanceof ComposedTypeModel))
		{
			throw new UnknownIdentifierException("no composed type " + code);
		}
		return (ComposedTypeModel) type;
	}

	@Override
	public ComposedTypeModel getComposedTypeForClass(final Class<?> modelClass)
	{
		return getComposedTypeForCode(ItemModel.typeCodeOf(modelClass));
	}

	@Override
	public synchronized TypeModel getTypeForCode(final String code)
	{
		TypeModel type = code == null ? null : types.get(code);
		if (type == null && code != null)
		{
			type = createImplicitType(code);
		}
		if (type == null)
		{
			throw new UnknownIdentifierException("no type " + code);
		}
		return type;
	}

	/** Atomic types (Java class names), localized map types and collection types are made on first use. */
	private TypeModel createImplicitType(final String code)
	{
		final TypeModel type;
		if (code.startsWith("localized:"))
		{
			final MapTypeModel mapType = new MapTypeModel();
			mapType.setArgumentType(getTypeForCode("Language"));
			mapType.setReturntype(getTypeForCode(code.substring("localized:".length())));
			type = mapType;
		}
		else if (code.startsWith("collection:"))
		{
			final CollectionTypeModel collectionType = new CollectionTypeModel();
			collectionType.setElementType(getTypeForCode(code.substring("collection:".length())));
			type = collectionType;
		}
		else if (code.indexOf('.') > 0 && isJavaClass(code))
		{
			// Any Java class that can be loaded becomes an atomic type on first use, while the
			// platform knows only the atomic types its type system declares.
			type = new AtomicTypeModel();
		}
		else
		{
			return null;
		}
		// A collection type gets a made-up code, the element code followed by Collection, so
		// collection:java.lang.String is stored under that key with the code
		// java.lang.StringCollection. On the platform each collection type carries the code
		// declared for it in items.xml.
		type.setCode(code.startsWith("collection:") ? code.substring("collection:".length()) + "Collection" : code);
		type.setName(type.getCode());
		types.put(code, type);
		return type;
	}

	private static boolean isJavaClass(final String name)
	{
		try
		{
			Class.forName(name);
			return true;
		}
		catch (final ClassNotFoundException e)
		{
			return false;
		}
	}

	@Override
	public TypeModel getType(final String code)
	{
		return getTypeForCode(code);
	}

	@Override
	public AttributeDescriptorModel getAttributeDescriptor(final ComposedTypeModel type, final String qualifier)
	{
		for (ComposedTypeModel current = type; current != null; current = current.getSuperType())
		{
			for (final AttributeDescriptorModel descriptor : current.getDeclaredattributedescriptors())
			{
				if (descriptor.getQualifier().equalsIgnoreCase(qualifier))
				{
					return descriptor;
				}
			}
		}
		throw new UnknownIdentifierException("no attribute " + type.getCode() + "." + qualifier);
	}

	@Override
	public AttributeDescriptorModel getAttributeDescriptor(final String typeCode, final String qualifier)
	{
		return getAttributeDescriptor(getComposedTypeForCode(typeCode), qualifier);
	}

	@Override
	public Set<String> getUniqueAttributes(final String typeCode)
	{
		final Set<String> result = new LinkedHashSet<>();
		for (final AttributeDescriptorModel descriptor : getAttributeDescriptorsForType(getComposedTypeForCode(typeCode)))
		{
			if (descriptor.getUnique().booleanValue())
			{
				result.add(descriptor.getQualifier());
			}
		}
		return result;
	}

	@Override
	public Set<AttributeDescriptorModel> getAttributeDescriptorsForType(final ComposedTypeModel type)
	{
		final Map<String, AttributeDescriptorModel> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		final List<ComposedTypeModel> chain = new ArrayList<>();
		for (ComposedTypeModel current = type; current != null; current = current.getSuperType())
		{
			chain.add(0, current);
		}
		for (final ComposedTypeModel current : chain)
		{
			for (final AttributeDescriptorModel descriptor : current.getDeclaredattributedescriptors())
			{
				result.put(descriptor.getQualifier(), descriptor);
			}
		}
		return new LinkedHashSet<>(result.values());
	}

	@Override
	public synchronized List<ComposedTypeModel> getSubTypes(final ComposedTypeModel type)
	{
		final List<ComposedTypeModel> result = new ArrayList<>();
		for (final TypeModel candidate : new LinkedHashSet<>(types.values()))
		{
			if (candidate instanceof ComposedTypeModel && type.equals(((ComposedTypeModel) candidate).getSuperType()))
			{
				result.add((ComposedTypeModel) candidate);
			}
		}
		return result;
	}

	@Override
	public boolean isAssignableFrom(final String superTypeCode, final String typeCode)
	{
		for (ComposedTypeModel current = getComposedTypeForCode(typeCode); current != null; current = current.getSuperType())
		{
			if (current.getCode().equalsIgnoreCase(superTypeCode))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public Class<?> getModelClass(final String typeCode)
	{
		for (ComposedTypeModel current = getComposedTypeForCode(typeCode); current != null; current = current.getSuperType())
		{
			final Class<?> modelClass = modelClasses.get(current.getCode());
			if (modelClass != null)
			{
				return modelClass;
			}
		}
		return ItemModel.class;
	}
}
