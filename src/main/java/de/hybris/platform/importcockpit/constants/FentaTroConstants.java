/*
 * Shared constants for the import cockpit: image paths, fixed row counts, perspective ids, Spring
 * bean names, configuration codes, drag-and-drop and event keys, date patterns and ImpEx modifier
 * tags. Extending the generated constants makes the nested TC type codes reachable through this
 * class too. Bean-name values have to match the ids in the Spring context, since lookups happen by
 * string.
 */
package de.hybris.platform.importcockpit.constants;

public final class FentaTroConstants extends GeneratedFentaTroConstants
{
	/**
	 * Web path of the grey splitter image used in the cockpit UI.
	 */
	public final static String SPLITTER = "/cockpit/images/splitter_grey.gif";
	public final static int LOGHISTORY_MAXNUMBER_FILES = 5;

	/**
	 * Fixed row counts for the mapping, source and target sections.
	 */
	public final static int MAPPING_ROWCOUNT = 19;
	public final static int SOURCESECTION_ROWCOUNT = 29;
	public final static int TARGETSECTION_ROWCOUNT = 40;

	/**
	 * Perspective ids; a lookup by id finds nothing if these change while the configuration still
	 * uses the old values.
	 */
	public final static String PERSPECTIVEID_MAPPING = "fentatro.perspective.mapping";
	public final static String PERSPECTIVEID_JOB = "fentatro.perspective.job";

	public final static String MAPPING_LINE_CONFIG_CODE = "mappingLine";
	public final static String TARGETS_CONFIG_CODE = "targets";

	/**
	 * Spring bean names, which must match the bean ids in the context. WelcomeComponent looks up
	 * "fentaTroCronJobService" by the literal, so both must change together.
	 */
	public final static String SERVICENAME_IMPORTCOCKPITCRONJOB = "fentaTroCronJobService";
	public final static String SERVICENAME_IMPORTCOCKPITMEDIA = "fentaTroMediaService";
	public final static String SERVICENAME_IMPORTCOCKPITCLASSIFICATION = "fentaTroClassificationService";
	public final static String SERVICENAME_IMPORTCOCKPITMAPPING = "fentaTroMappingService";
	public final static String SERVICENAME_MAPPINGLINE = "mappingLineService";
	public final static String SERVICENAME_MAPPINGLINECONFIG = "mappingLineConfigService";
	public final static String SERVICENAME_MAPPINGLINETYPE = "mappingLineTypeService";
	public final static String SERVICENAME_MAPPINGTRANSFORMATION = "mappingTransformationService";
	public final static String SERVICENAME_MAPPINGMODELVALIDATION = "mappingModelValidationService";
	public final static String SERVICENAME_STRATEGY_MAPPINGMODELVALIDATION = "mappingModelValidationStrategy";
	public final static String SERVICENAME_STRATEGY_SOURCEMAPPINGVALIDATION = "sourceMappingValidationStrategy";
	public final static String SERVICENAME_STRATEGY_ATTRIBCOLLECTIONMAPPINGVALIDATION = "attribCollectionMappingValidationStrategy";
	public final static String SERVICENAME_STRATEGY_IMPEXMODEMAPPINGVALIDATION = "impexModeMappingValidationStrategy";
	public final static String SERVICENAME_ATTRIBUTEDESCRIPTORMAPPING = "attributeDescriptorMappingService";
	public final static String SERVICENAME_IMPEXGENERATION = "impexGenerationService";
	public final static String SERVICENAME_IMPEXTRANSFORMATION = "impExTransformationService";
	/**
	 * Bean names of platform services, as opposed to the extension's own beans above.
	 */
	public final static String SERVICENAME_MODEL = "modelService";
	public final static String SERVICENAME_MEDIA = "mediaService";
	public final static String FENTATRO_MAPPING_UTILS = "fentaTroMappingUtils";
	public final static String SERVICENAME_TYPE = "typeService";
	/**
	 * WelcomeComponent looks up this same literal "workflowService" directly, so both must stay in
	 * step.
	 */
	public final static String SERVICENAME_WORKFLOW = "workflowService";
	/**
	 * Not the same bean as SERVICENAME_IMPORTCOCKPITCRONJOB: this one is "cronJobService", the
	 * other "fentaTroCronJobService".
	 */
	public final static String SERVICENAME_CRONJOB = "cronJobService";
	public final static String SERVICENAME_IMPORTCOCKPITATTRIBUTEDESCRIPTORDAO = "fentaTroAttributeDescriptorDao";
	public final static String SERVICENAME_IMPORTCOCKPITCRONJOBDAO = "fentaTroCronJobDao";
	public final static String SERVICENAME_IMPORTCOCKPITCRONJOBLOGDAO = "fentaTroCronJobLogDao";
	public final static String SERVICENAME_IMPORTCOCKPITMAPPINGDAO = "fentaTroMappingDao";
	public final static String SERVICENAME_IMPORTCOCKPITCLASSIFICATIONDAO = "fentaTroClassificationDao";

	public final static String MAPPING_RENDERFACTORY = "mappingLineRendererFactory";

	/**
	 * Keys and event names shared between drag sources, drop targets and click handlers; a sender
	 * and its receiver must use the same constant.
	 */
	public final static String DND_DRAGID = "dnd_dragid";
	public final static String DND_DROP_LISTVIEW = "dropListView";
	public final static String DND_DROP_LINE = "dropLine";
	public final static String DND_SOURCECOLUMN_SOURCE = "dnd_sourcecolumn_source";
	public final static String DND_SOURCECOLUMN_TARGET = "dnd_sourcecolumn_target";
	public final static String DND_SOURCECOLUMN_REMOVESOURCEASSIGNMENT = "onclick_sourcecolumn_removesourceassignment";
	public final static String ONCLICK_ACTIONCOLUMN_DELETE = "onclick_actioncolumn_delete";
	public final static String ONCLICK_ACTIONCOLUMN_CONFIGURE = "onclick_actioncolumn_configure";

	public final static String TARGET_DND_DRAGSOURCE_TYPE = "targetDragSourceType";
	public final static String TARGET_DND_DRAGSOURCE_ATTRIBUTE = "targetDragSourceAttribute";

	public final static String TARGET_WHITE_LIST = "targetTypeWhiteList";
	public final static String TARGET_BLACK_LIST = "targetTypeBlackList";
	public final static String TARGET_ATTRIBUTES_BLACK_LIST = "targetAttributesBlackList";
	/**
	 * TARGET_BASETYPESELECTOR_TYPE and TARGET_BASETYPESELECTOR_ENTRY_TYPE hold the same string, so
	 * a value stored under one is read back under the other.
	 */
	public final static String TARGET_BASETYPESELECTOR_TYPE = "target_basetypeselector_type";
	public final static String TARGET_BASETYPESELECTOR_ENTRY_TYPE = "target_basetypeselector_type";
	public final static String TARGET_CLASSSELECTOR_ENTRY = "target_classselector_entry";

	/**
	 * The ZK listbox mold "select" renders the list as a drop-down.
	 */
	public static final String LIST_BOX_SELECT_MOLD = "select";

	public final static String TARGET_MAPPINGSELECTOR_ENTRY = "target_mappingselector_entry";

	public final static String COLLECTIONMAPPINGLINE_IMPORTMODE = "collectionElementsImportMode";

	public final static String CLASSIFICATION_CLASSSELECTOR_ENTRY = "classification_classselector_entry";
	public final static String CLASSIFICATION_ATTRIBUTESELECTOR_ENTRY = "classification_attributeselector_entry";

	/**
	 * Seven patterns; both dd/MM/yyyy and MM/dd/yyyy appear, so a slash date whose first two
	 * fields are both 12 or less fits either one.
	 */
	public final static String DATE_FORMAT_PATTERNS[] =
	{ "dd.MM.yyyy HH:mm", "dd.MM.yy HH:mm", "dd/MM/yyyy HH:mm", "MM/dd/yyyy HH:mm", "yyyy-MM-dd HH:mm", "MM-dd-yyyy HH:mm",
			"yyyyMMdd" };

	/**
	 * Defines tag for Catalog Version modifier.
	 */
	public static final String CATALOG_VERSION = "catalogVersion";

	/**
	 * Defines tag for Translator modifier.
	 */
	public static final String TRANSLATOR = "translator";

	/**
	 * Defines tag for AllowNullModifier modifier.
	 */
	public static final String ALLOWNULL = "allownull";

	/**
	 * Same value as GeneratedFentaTroConstants.TC.IMPORTCOCKPITMAPPING.
	 */
	public static final String IMPORT_COCKPIT_MAPPING = "FentaTroMapping";

}
