/*
 * Stand-in for the host cockpit framework: the navigation area, a section panel over its section
 * model. The sections (label and renderer) and the attachment types of the info slot are set in
 * the area's bean. Its main menu (a popup kept as the attribute "main_menu_popup" of the area's
 * component) holds the data language menu (the session's languages, each named in itself; a pick
 * sets the session's data language) and the user role menu (the stand-in knows no user groups: the
 * user's role is the user).
 */
package de.hybris.platform.cockpit.session.impl;

import de.hybris.platform.cockpit.components.sectionpanel.Section;
import de.hybris.platform.cockpit.components.sectionpanel.SectionPanel;
import de.hybris.platform.cockpit.components.sectionpanel.SectionPanelModel;
import de.hybris.platform.cockpit.session.UISession;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.model.c2l.LanguageModel;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Div;
import org.zkoss.zul.Menu;
import org.zkoss.zul.Menuitem;
import org.zkoss.zul.Menupopup;


public class BaseUICockpitNavigationArea extends AbstractUINavigationArea
{
	private SectionPanelModel sectionModel;
	private List<Section> sections = Collections.emptyList();
	private List<String> infoSlotAttachmentTypes = Collections.emptyList();

	@Override
	public SectionPanelModel getSectionModel()
	{
		return sectionModel;
	}

	public void setSectionModel(final SectionPanelModel sectionModel)
	{
		this.sectionModel = sectionModel;
	}

	/** @return the configured sections, from which the section model is made */
	public List<Section> getSections()
	{
		return sections;
	}

	public void setSections(final List<Section> sections)
	{
		this.sections = sections;
	}

	/** @return the item types whose workflow attachments the info slot counts */
	public List<String> getInfoSlotAttachmentTypes()
	{
		return infoSlotAttachmentTypes;
	}

	public void setInfoSlotAttachmentTypes(final List<String> infoSlotAttachmentTypes)
	{
		this.infoSlotAttachmentTypes = infoSlotAttachmentTypes;
	}

	/** Renders the section panel of the area's section model and the main menu into the parent. */
	public void render(final Component parent)
	{
		final Div view = new Div();
		parent.appendChild(view);
		final SectionPanel panel = new SectionPanel(getSectionModel());
		view.appendChild(panel);
		panel.render();
		final Menupopup mainMenu = new Menupopup();
		mainMenu.setSclass("mainMenu");
		view.appendChild(mainMenu);
		parent.setAttribute("main_menu_popup", mainMenu);
		final UISession session = UISessionUtils.getCurrentSession();
		final Menupopup languages = menu(mainMenu, "navigationarea.menu.datalanguage");
		for (final LanguageModel language : session.getSystemService().getAvailableLanguages())
		{
			final Locale locale = new Locale(language.getIsocode());
			final Menuitem item = item(languages, locale.getDisplayLanguage(locale), locale.getLanguage().equals(session.getLanguageIso()));
			item.addEventListener(Events.ON_CLICK, new EventListener()
			{
				@Override
				public void onEvent(final Event event)
				{
					session.setLanguageIso(language.getIsocode());
					for (final Object other : languages.getChildren())
					{
						((Menuitem) other).setChecked(other == item);
					}
				}
			});
		}
		item(menu(mainMenu, "navigationarea.menu.userrole"), session.getUser() == null ? "" : session.getUser().getUid(), true);
	}

	/** @return the popup of a new menu with the label of the key in the main menu */
	private static Menupopup menu(final Menupopup mainMenu, final String labelKey)
	{
		final Menu menu = new Menu(Labels.getLabel(labelKey));
		mainMenu.appendChild(menu);
		final Menupopup popup = new Menupopup();
		menu.appendChild(popup);
		return popup;
	}

	private static Menuitem item(final Menupopup popup, final String label, final boolean checked)
	{
		final Menuitem item = new Menuitem(label);
		item.setCheckmark(true);
		item.setChecked(checked);
		popup.appendChild(item);
		return item;
	}
}
