/*
 * Builds the import cockpit's welcome main area. createMainArea wraps a 99%-high container in a
 * maximized div, and createWelcomePage fills the container. To do so, injectWelcomeTemplate turns
 * the welcome browser model's template URI into a cockpit "zulInclude" template, renders it
 * through ZK with an injector argument, and moves the rendered children into the welcome div. If
 * any step fails, the page falls back to a localized title label. The page shows no items: it has
 * no item view and never reports an update.
 */
package de.hybris.platform.importcockpit.components.contentbrowser;

import de.hybris.platform.cockpit.components.contentbrowser.AbstractContentBrowser;
import de.hybris.platform.cockpit.components.contentbrowser.AbstractMainAreaBrowserComponent;
import de.hybris.platform.cockpit.model.general.UIItemView;
import de.hybris.platform.cockpit.session.AdvancedBrowserModel;
import de.hybris.platform.cockpit.session.UICockpitPerspective;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.session.impl.BaseUICockpitPerspective;
import de.hybris.platform.cockpit.util.CockpitTemplateParser;
import de.hybris.platform.cockpit.util.ComponentInjector;
import de.hybris.platform.cockpit.util.DefaultCockpitTemplateParser;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.session.impl.FentaTroCronJobPerspective;
import de.hybris.platform.importcockpit.session.impl.FentaTroWelcomeBrowserModel;
import de.hybris.platform.importcockpit.session.impl.FentaTroWelcomePageInjector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;

/**
 * <p>
 * Container for the import cockpit's welcome page.
 * </p>
 * <i>Note: This class is not thread safe.</i>
 *
 */
public class WelcomeMainAreaBrowserComponent extends AbstractMainAreaBrowserComponent
{

	private static final Logger LOG = Logger.getLogger(WelcomeMainAreaBrowserComponent.class);

	/**
	 * Optional injector handed to the template as its "injector" argument; while null, a fresh
	 * FentaTroWelcomePageInjector is built for each page.
	 */
	private transient ComponentInjector welcomePageInjector;


	/**
	 * Instantiates a new welcome MainAreaBrowserComponent(component) .
	 *
	 * @param model
	 *           the model
	 * @param contentBrowser
	 *           the content browser
	 */
	public WelcomeMainAreaBrowserComponent(AdvancedBrowserModel model, AbstractContentBrowser contentBrowser)
	{
		super(model, contentBrowser);
	}

	@Override
	protected void cleanup()
	{
		//nothing to clean
	}

	@Override
	protected Div createMainArea()
	{
		// The maximized outer div is what the framework receives, while the inner container
		// becomes mainArea.
		final Div marginHelper = new Div();
		UITools.maximize(marginHelper);

		final Div mainContainer = new Div();
		mainContainer.setHeight("99%");
		final HtmlBasedComponent welcomePage = createWelcomePage();
		mainContainer.appendChild(welcomePage);
		mainArea = mainContainer;
		marginHelper.appendChild(mainContainer);
		return marginHelper;
	}

	/**
	 * Creates the welcome page.
	 *
	 * @return the html based component
	 */
	private HtmlBasedComponent createWelcomePage()
	{
		final Div welcomeDiv = new Div();
		welcomeDiv.setSclass("fentaTroWelcomePage");

		// Any exception from injection or the perspective lookup lands in the catch below,
		// including the IllegalStateException and IllegalArgumentException from
		// injectWelcomeTemplate. The navigation area is collapsed only after injection succeeded,
		// since that call follows it in the same try.
		try
		{
			injectWelcomeTemplate(welcomeDiv);

			// collapse navigation area
			final UICockpitPerspective currentPersp = UISessionUtils.getCurrentSession().getCurrentPerspective();

			// Only BaseUICockpitPerspective offers collapseNavigationArea; other perspectives keep
			// their navigation area as it is.
			if (currentPersp instanceof BaseUICockpitPerspective)
			{
				((BaseUICockpitPerspective) currentPersp).collapseNavigationArea();
			}
		}
		catch (final Exception e)
		{
			// The fallback label joins whatever the welcome div already holds.
			LOG.warn("Could not create welcome page.", e);
			final Label welcomeLabel = new Label(Labels.getLabel("fentatro.welcome.mainarea.title"));
			welcomeLabel.setParent(welcomeDiv);
		}
		return welcomeDiv;
	}

	/**
	 * Injects the welcome page template into the given component.
	 *
	 * @param welcomeDiv
	 *           the welcome div
	 * @throws IllegalArgumentException
	 *            if the parse of the welcome template returns blank template.
	 */
	private void injectWelcomeTemplate(final Div welcomeDiv)
	{
		// parse welcome template
		final CockpitTemplateParser parser = new DefaultCockpitTemplateParser();
		String parsedTemplate = null;
		try
		{
			// The template URI is read from a FentaTroWelcomeBrowserModel, and the perspective
			// must also be a FentaTroCronJobPerspective. The IllegalStateException thrown here is
			// not caught by the local catch, which only wraps IllegalArgumentException.
			final UICockpitPerspective perspective = UISessionUtils.getCurrentSession().getCurrentPerspective();
			if (!(perspective instanceof FentaTroCronJobPerspective)
					|| !(getModel() instanceof FentaTroWelcomeBrowserModel))
			{
				throw new IllegalStateException(
						"Could not get welcome template. Reason: Current perspective not a FentaTroCronJobPerspective.");

			}

			// get template to inject
			final String welcomeTemplateUri = ((FentaTroWelcomeBrowserModel) getModel()).getWelcomeTemplate();
			// The URI is embedded into a cockpit tag; for example "/welcome.zul" gives <cockpit
			// code="zulInclude" value="/welcome.zul"/>.
			parsedTemplate = parser.parseTemplate("<cockpit code=\"zulInclude\" value=\"" + welcomeTemplateUri + "\"/>");
		}
		catch (final IllegalArgumentException iae)
		{
			throw new IllegalArgumentException("Could not parse template.", iae);
		}

		// A null, empty or whitespace-only parse result is rejected here.
		if (StringUtils.isBlank(parsedTemplate))
		{
			throw new IllegalArgumentException("Parsed template is empty.");
		}

		// inject template
		final ComponentInjector injector = getWelcomePageComponentInjector();
		// The parsed ZUL is rendered with welcomeDiv as parent and the injector passed in its
		// argument map under the key "injector".
		final Component templateComponent = Executions.createComponentsDirectly(parsedTemplate, "zul", welcomeDiv,
				Collections.singletonMap("injector", injector));
		// The temporary root is detached so only its children, moved below, remain in welcomeDiv.
		templateComponent.detach();
		// move children from temp component to welcome div
		final List<?> children = new ArrayList<Object>(templateComponent.getChildren());
		for (final Object child : children)
		{
			welcomeDiv.appendChild((Component) child);
		}
	}

	/**
	 * Without an injected instance, each call builds a new FentaTroWelcomePageInjector and
	 * does not keep it.
	 */
	private ComponentInjector getWelcomePageComponentInjector()
	{
		ComponentInjector injector = null;
		if (welcomePageInjector == null)
		{
			injector = new FentaTroWelcomePageInjector();
		}
		else
		{
			injector = welcomePageInjector;
		}
		return injector;
	}

	@Override
	protected UIItemView getCurrentItemView()
	{
		// No item view exists for the welcome page.
		return null;
	}

	@Override
	public boolean update()
	{
		// The welcome page holds nothing to refresh, so it reports no update.
		return false;
	}

	/**
	 * Once set, every welcome page built afterwards passes this injector instead of creating a new
	 * one.
	 */
	public void setWelcomePageInjector(final ComponentInjector welcomePageInjector)
	{
		this.welcomePageInjector = welcomePageInjector;
	}

}
