/*
 * Renders one table cell as a date and time inside a ZK Div. The value is read from the model by
 * column and row, cast to Date, and formatted with the current UI session's locale. When no date
 * is available, an empty label is still added, so the cell is never left out.
 */
package de.hybris.platform.importcockpit.model.listview.impl;

import de.hybris.platform.cockpit.model.listview.CellRenderer;
import de.hybris.platform.cockpit.model.listview.TableModel;
import de.hybris.platform.cockpit.session.UISessionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;

public class DateTimeRenderer implements CellRenderer
{
	private final static Logger LOG = Logger.getLogger(DateTimeRenderer.class);

	@Override
	public void render(final TableModel model, final int colIndex, final int rowIndex, final Component parent)
	{
		if (model == null || parent == null)
		{
			throw new IllegalArgumentException("Model and parent can not be null.");
		}

		Date date = null;
		// An IllegalArgumentException from the model is only logged. The date stays null, so the
		// cell shows an empty label.
		try
		{
			date = (Date) model.getValueAt(colIndex, rowIndex);
		}
		catch (final IllegalArgumentException e)
		{
			LOG.warn(new StringBuilder("Could not render cell (Reason: '").append(e.getMessage()).append("').").toString(), e);
		}

		final Div div = new Div();
		String dateStr = null;
		div.setStyle("overflow: hidden;height: 100%;");
		if (date != null)
		{
			// The pattern puts a two-digit year first and uses a 24-hour clock. Only the locale
			// comes from the session.
			final SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd - HH:mm:ss", UISessionUtils.getCurrentSession().getLocale());
			dateStr = sdf.format(date);
		}
		final Label l = new Label(dateStr);
		div.appendChild(l);

		parent.appendChild(div);
	}
}
