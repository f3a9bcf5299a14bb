/*
 * Stand-in for the host platform: the workflow actions of the signed-in user (the bean
 * workflowActionService).
 */
package de.hybris.platform.workflow;

import de.hybris.platform.core.model.ItemModel;

import java.util.Collection;
import java.util.List;


public interface WorkflowActionService
{
	/** @return the user's workflow actions with attachments of the given types */
	List<ItemModel> getAllUserWorkflowActionsWithAttachments(Collection<String> attachmentTypes);
}
