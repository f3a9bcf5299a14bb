/*
 * Checks the equality that List.contains relies on for source columns. A column matches a stored
 * one only when both its id (the column position) and its label (the header text) are equal.
 */
package de.hybris.platform.importcockpit.model.mappingview.impl;

import static org.fest.assertions.Assertions.assertThat;

import de.hybris.platform.importcockpit.model.mappingview.SourceColumnModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;


public class SourceColumnListitemModelTest
{
	@Test
	public void aStoredSourceIsAFileColumnOnlyWithTheSamePositionAndHeader()
	{
		final List<SourceColumnModel> fileColumns = Arrays.asList(column("0", "code"), column("1", "price"));
		assertThat(fileColumns.contains(column("1", "price"))).isTrue();
		assertThat(fileColumns.contains(column("0", "price"))).isFalse();
		assertThat(fileColumns.contains(column("1", "net price"))).isFalse();
	}

	/**
	 * Each call builds a fresh column, so contains can only match by equals and never by identity.
	 */
	private static SourceColumnModel column(final String id, final String label)
	{
		final SourceColumnModel column = new SourceColumnListitemModel();
		column.setId(id);
		column.setLabel(label);
		return column;
	}
}
