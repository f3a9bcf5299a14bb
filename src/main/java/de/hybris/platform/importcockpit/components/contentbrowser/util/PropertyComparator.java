package de.hybris.platform.importcockpit.components.contentbrowser.util;

import de.hybris.platform.cockpit.model.meta.PropertyDescriptor;
import de.hybris.platform.cockpit.model.meta.impl.ItemAttributePropertyDescriptor;
import de.hybris.platform.cockpit.services.meta.TypeService;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.type.AttributeDescriptorModel;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.zkoss.spring.SpringUtil;

/**
 * Comparator for sorting the attributes/references for a given type in the wizard.<br/>
 * Sorting is done by the name of the property ({@link PropertyDescriptor#getName()}) and if no name is present
 * by the attribute code of {@link PropertyDescriptor#getQualifier()}. The sorting is done in the given {@link Locale} {@link #PropertyComparator(Locale)}
 * or in the {@link Locale} of the session (see {@link #PropertyComparator()}).
 */
public class PropertyComparator implements Comparator<PropertyDescriptor>
{
	/**
	 * Labels are compared by the locale's collation rules, not by raw character codes.
	 */
	private final Collator collator;
	private TypeService typeService;
	private FentaTroMappingUtils fentaTroMappingUtils;
	
	/**
	 * Requires a current UI session to supply the locale.
	 */
	public PropertyComparator()
	{
		this(UISessionUtils.getCurrentSession().getLocale());
	}

	public PropertyComparator(final Locale locale)
	{
		collator = Collator.getInstance(locale);
	}

	/**
	 * Compare to PropertyDescriptors. 
	 * In a first step all null values were sorted to first position.
	 * In a second step all mandatory properties ({@link ItemAttributePropertyDescriptor}) were sorted before optional ones.<br>
	 * In a third step the items were sorted by the {@link PropertyDescriptor#getName()} and if that is not present
	 * by the attribute code of {@link PropertyDescriptor#getQualifier()}.
	 */
	@Override
	public int compare(final PropertyDescriptor src, final PropertyDescriptor target)
	{
		// Null descriptors sort before all others.
		if (src == null && target == null)
		{
			return 0;
		}
		if (src != null && target == null)
		{
			return 1;// null to first place
		}
		if (src == null && target != null)
		{
			return -1;// null to first place
		}

		// The mandatory-first rule takes precedence over labels. A null result means it gave no
		// decision.
		final Integer compareResult = compareMandatoryAttributes(src, target);
		if (compareResult != null)
		{
			return compareResult.intValue();
		}

		// The label is the name, or the attribute code when the name is empty. Both arguments are
		// evaluated eagerly, so the type service is consulted even when a name exists. If both are
		// empty, an IllegalArgumentException is thrown.
		final String firstLabel = coalesce(src.getName(), extractAttributeCode(src));
		final String secondLabel = coalesce(target.getName(), extractAttributeCode(target));
		final int res = collator.compare(firstLabel, secondLabel);
		if (res == 0)
		{
			// A tie on labels falls back to the qualifier, so distinct descriptors with equal
			// labels do not compare as equal.
			return collator.compare(src.getQualifier(), target.getQualifier());
		}
		return res;
	}
	
	/**
	 * This method compares {@link AttributeDescriptorModel} and sorts mandatory before optional entries.
	 */
	private Integer compareMandatoryAttributes(final PropertyDescriptor src, final PropertyDescriptor target)
	{
		// In a mixed pair, a mandatory item attribute goes first. An optional one leaves the order
		// to the labels.
		if(src instanceof ItemAttributePropertyDescriptor && !(target instanceof ItemAttributePropertyDescriptor))
		{
			final AttributeDescriptorModel srcDM = extractAttributeDescriptor((ItemAttributePropertyDescriptor) src);
			if(!srcDM.getOptional())
			{
				return Integer.valueOf(-1);
			}
		}
		if(! (src instanceof ItemAttributePropertyDescriptor) && target instanceof ItemAttributePropertyDescriptor)
		{
			final AttributeDescriptorModel targetDM = extractAttributeDescriptor((ItemAttributePropertyDescriptor) target);
			if(!targetDM.getOptional())
			{
				return Integer.valueOf(1);
			}
		}
		// When both are item attributes, mandatory goes before optional. Equal optionality gives
		// no decision.
		if(src instanceof ItemAttributePropertyDescriptor && target instanceof ItemAttributePropertyDescriptor)
		{
			final AttributeDescriptorModel srcDM = extractAttributeDescriptor((ItemAttributePropertyDescriptor) src);
			final AttributeDescriptorModel targetDM = extractAttributeDescriptor((ItemAttributePropertyDescriptor) target);
			final boolean srcOptional = srcDM.getOptional();
			final boolean targetOptional = targetDM.getOptional();
			if(!srcOptional && targetOptional)
			{
				return Integer.valueOf(-1);
			}
			if(srcOptional && !targetOptional)
			{
				return Integer.valueOf(1);
			}
		}
		return null;
	}
	
	private AttributeDescriptorModel extractAttributeDescriptor(final ItemAttributePropertyDescriptor propertyDescriptor)
	{
		// Only the first attribute descriptor decides whether the property is optional.
		return propertyDescriptor.getFirstAttributeDescriptor();
	}

	/**
	 * Returns the first non-empty value, trimmed. A whitespace-only value counts as non-empty and
	 * trims to an empty label.
	 */
	private String coalesce(final String ... strings)
	{
		for(final String s : strings)
		{
			if(StringUtils.isNotEmpty(s))
			{
				return s.trim();
			}
		}
		throw new IllegalArgumentException("At least one value must be not empty!");
	}

	private String extractAttributeCode(final PropertyDescriptor descriptor)
	{
		return getTypeService().getAttributeCodeFromPropertyQualifier(descriptor.getQualifier());
	}
	
	/**
	 * Looked up from Spring as "cockpitTypeService" on first use, unless set beforehand through
	 * setTypeService.
	 */
	public TypeService getTypeService()
	{
		if (typeService == null)
		{
			setTypeService((TypeService) SpringUtil.getBean("cockpitTypeService"));
		}
		return typeService;
	}

	protected void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}
	
	/**
	 * Looked up from Spring on the first call and cached afterwards.
	 */
	public FentaTroMappingUtils getFentaTroMappingUtils()
	{
		if (fentaTroMappingUtils==null)
		{
			fentaTroMappingUtils = (FentaTroMappingUtils)SpringUtil.getBean("fentaTroMappingUtils");
		}
		return fentaTroMappingUtils;
	}
}
