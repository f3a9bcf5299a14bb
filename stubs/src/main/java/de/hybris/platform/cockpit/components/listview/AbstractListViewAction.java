/*
 * Stand-in for the host cockpit framework: the base of list view actions; a new context is handed
 * to doCreateContext.
 */
package de.hybris.platform.cockpit.components.listview;

import de.hybris.platform.cockpit.model.meta.TypedObject;


public abstract class AbstractListViewAction implements ListViewAction
{
	@Override
	public Context createContext(final TypedObject item)
	{
		final Context context = new Context(item);
		doCreateContext(context);
		return context;
	}

	/** Prepares a new context. */
	protected abstract void doCreateContext(Context ctx);
}
