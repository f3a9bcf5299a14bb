/*
 * String constants used to build ImpEx import scripts and their output file names: encoding, the
 * include-media directive prefix, file name parts, macros, header modifiers and the locale
 * directive.
 */
package de.hybris.platform.importcockpit.constants;

public final class ImpExGenerationServiceConstants
{
	public static final String DEFAULT_ENCODING = "UTF-8";
	/**
	 * Ends with an open quote, so the media reference and the closing characters are appended
	 * after it.
	 */
	public static final String IMPORTSCRIPT_INCLUDE_EXTERNAL_DATA_MEDIA_PREFIX = "#% impex.includeExternalDataMedia(\"";
	/**
	 * Timestamp pattern for generated file names, down to the millisecond.
	 */
	public static final String OUTPUT_FILE_DATEFORMAT = "dd-MM-yyyy-HH-mm-ss-SSS";
	public static final String OUTPUT_FILE_PREFIX = "import_package_";
	public static final String MACRO_CATALOGVERSION = "$catalogVersion";
	public static final String MACRO_SYSTEMVERSION = "$systemVersion";
	public static final String MACRO_SYS_VER_4_PROD_ATTRIBUTES = "$YCL";
	public static final String MODIFIER_UNIQUE = "[unique=true]";
	public static final String MODIFIER_FORCEWRITE = "[forceWrite=true]";
	/**
	 * Fixes the script locale to US.
	 */
	public static final String IMPEX_DEFAULT_LOCALE = "#%impex.setLocale(Locale.US)";
}
