/*
 * Implements the classification lookup by passing each call unchanged to an injected DAO. The
 * service adds no filtering or caching, so callers get exactly the list the DAO returns.
 */
package de.hybris.platform.importcockpit.services.classification.impl;

import de.hybris.platform.catalog.model.classification.ClassificationClassModel;
import de.hybris.platform.catalog.model.classification.ClassificationSystemVersionModel;
import de.hybris.platform.importcockpit.daos.FentaTroCClassificationDao;
import de.hybris.platform.importcockpit.services.classification.FentaTroClassificationService;

import java.util.List;

import org.springframework.beans.factory.annotation.Required;

public class DefaultFentaTroClassificationService implements FentaTroClassificationService
{

	/**
	 * Supplied through the setter below. The lookup reads it through the getter without any null
	 * check.
	 */
	private FentaTroCClassificationDao fentaTroClassificationDao;

	@Override
	public List<ClassificationClassModel> findClassificationClasses(
			final ClassificationSystemVersionModel classificationSysVersion)
	{
		return getFentaTroClassificationDao().findClassificationClasses(classificationSysVersion);
	}

	public FentaTroCClassificationDao getFentaTroClassificationDao()
	{
		return fentaTroClassificationDao;
	}

	@Required
	public void setFentaTroClassificationDao(final FentaTroCClassificationDao fentaTroClassificationDao)
	{
		this.fentaTroClassificationDao = fentaTroClassificationDao;
	}


}
