/*
 * Contract for job row actions: visibility per row, and whether the row's job runs.
 */
package de.hybris.platform.importcockpit.components.listview;

import de.hybris.platform.cockpit.components.listview.ListViewAction;

public interface JobListViewAction
{

	boolean isVisible(ListViewAction.Context ctx);

	boolean isRunning(ListViewAction.Context ctx);
}
