package de.hybris.platform.importcockpit.components.contentbrowser.util;

import de.hybris.platform.cockpit.model.meta.ObjectType;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.cockpit.util.UITools;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.jalo.JaloBusinessException;
import de.hybris.platform.util.CSVReader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;
import org.zkoss.zul.Listbox;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listhead;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.Popup;
import org.zkoss.zul.Radio;
import org.zkoss.zul.Radiogroup;
import org.zkoss.zul.Tabpanel;
import org.zkoss.zul.Treecell;

/**
 * 
 * Util Class used by mappings for import-cockpit
 */
public class FentaTroMappingUtils
{
	private static final Logger LOG = Logger.getLogger(FentaTroMappingUtils.class);
	/**
	 * Upper bound on the reader's line number for the preview. When the media has a header line,
	 * that line is read and skipped but still counts toward this limit.
	 */
	private static final int MAX_TABLE_ENTRIES = 51;
	private FentaTroMediaService fentaTroMediaService;

	/**
	 * Does nothing when the cron job or its input media is null. Otherwise it builds a paged table
	 * with one header per source column and one row per previewed CSV line. Only an
	 * IllegalStateException puts a message in the panel; the other failures are only logged.
	 */
	public void fillInputTable(final Tabpanel panel, final ImportCockpitCronJobModel cronJob)
	{
		if (cronJob != null)
		{
			if (cronJob.getInputMedia() != null)
			{
				try
				{
					final ImportCockpitInputMediaModel media = cronJob.getInputMedia();
					final Listbox listbox = new Listbox();
					// The listbox is attached before any data is read. If reading fails part way,
					// it stays in the panel with the rows added so far.
					panel.appendChild(listbox);
					UITools.modifySClass(listbox, "jobContextTabInputtable", true);
					listbox.setMold("paging");
					listbox.setPageSize(8);

					final Listhead head = new Listhead();
					listbox.appendChild(head);
					head.setSizable(false);

					final List<String> columns = fentaTroMediaService.getSourceColumnNames(media);
					final Iterator<String> iter = columns.iterator();
					while (iter.hasNext())
					{
						final String columnName = iter.next();
						final Listheader header = new Listheader();
						header.setLabel(columnName);
						head.appendChild(header);
					}

					final CSVReader reader = fentaTroMediaService.createMediaReader(media);

					boolean firstLine = true;
					// The line number is checked after readNextLine, so one line past the limit is
					// read before the loop stops.
					while (reader.readNextLine() && reader.getCurrentLineNumber() <= MAX_TABLE_ENTRIES) //only a preview of the first lines
					{
						// Only the very first line read is skipped, and only when the media
						// declares a header line.
						if (firstLine && media.isHasHeaderLine())
						{
							firstLine = false;
							continue;
						}

						final Map<Integer, String> line = reader.getLine();
						final Listitem item = new Listitem();
						listbox.appendChild(item);
						UITools.modifySClass(item, "jobContextTabInputtableLine", true);
						// The row width follows the column names, not the line. Values beyond
						// columns.size() are dropped, and a short line yields lookups for keys the
						// map does not hold.
						for (int i = 0; i < columns.size(); i++)
						{
							final Listcell cell = new Listcell(line.get(Integer.valueOf(i)));
							item.appendChild(cell);
						}
					}
					reader.close();
				}
				catch (final IllegalStateException ise)
				{
					// An IllegalStateException from the reader is shown to the user as a field
					// separator problem.
					final Label error = new Label(Labels.getLabel("importcockpitinputmedia.error.fieldseperator"));
					UITools.modifySClass(error, "jobContextTabInputtableLineError", true);
					error.setParent(panel);
					LOG.error("CSV Error", ise);
				}
				catch (final JaloBusinessException e)
				{
					LOG.error("Reading input data", e);
				}
				catch (final UnsupportedEncodingException e)
				{
					LOG.error("Reading input data", e);
				}
				catch (final IOException e)
				{
					LOG.error("Reading input data", e);
				}
			}
		}
	}

	/**
	 * 
	 * Checks if the column was selected
	 * 
	 * @param colDiv
	 * @return
	 */
	public boolean isSelected(final Div colDiv)
	{
		boolean selected = false;
		// An absent or non-Boolean attribute counts as not selected.
		if (Boolean.TRUE.equals(colDiv.getAttribute("selected")))
		{
			selected = true;
		}
		return selected;
	}

	/**
	 * 
	 * Sets the column as selected
	 * 
	 * @param colDiv
	 * @param selected
	 * @param sClass
	 * @param selectedSClass
	 */
	public void setSelected(final Div colDiv, final boolean selected, final String sClass, final String selectedSClass)
	{
		// The attribute and the style class are set together so that isSelected and the visual
		// state agree. For example, sClass "col" and selectedSClass "colSel" give "col colSel"
		// when selected and "col" otherwise.
		colDiv.setAttribute("selected", Boolean.valueOf(selected));
		colDiv.setSclass(new StringBuilder().append(sClass).append(selected ? new StringBuilder().append(" ").append(
				selectedSClass).toString() : "").toString());
	}

	/**
	 * 
	 * Returns an object type with the given code.
	 * 
	 * @param code
	 * @return
	 */
	public ObjectType getObjectType(final String code)
	{
		// Needs a current UI session.
		return UISessionUtils.getCurrentSession().getTypeService().getObjectType(code);
	}

	/**
	 * 
	 * Generates a popup window with the given label that is attached to the parent
	 * 
	 * @param parent
	 * @param label
	 * @return
	 */
	public Popup generatePopup(final Component parent, final String label)
	{
		final Popup tooltip = new Popup();
		// The popup is already attached to parent when returned. The caller only has to link it to
		// a component.
		tooltip.setParent(parent);
		new Label(label).setParent(tooltip);
		return tooltip;
	}

	/**
	 * 
	 * Returns the Radiogroup with the given ID, null otherwise.
	 * 
	 * @param children
	 *           a list of components
	 * @param compID
	 *           the id of the component
	 * @return the Radiogroup
	 */
	public Radiogroup getRadioGroup(final List children, final String compID)
	{
		// Only the given list is searched, not the children of its entries. The first entry
		// matching both type and id is returned.
		for (int i = 0; i < children.size(); i++)
		{
			if (children.get(i) instanceof Radiogroup && ((Radiogroup) children.get(i)).getId().equals(compID))
			{
				return (Radiogroup) children.get(i);
			}
		}
		return null;
	}

	/**
	 * 
	 * Returns the Radio button with the given ID, null otherwise.
	 * 
	 * @param group
	 *           the radiogroup
	 * @param compID
	 *           the id of the component
	 * @return the radio button
	 */
	public Radio getRadioButton(final Radiogroup group, final String compID)
	{
		if (group == null)
		{
			return null;
		}
		// A null group yields null. Only direct children of the group are searched.
		final List children = group.getChildren();
		for (int i = 0; i < children.size(); i++)
		{
			if (children.get(i) instanceof Radio && ((Radio) children.get(i)).getId().equals(compID))
			{
				return (Radio) children.get(i);
			}
		}
		return null;
	}

	/**
	 * 
	 * Returns the Listbox with the given ID, null otherwise.
	 * 
	 * @param children
	 *           a list of components
	 * @param compID
	 *           the id of the component
	 * @return the Listbox
	 */
	public Listbox getListbox(final List children, final String compID)
	{
		for (int i = 0; i < children.size(); i++)
		{
			if (children.get(i) instanceof Listbox && ((Listbox) children.get(i)).getId().equals(compID))
			{
				return (Listbox) children.get(i);
			}
		}
		return null;
	}

	/**
	 * 
	 * Returns the Treecell with the given ID, null otherwise.
	 * 
	 * @param children
	 *           a list of components
	 * @param compID
	 *           the id of the component
	 * @return the Treecell
	 */
	public Treecell getTreecell(final List children, final String compID)
	{
		for (int i = 0; i < children.size(); i++)
		{
			if (children.get(i) instanceof Treecell && ((Treecell) children.get(i)).getId().equals(compID))
			{
				return (Treecell) children.get(i);
			}
		}
		return null;
	}

	/**
	 * 
	 * Returns the HtmlBasedComponent with the given ID, null otherwise.
	 * 
	 * @param children
	 *           a list of components
	 * @param compID
	 *           the id of the component
	 * @return the HtmlBasedComponent
	 */
	public HtmlBasedComponent getHtmlBasedComponent(final List children, final String compID)
	{
		for (int i = 0; i < children.size(); i++)
		{
			// Any HtmlBasedComponent subtype matches, so this returns the first component with the
			// id whatever its concrete class.
			if (children.get(i) instanceof HtmlBasedComponent && ((HtmlBasedComponent) children.get(i)).getId().equals(compID))
			{
				return (HtmlBasedComponent) children.get(i);
			}
		}
		return null;
	}

	/**
	 * Returns the first Checkbox in the list with the given id, or null. In ZK a Radio is also a
	 * Checkbox, so a radio button with the id matches too.
	 */
	public Checkbox getCheckbox(final List children, final String compID)
	{
		for (int i = 0; i < children.size(); i++)
		{
			if (children.get(i) instanceof Checkbox && ((Checkbox) children.get(i)).getId().equals(compID))
			{
				return (Checkbox) children.get(i);
			}
		}
		return null;
	}

	/**
	 * fillInputTable reads source columns and the CSV reader through this service.
	 */
	@Required
	public void setFentaTroMediaService(final FentaTroMediaService fentaTroMediaService)
	{
		this.fentaTroMediaService = fentaTroMediaService;
	}
}
