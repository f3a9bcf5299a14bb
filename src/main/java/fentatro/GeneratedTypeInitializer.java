package fentatro;

public class GeneratedTypeInitializer extends de.hybris.platform.persistence.AbstractTypeInitializer
{
	public GeneratedTypeInitializer( final de.hybris.platform.persistence.ManagerEJB manager, final java.util.Map params )
	{
		super( manager, params );
	}
	
	
	@Override
	protected void performRemoveObjects( final de.hybris.platform.persistence.ManagerEJB manager, java.util.Map params ) throws de.hybris.platform.jalo.JaloBusinessException
	{
	}
	
	
	@Override
	protected final void performCreateTypes( final de.hybris.platform.persistence.ManagerEJB manager, java.util.Map params ) throws de.hybris.platform.jalo.JaloBusinessException
	{
		// Each call takes a type code, its supertype and the Jalo class. These types must exist
		// before performModifyTypes attaches attributes that point at them.
		createItemType("FentaTroInputMedia", "ImpExMedia", de.hybris.platform.importcockpit.jalo.FentaTroInputMedia.class, null, false, null, false);
		createItemType("FentaTroJob", "ImpExImportJob", de.hybris.platform.importcockpit.jalo.FentaTroJob.class, null, false, null, false);
		createItemType("FentaTroCronJob", "ImpExImportCronJob", de.hybris.platform.importcockpit.jalo.FentaTroCronJob.class, null, false, null, false);
		// FentaTroMapping extends Media, not ImpExMedia like the two media types here.
		createItemType("FentaTroMapping", "Media", de.hybris.platform.importcockpit.jalo.FentaTroMapping.class, null, false, null, false);
		createItemType("ImpExFentaTroMedia", "ImpExMedia", de.hybris.platform.importcockpit.jalo.ImpExFentaTroMedia.class, null, false, null, false);
	}
	
	@Override
	protected final void performModifyTypes( final de.hybris.platform.persistence.ManagerEJB manager, java.util.Map params ) throws de.hybris.platform.jalo.JaloBusinessException
	{
		// Types like FentaTroMapping and FentaTroInputMedia must already exist when
		// these attributes are created.
		single_createattr_FentaTroInputMedia_hasHeaderLine();
		single_createattr_FentaTroCronJob_mapping();
		single_createattr_FentaTroCronJob_mappingValid();
		single_createattr_FentaTroCronJob_inputMedia();
		single_createattr_FentaTroCronJob_nextExecutionTime();
		single_createattr_FentaTroCronJob_job();
		single_createattr_FentaTroMapping_catalogVersion();
	}
	
	//--- single attribute block for FentaTroInputMedia.hasHeaderLine --- BEGIN
	
	public void single_createattr_FentaTroInputMedia_hasHeaderLine() throws de.hybris.platform.jalo.JaloBusinessException
	{
		// A null map supplies no per-database column definitions for this attribute.
		final java.util.Map sqlColumnDefinitions = null;
		// Uses the same modifier value, 65559, as mappingValid. Change both together if they are
		// meant to behave alike.
		createPropertyAttribute("FentaTroInputMedia", "hasHeaderLine", null, "java.lang.Boolean", 65559, null, sqlColumnDefinitions);
	}
	
	//--- single attribute block for FentaTroInputMedia.hasHeaderLine --- END
	
	//--- single attribute block for FentaTroCronJob.job --- BEGIN
	
	public void single_createattr_FentaTroCronJob_job() throws de.hybris.platform.jalo.JaloBusinessException
	{
		// Redeclares the job attribute inherited from ImpExImportCronJob, narrowing its type to
		// FentaTroJob. That type is created in performCreateTypes.
		redeclareAttribute("FentaTroCronJob", "job", "FentaTroJob", 2069);
	}
	
	//--- single attribute block for FentaTroCronJob.job --- END
	
	//--- single attribute block for FentaTroCronJob.mapping --- BEGIN
	
	public void single_createattr_FentaTroCronJob_mapping() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map sqlColumnDefinitions = null;
		// Its modifier value, 2079, differs from inputMedia's 23, although both are references to
		// cockpit types.
		createPropertyAttribute("FentaTroCronJob", "mapping", null, "FentaTroMapping", 2079, null, sqlColumnDefinitions);
	}
	
	//--- single attribute block for FentaTroCronJob.mapping --- END
	
	//--- single attribute block for FentaTroCronJob.mappingValid --- BEGIN
	
	public void single_createattr_FentaTroCronJob_mappingValid() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map sqlColumnDefinitions = null;
		createPropertyAttribute("FentaTroCronJob", "mappingValid", null, "java.lang.Boolean", 65559, null, sqlColumnDefinitions);
	}
	
	//--- single attribute block for FentaTroCronJob.mappingValid --- END
	
	//--- single attribute block for FentaTroCronJob.inputMedia --- BEGIN
	
	public void single_createattr_FentaTroCronJob_inputMedia() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map sqlColumnDefinitions = null;
		createPropertyAttribute("FentaTroCronJob", "inputMedia", null, "FentaTroInputMedia", 23, null, sqlColumnDefinitions);
	}
	
	//--- single attribute block for FentaTroCronJob.inputMedia --- END
	
	//--- single attribute block for FentaTroCronJob.nextExecutionTime --- BEGIN
	
	public void single_createattr_FentaTroCronJob_nextExecutionTime() throws de.hybris.platform.jalo.JaloBusinessException
	{
		// A dynamic attribute gets no property column. Its value comes from the handler named in
		// single_setAttributeProperties_FentaTroCronJob_nextExecutionTime.
		createDynamicAttribute("FentaTroCronJob", "nextExecutionTime", "java.util.Date", null,29);
	}
	
	//--- single attribute block for FentaTroCronJob.nextExecutionTime --- END
	
	//--- single attribute block for FentaTroMapping.catalogVersion --- BEGIN
	
	public void single_createattr_FentaTroMapping_catalogVersion() throws de.hybris.platform.jalo.JaloBusinessException
	{
		// Redeclares the catalogVersion attribute inherited through Media, narrowing its type to
		// CatalogVersion.
		redeclareAttribute("FentaTroMapping", "catalogVersion", "CatalogVersion", 31);
	}
	
	//--- single attribute block for FentaTroMapping.catalogVersion --- END
	
	@Override
	protected final void performCreateObjects( final de.hybris.platform.persistence.ManagerEJB manager, java.util.Map params ) throws de.hybris.platform.jalo.JaloBusinessException
	{
		// Every type gets its own empty map of custom properties, so no entries are shared between
		// types.
		final java.util.Map customPropsMap = new java.util.HashMap();
		// Type properties are set before that type's attribute properties. FentaTroJob and
		// ImpExFentaTroMedia declare no attributes here, so they only get type properties.
		setItemTypeProperties("FentaTroInputMedia", false, true, true, null, customPropsMap);
		single_setAttributeProperties_FentaTroInputMedia_hasHeaderLine();
		final java.util.Map customPropsMap1 = new java.util.HashMap();
		setItemTypeProperties("FentaTroJob", false, true, true, null, customPropsMap1);
		final java.util.Map customPropsMap2 = new java.util.HashMap();
		setItemTypeProperties("FentaTroCronJob", false, true, true, null, customPropsMap2);
		single_setAttributeProperties_FentaTroCronJob_job();
		single_setAttributeProperties_FentaTroCronJob_mapping();
		single_setAttributeProperties_FentaTroCronJob_mappingValid();
		single_setAttributeProperties_FentaTroCronJob_inputMedia();
		single_setAttributeProperties_FentaTroCronJob_nextExecutionTime();
		final java.util.Map customPropsMap3 = new java.util.HashMap();
		setItemTypeProperties("FentaTroMapping", false, true, true, null, customPropsMap3);
		single_setAttributeProperties_FentaTroMapping_catalogVersion();
		final java.util.Map customPropsMap4 = new java.util.HashMap();
		setItemTypeProperties("ImpExFentaTroMedia", false, true, true, null, customPropsMap4);
	}
	
	//--- single attribute block for FentaTroInputMedia.hasHeaderLine --- BEGIN
	
	public void single_setAttributeProperties_FentaTroInputMedia_hasHeaderLine() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map customPropsMap = new java.util.HashMap();
		// The default is given twice: as the object Boolean.TRUE and as its source text. Keep the
		// two in agreement.
		setAttributeProperties("FentaTroInputMedia", "hasHeaderLine", false, Boolean.TRUE, "Boolean.TRUE", null, true, true, null, customPropsMap, null);
	}
	
	//--- single attribute block for FentaTroInputMedia.hasHeaderLine --- END
	
	//--- single attribute block for FentaTroCronJob.job --- BEGIN
	
	public void single_setAttributeProperties_FentaTroCronJob_job() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map customPropsMap = new java.util.HashMap();
		setAttributeProperties("FentaTroCronJob", "job", false, null, null, null, true, true, null, customPropsMap, null);
	}
	
	//--- single attribute block for FentaTroCronJob.job --- END
	
	//--- single attribute block for FentaTroCronJob.mapping --- BEGIN
	
	public void single_setAttributeProperties_FentaTroCronJob_mapping() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map customPropsMap = new java.util.HashMap();
		setAttributeProperties("FentaTroCronJob", "mapping", false, null, null, null, true, true, null, customPropsMap, null);
	}
	
	//--- single attribute block for FentaTroCronJob.mapping --- END
	
	//--- single attribute block for FentaTroCronJob.mappingValid --- BEGIN
	
	public void single_setAttributeProperties_FentaTroCronJob_mappingValid() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map customPropsMap = new java.util.HashMap();
		// New cron jobs start with mappingValid false until something sets it.
		setAttributeProperties("FentaTroCronJob", "mappingValid", false, Boolean.FALSE, "Boolean.FALSE", null, true, true, null, customPropsMap, null);
	}
	
	//--- single attribute block for FentaTroCronJob.mappingValid --- END
	
	//--- single attribute block for FentaTroCronJob.inputMedia --- BEGIN
	
	public void single_setAttributeProperties_FentaTroCronJob_inputMedia() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map customPropsMap = new java.util.HashMap();
		setAttributeProperties("FentaTroCronJob", "inputMedia", false, null, null, null, true, true, null, customPropsMap, null);
	}
	
	//--- single attribute block for FentaTroCronJob.inputMedia --- END
	
	//--- single attribute block for FentaTroCronJob.nextExecutionTime --- BEGIN
	
	public void single_setAttributeProperties_FentaTroCronJob_nextExecutionTime() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map customPropsMap = new java.util.HashMap();
		// The last argument names the handler for the dynamic attribute. All other attributes pass
		// null there.
		setAttributeProperties("FentaTroCronJob", "nextExecutionTime", false, null, null, null, true, true, null, customPropsMap, "nextExecutionTimeAttribute");
	}
	
	//--- single attribute block for FentaTroCronJob.nextExecutionTime --- END
	
	//--- single attribute block for FentaTroMapping.catalogVersion --- BEGIN
	
	public void single_setAttributeProperties_FentaTroMapping_catalogVersion() throws de.hybris.platform.jalo.JaloBusinessException
	{
		final java.util.Map customPropsMap = new java.util.HashMap();
		setAttributeProperties("FentaTroMapping", "catalogVersion", false, null, null, null, true, true, null, customPropsMap, null);
	}
	
	//--- single attribute block for FentaTroMapping.catalogVersion --- END
	
}
