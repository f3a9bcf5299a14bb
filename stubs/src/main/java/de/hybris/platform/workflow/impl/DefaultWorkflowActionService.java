/*
 * Stand-in for the host platform: the workflow actions of the signed-in user (bean
 * workflowActionService). The stand-in holds no workflows, so the user has no actions.
 */
package de.hybris.platform.workflow.impl;

import de.hybris.platform.core.model.ItemModel;
import de.hybris.platform.workflow.WorkflowActionService;

import java.util.Collection;
import java.util.Collections;
import java.util.List;


public class DefaultWorkflowActionService implements WorkflowActionService
{
	@Override
	public List<ItemModel> getAllUserWorkflowActionsWithAttachments(final Collection<String> attachmentTypes)
	{
		return Collections.emptyList();
	}
}
