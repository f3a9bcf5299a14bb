/*
 * Adds two pieces of popup state to the default editor area controller. One is a mutable attribute
 * map, which callers fill and read directly. The other is a browser model, set from outside, that
 * gives the popup its context.
 */
package de.hybris.platform.importcockpit.session.impl;

import de.hybris.platform.cockpit.session.BrowserModel;
import de.hybris.platform.cockpit.session.PopupEditorAreaController;
import de.hybris.platform.cockpit.session.impl.DefaultEditorAreaController;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Popup editor area controller. Provides a map of the attributes that are currently edited.
 */
public class FentaTroPopupEditorAreaController extends DefaultEditorAreaController implements PopupEditorAreaController
{
	private static final Logger LOG = Logger.getLogger(FentaTroPopupEditorAreaController.class);

	/**
	 * getAttributesMap hands out this same instance; it starts empty and is never replaced, so
	 * changes made by any caller are seen by all.
	 */
	private final transient Map<String, Object> attributes;

	/**
	 * Null until setContextEditorBrowser is called, so getContextEditorBrowserModel returns null
	 * before then.
	 */
	private transient BrowserModel contextEditorBrowser;

	public FentaTroPopupEditorAreaController()
	{
		super();
		this.attributes = new HashMap<>();
		this.contextEditorBrowser = null;
	}

	public Map<String, Object> getAttributesMap()
	{
		return attributes;
	}

	public void setContextEditorBrowser(final BrowserModel browserModel)
	{
		this.contextEditorBrowser = browserModel;
	}

	public BrowserModel getContextEditorBrowserModel()
	{
		return this.contextEditorBrowser;
	}

}
