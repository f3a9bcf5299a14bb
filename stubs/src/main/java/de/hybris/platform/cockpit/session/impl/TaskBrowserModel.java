/*
 * Stand-in for the host cockpit framework: a browser ("Tasks") of the signed-in user's workflow actions with
 * attachments of the given types (the bean workflowActionService finds them).
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.components.contentbrowser.DefaultAdvancedContentBrowser;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.workflow.WorkflowActionService;

import java.util.Collections;
import java.util.List;

import org.zkoss.util.resource.Labels;


/**
 * Serves the user's workflow actions with the given attachment types, which updateItems fetches
 * from the workflowActionService bean and wraps; before that call the list is empty.
 */
public class TaskBrowserModel extends AbstractAdvancedBrowserModel
{
	private final List<String> attachmentTypes;
	private List<TypedObject> items = Collections.emptyList();

	public TaskBrowserModel(final List<String> attachmentTypes)
	{
		super(null);
		setLabel(Labels.getLabel("taskbrowser.title"));
		this.attachmentTypes = attachmentTypes;
	}

	@Override
	public void updateItems()
	{
		final WorkflowActionService service = (WorkflowActionService) Registry.getApplicationContext().getBean(
				"workflowActionService");
		items = UISessionUtils.getCurrentSession().getTypeService()
				.wrapItems(service.getAllUserWorkflowActionsWithAttachments(attachmentTypes));
	}

	@Override
	public List<TypedObject> getItems()
	{
		return items;
	}

	@Override
	public TypedObject getItem(final int index)
	{
		return items.get(index);
	}

	@Override
	public AbstractContentBrowser createViewComponent()
	{
		return new DefaultAdvancedContentBrowser();
	}
}
