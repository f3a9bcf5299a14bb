/*
 * Stand-in for the host platform: creates the host data the import cockpit works with when the
 * Spring context has started: languages en and de, the admin user, catalog "Default" with version
 * "Staged", units, the media folder "cronjob", a classification system version with one class, two
 * attributes (the text one localized) and units, and the configured job instances (code -> job type code).
 */
package de.hybris.platform.core.initialization;

import de.hybris.platform.catalog.enums.ClassificationAttributeTypeEnum;
import de.hybris.platform.catalog.model.CatalogModel;
import de.hybris.platform.catalog.model.CatalogVersionModel;
import de.hybris.platform.catalog.model.classification.ClassAttributeAssignmentModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeModel;
import de.hybris.platform.catalog.model.classification.ClassificationAttributeUnitModel;
import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.core.model.c2l.LanguageModel;
import de.hybris.platform.core.model.media.MediaFolderModel;
import de.hybris.platform.core.model.product.UnitModel;
import de.hybris.platform.core.model.user.UserModel;
import de.hybris.platform.cronjob.model.JobModel;
import de.hybris.platform.servicelayer.model.ModelService;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;


public class SampleDataCreator implements ApplicationListener<ContextRefreshedEvent>
{
	private ModelService modelService;
	private Map<String, String> jobs = Collections.emptyMap();
	private boolean created;

	@Required
	public void setModelService(final ModelService modelService)
	{
		this.modelService = modelService;
	}

	public void setJobs(final Map<String, String> jobs)
	{
		this.jobs = jobs;
	}

	@Override
	public synchronized void onApplicationEvent(final ContextRefreshedEvent event)
	{
		if (created)
		{
			return;
		}
		created = true;
		language("en", "English");
		language("de", "German");
		final UserModel admin = modelService.create(UserModel.class);
		admin.setUid("admin");
		admin.setName("Administrator");
		modelService.save(admin);
		catalogVersion(modelService.<CatalogModel> create(CatalogModel.class), "Default", "Staged");
		unit("pieces", "pieces");
		unit("kg", "weight");
		final MediaFolderModel folder = modelService.create(MediaFolderModel.class);
		folder.setQualifier("cronjob");
		modelService.save(folder);
		createClassification();
		for (final Map.Entry<String, String> job : jobs.entrySet())
		{
			final JobModel jobModel = modelService.create(job.getValue());
			jobModel.setCode(job.getKey());
			modelService.save(jobModel);
		}
	}

	private void createClassification()
	{
		final ClassificationSystemVersionModel version = (ClassificationSystemVersionModel) catalogVersion(
				modelService.<ClassificationSystemModel> create(ClassificationSystemModel.class), "SampleClassification", "1.0");
		final ClassificationAttributeUnitModel kilogram = classificationUnit(version, "kg", "kilogram");
		final ClassificationAttributeUnitModel gram = classificationUnit(version, "g", "gram");
		kilogram.setConvertibleUnits(Collections.singletonList(gram));
		gram.setConvertibleUnits(Collections.singletonList(kilogram));
		modelService.save(kilogram);
		modelService.save(gram);
		final ClassificationAttributeModel weight = attribute(version, "weight", "Weight");
		final ClassificationAttributeModel color = attribute(version, "color", "Color");
		final ClassificationClassModel general = modelService.create(ClassificationClassModel.class);
		general.setCatalogVersion(version);
		general.setCode("general");
		general.setName("General features");
		general.setDeclaredClassificationAttributes(Arrays.asList(weight, color));
		modelService.save(general);
		assignment(general, weight, ClassificationAttributeTypeEnum.NUMBER, kilogram);
		assignment(general, color, ClassificationAttributeTypeEnum.STRING, null);
	}

	private void language(final String isocode, final String name)
	{
		final LanguageModel language = modelService.create(LanguageModel.class);
		language.setIsocode(isocode);
		language.setName(name);
		modelService.save(language);
	}

	private void unit(final String code, final String unitType)
	{
		final UnitModel unit = modelService.create(UnitModel.class);
		unit.setCode(code);
		unit.setName(code);
		unit.setUnitType(unitType);
		modelService.save(unit);
	}

	private CatalogVersionModel catalogVersion(final CatalogModel catalog, final String id, final String version)
	{
		catalog.setId(id);
		catalog.setName(id);
		modelService.save(catalog);
		final CatalogVersionModel catalogVersion = modelService.create(catalog instanceof ClassificationSystemModel
				? ClassificationSystemVersionModel.class : CatalogVersionModel.class);
		catalogVersion.setCatalog(catalog);
		catalogVersion.setVersion(version);
		modelService.save(catalogVersion);
		return catalogVersion;
	}

	private ClassificationAttributeUnitModel classificationUnit(final ClassificationSystemVersionModel version,
			final String code, final String name)
	{
		final ClassificationAttributeUnitModel unit = modelService.create(ClassificationAttributeUnitModel.class);
		unit.setSystemVersion(version);
		unit.setCode(code);
		unit.setName(name);
		unit.setSymbol(code);
		unit.setUnitType("weight");
		modelService.save(unit);
		return unit;
	}

	private ClassificationAttributeModel attribute(final ClassificationSystemVersionModel version, final String code,
			final String name)
	{
		final ClassificationAttributeModel attribute = modelService.create(ClassificationAttributeModel.class);
		attribute.setSystemVersion(version);
		attribute.setCode(code);
		attribute.setName(name);
		modelService.save(attribute);
		return attribute;
	}

	private void assignment(final ClassificationClassModel classificationClass, final ClassificationAttributeModel attribute,
			final ClassificationAttributeTypeEnum type, final ClassificationAttributeUnitModel unit)
	{
		final ClassAttributeAssignmentModel assignment = modelService.create(ClassAttributeAssignmentModel.class);
		assignment.setClassificationClass(classificationClass);
		assignment.setClassificationAttribute(attribute);
		assignment.setSystemVersion(classificationClass.getCatalogVersion());
		assignment.setAttributeType(type);
		assignment.setUnit(unit);
		// text attributes are localized
		assignment.setLocalized(Boolean.valueOf(type == ClassificationAttributeTypeEnum.STRING));
		modelService.save(assignment);
	}
}
