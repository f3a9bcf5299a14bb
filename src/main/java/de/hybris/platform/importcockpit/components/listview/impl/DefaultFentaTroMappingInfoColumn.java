/*
 * Custom list column that shows, for each import cron job row, a one-line summary of the job's
 * mapping: its base type, the catalog version if one is set, and whether the catalog version is
 * chosen manually or automatically. The renderer reads the row value from the table model and
 * loads the mapping through the injected mapping service. It then appends a Div holding a Label to
 * the cell component. Rows of other types, rows without a mapping and mappings without a base type
 * get no text.
 */
package de.hybris.platform.importcockpit.components.listview.impl;

import de.hybris.platform.cockpit.model.listview.CellRenderer;
import de.hybris.platform.cockpit.model.listview.TableModel;
import de.hybris.platform.cockpit.model.listview.impl.DefaultColumnDescriptor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.services.config.impl.DefaultCustomColumnConfiguration;
import de.hybris.platform.core.model.type.ComposedTypeModel;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.mapping.impl.DefaultFentaTroMappingService;

import org.springframework.beans.factory.annotation.Required;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zul.Div;
import org.zkoss.zul.Label;

/**
 * FentaTro mapping information column
 */
public class DefaultFentaTroMappingInfoColumn extends DefaultCustomColumnConfiguration
{
	private DefaultFentaTroMappingService mappingService;

	@Override
	public DefaultColumnDescriptor getColumnDescriptor()
	{
		final DefaultColumnDescriptor defaultColumnDescriptor = new DefaultColumnDescriptor(getName());
		defaultColumnDescriptor.setVisible(true);
		defaultColumnDescriptor.setDynamic(false);
		defaultColumnDescriptor.setEditable(false);
		defaultColumnDescriptor.setSelectable(true);
		return defaultColumnDescriptor;
	}

	@Override
	public CellRenderer getCellRenderer()
	{
		return new CellRenderer()
		{
			@Override
			public void render(final TableModel model, final int colIndex, final int rowIndex, final Component parent)
			{

				org.apache.commons.lang.Validate.notNull(model, "Model can not be null.");
				org.apache.commons.lang.Validate.notNull(parent, "Parent can not be null.");

				final TypedObject value = (TypedObject) model.getListComponentModel().getValueAt(rowIndex);

				// The type code is checked before the cast below; null rows and rows of any other
				// type leave the cell empty.
				if (value == null || !"FentaTroCronJob".equals(value.getType().getCode()))
				{
					return;
				}
				final ImportCockpitCronJobModel cronJob = (ImportCockpitCronJobModel) value.getObject();
				// The mapping is loaded again each time a cell is rendered; a job without a
				// mapping leaves the cell empty.
				final MappingModel mapping = mappingService.loadMapping(cronJob);
				if (mapping == null)
				{
					return;
				}

				// The Div is appended before the base type check, so a mapping without a base type
				// leaves an empty Div in the cell.
				final Div row = new Div();
				parent.appendChild(row);
				final ComposedTypeModel baseTypeModel = mapping.getBaseTypeModel();
				if (baseTypeModel != null)
				{
					// Example: base type Product, catalog Default, version Staged and option false
					// give "Product( Default:Staged | " plus the automatic label plus " )".
					// Without a catalog version the result is "Product( " plus the label plus "
					// )".
					final StringBuilder sb = new StringBuilder(baseTypeModel.getCode());
					sb.append("( ");
					if (mapping.getCatalogVersion() != null)
					{
						sb.append(mapping.getCatalogVersion().getCatalog().getId());
						sb.append(":");
						sb.append(mapping.getCatalogVersion().getVersion());
						sb.append(" | ");
					}
					sb.append(mapping.isCatalogVersionOption() ? Labels.getLabel("fentatro.mapping.cv.option.manual") : Labels
							.getLabel("fentatro.mapping.cv.option.automatic"));
					sb.append(" )");
					row.appendChild(new Label(sb.toString()));
				}
			}
		};
	}

	@Required
	public void setMappingService(final DefaultFentaTroMappingService mappingService)
	{
		this.mappingService = mappingService;
	}
}
