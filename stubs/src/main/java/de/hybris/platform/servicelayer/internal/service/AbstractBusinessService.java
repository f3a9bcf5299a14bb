/*
 * Stand-in for the host platform: the base of services that use the model service.
 */
package de.hybris.platform.servicelayer.internal.service;

import de.hybris.platform.servicelayer.model.ModelService;

import org.springframework.beans.factory.annotation.Required;


public abstract class AbstractBusinessService
{
	private ModelService modelService;

	@Required
	public void setModelService(final ModelService modelService)
	{
		this.modelService = modelService;
	}

	public ModelService getModelService()
	{
		return modelService;
	}
}
