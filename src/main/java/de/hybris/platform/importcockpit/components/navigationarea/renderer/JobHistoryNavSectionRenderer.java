/*
 * Shows a navigation-area section that lists the recorded start/stop events of import cron jobs,
 * and redraws that list whenever such an event arrives. setNavigationArea registers the renderer
 * as an event acceptor. onCockpitEvent then adds each StartStopEvent to the NavigationAreaModel's
 * bounded list and calls update, which clears and redraws into the parent stored by the last
 * public render call. Clicking a listed entry opens that event's cron job in the editor of the
 * current perspective.
 */
package de.hybris.platform.importcockpit.components.navigationarea.renderer;

import de.hybris.platform.cockpit.components.navigationarea.AbstractNavigationAreaModel;
import de.hybris.platform.cockpit.components.navigationarea.renderer.AbstractNavigationAreaSectionRenderer;
import de.hybris.platform.cockpit.components.sectionpanel.Section;
import de.hybris.platform.cockpit.components.sectionpanel.SectionPanel;
import de.hybris.platform.cockpit.events.CockpitEvent;
import de.hybris.platform.cockpit.events.CockpitEventAcceptor;
import de.hybris.platform.cockpit.session.UINavigationArea;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.components.navigationarea.NavigationAreaModel;
import de.hybris.platform.importcockpit.events.impl.StartStopEvent;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Vbox;

/**
 * Renderer for the job history. Also registers itself with the navigation area to receive messages when an event
 * occurs.
 */
public class JobHistoryNavSectionRenderer extends AbstractNavigationAreaSectionRenderer implements CockpitEventAcceptor
{
	/**
	 * Log
	 */
	private static final Logger LOG = Logger.getLogger(JobHistoryNavSectionRenderer.class.getName());

	/**
	 * To append children to when events fire to make assure any changes are in the correct container.
	 */
	private Component parentComponent;

	/**
	 * Stores the parent and draws only when the panel's model is an AbstractNavigationAreaModel;
	 * otherwise nothing is drawn and parentComponent keeps its earlier value. The private render
	 * casts the same model to NavigationAreaModel.
	 */
	public void render(final SectionPanel sectionPanel, final Component parent, final Component nextToComponent,
			final Section section)
	{
		if (sectionPanel.getModel() instanceof AbstractNavigationAreaModel)
		{
			this.parentComponent = parent;
			render();
		}
	}

	/**
	 * Appends a new Vbox under parentComponent on every call, so the old box must be removed
	 * first, as update does, or the lists pile up.
	 */
	private void render()
	{
		final List<StartStopEvent> operations = ((NavigationAreaModel) getSectionPanelModel()).getJobEvents();
		final Vbox actionBox = new Vbox();
		UITools.modifySClass(actionBox, "jobNavigationHistoryArea", true);
		this.parentComponent.appendChild(actionBox);
		Div stackElement = null;
		// Entries are drawn in list order, which is oldest first, because the model appends new
		// events and drops them from the front.
		for (final StartStopEvent event : operations)
		{
			final ImportCockpitCronJobModel fentaTroCronJobModel = event.getProcess();
			// An event without a process gets no row and no click handler.
			if (fentaTroCronJobModel != null)
			{
				stackElement = new Div();
				stackElement.setSclass("importJobHistoryItem");
				final Vbox captionBox = new Vbox();
				final Label label = new Label(event.getActionType().toString() + " at " + event.getEventTime());
				captionBox.appendChild(label);
				final String contextDescr = fentaTroCronJobModel.getCode();
				// The job code line is added only when the code has non-whitespace text.
				if (!StringUtils.isBlank(contextDescr))
				{
					final Label contextLabel = new Label(contextDescr);
					contextLabel.setSclass("importJobHistoryItemCtxLabel");
					captionBox.appendChild(contextLabel);
				}
				stackElement.appendChild(captionBox);
				actionBox.appendChild(stackElement);
				// Each row gets its own listener that is bound to its own event, so a click opens
				// that row's job.
				UITools.addBusyListener(stackElement, "onClick", getSelectEventListener(event), null, null);
			}
		}
		// stackElement is still null only when no event had a process, which includes an empty
		// list; a single placeholder with the localized empty label is then shown.
		if (stackElement == null)
		{
			stackElement = new Div();
			final Label label = new Label(Labels.getLabel("undoredocomponent.empty"));
			stackElement.setSclass("noImportJobHistoryItems");
			stackElement.appendChild(label);
			actionBox.appendChild(stackElement);
		}
	}

	private EventListener getSelectEventListener(final StartStopEvent event)
	{
		return new EventListener()
		{
			@Override
			public void onEvent(final Event ev) throws Exception
			{
				// Wraps the event's cron job through the session type service and opens it in
				// whichever perspective is current at click time, not at render time.
				UISessionUtils.getCurrentSession().getCurrentPerspective()
				.activateItemInEditor(UISessionUtils.getCurrentSession().getTypeService().wrapItem(event.getProcess()));
			}
		};
	}

	/**
	 * Override to register a {@link CockpitEventAcceptor} with the navigation area.
	 *
	 * @see de.hybris.platform.cockpit.components.navigationarea.renderer.AbstractNavigationAreaSectionRenderer#setNavigationArea(de.hybris.platform.cockpit.session.UINavigationArea)
	 */
	@Override
	public void setNavigationArea(final UINavigationArea nav)
	{
		super.setNavigationArea(nav);
		// The superclass stores the area first; after that, this renderer receives the area's
		// cockpit events through onCockpitEvent.
		nav.addCockpitEventAcceptor(this);
	}

	/**
	 * On Event callback registered with the {@link CockpitEventAcceptor}. Will accept StartStopEvent events and add them
	 * to the current model to be rendered.
	 *
	 * @see de.hybris.platform.cockpit.events.CockpitEventAcceptor#onCockpitEvent(de.hybris.platform.cockpit.events.CockpitEvent)
	 */
	@Override
	public void onCockpitEvent(final CockpitEvent event)
	{
		// Other event types are ignored. The model still stores the event even if update skips the
		// redraw.
		if (event instanceof StartStopEvent)
		{
			((NavigationAreaModel) getSectionPanelModel()).addEvent((StartStopEvent) event);
			update();
		}
	}

	/**
	 * Update the view when the model is changed by an event.
	 */
	private void update()
	{
		// When UITools reports the parent as belonging to another desktop, no redraw happens here;
		// the stored event appears at the next render.
		if (!UITools.isFromOtherDesktop(this.parentComponent))
		{
			// Removes the previous Vbox so that render's newly appended box replaces it.
			this.parentComponent.getChildren().clear();
			render();
		}
	}

}
