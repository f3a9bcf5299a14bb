/*
 * Holds the extension name and, in the nested TC class, the type codes of the extension's item
 * types. The class is deprecated, and FentaTroConstants extends it to expose these values.
 */
package de.hybris.platform.importcockpit.constants;

@Deprecated
@SuppressWarnings({"unused","cast"})
public class GeneratedFentaTroConstants
{
	public static final String EXTENSIONNAME = "fentatro";
	public static class TC
	{
		/**
		 * Calling intern() makes these values non-constant expressions, so other classes read them
		 * at run time instead of inlining the literal.
		 */
		public static final String IMPEXIMPORTCOCKPITMEDIA = "ImpExFentaTroMedia".intern();
		public static final String IMPORTCOCKPITCRONJOB = "FentaTroCronJob".intern();
		public static final String IMPORTCOCKPITINPUTMEDIA = "FentaTroInputMedia".intern();
		public static final String IMPORTCOCKPITJOB = "FentaTroJob".intern();
		public static final String IMPORTCOCKPITMAPPING = "FentaTroMapping".intern();
	}
	public static class Attributes
	{
	}
	
	// Protected so FentaTroConstants can extend this class.
	protected GeneratedFentaTroConstants()
	{
	}
	
	
}
