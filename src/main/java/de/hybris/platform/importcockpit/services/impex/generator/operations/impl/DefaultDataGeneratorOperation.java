/*
 * Turns one input row (column index to value) into an ordered output row by walking the mapping
 * model's tree of mapping lines. generateDataLineForMappingModel flattens each entry through
 * generateDataLineForMappingLineModel. Collection, localized and composed lines are rendered into
 * a single cell by generateDataLineForComposedEntry, which joins child values with ":" or ",". A
 * composed line in CREATE mode also writes its own row to a temporary sub-data CSV kept in the
 * GeneratorOperationState, and the main row gets a generated ID reference to it. The state's
 * counters and its map of temp files are shared across all calls made with that state.
 */
package de.hybris.platform.importcockpit.services.impex.generator.operations.impl;

import de.hybris.platform.importcockpit.enums.ComposedAttribImportMode;
import de.hybris.platform.importcockpit.format.FormatBuilder;
import de.hybris.platform.importcockpit.format.NumberFormatter;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.AttributeCollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.CollectionMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.ComposedTypeMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.MappingLineModel;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.TranslatorMappingLine;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.AtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedAtomicTypeMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTranslatorMapping;
import de.hybris.platform.importcockpit.model.mappingview.mappingline.impl.LocalizedTypeMapping;
import de.hybris.platform.importcockpit.services.impex.generator.operations.DataGeneratorOperation;
import de.hybris.platform.importcockpit.services.impex.generator.operations.GeneratorOperationState;
import de.hybris.platform.importcockpit.util.FentaTroUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

public class DefaultDataGeneratorOperation extends AbstractImpexGeneratorOperation implements DataGeneratorOperation
{
	private static final Logger LOG = Logger.getLogger(DefaultDataGeneratorOperation.class);

	/**
	 * Injected through setFormatBuilder and used only to build the NumberFormatter for number-type
	 * lines in generateDataLineForAtomicEntry.
	 */
	private FormatBuilder formatBuilder;

	@Override
	public Map<Integer, String> generateDataLineForMappingModel(final Map<Integer, String> inputDataLine,
			final MappingModel mappingModel, final GeneratorOperationState operationState) throws IllegalArgumentException
	{
		// All arguments must be non-null; otherwise IllegalArgumentException is thrown before any
		// output is built. An empty input line (no data line read) gives the fixed values only.
		Validate.notNull(inputDataLine, "inputDataLine cannot be null");
		Validate.notNull(mappingModel, "mappingModel cannot be null"); // NOSONAR
		Validate.notNull(operationState, "operationState cannot be null");


		// Child keys are discarded and each value is re-keyed as outputLine.size(), so output
		// columns stay consecutive in insertion order; entries giving {0:a} and {0:b,1:c} become
		// {0:a,1:b,2:c}.
		final Map<Integer, String> outputLine = new LinkedHashMap<Integer, String>();
		for (final MappingLineModel mappingLine : mappingModel.getEntries())
		{
			// forMainDataFile is true here, so a collection or composed entry collapses into one
			// cell of the main row.
			final Map<Integer, String> result = generateDataLineForMappingLineModel(inputDataLine, mappingLine, true,
					operationState);
			if (MapUtils.isNotEmpty(result))
			{
				for (final Integer key : result.keySet())
				{
					outputLine.put(Integer.valueOf(outputLine.size()), result.get(key));
				}
			}
		}
		return outputLine;
	}

	@Override
	public String generateDataLineForAtomicEntry(final Map<Integer, String> inputDataLine, final MappingLineModel mappingLineModel)
	{
		Validate.notNull(inputDataLine, "inputDataLine cannot be null");
		Validate.notNull(mappingLineModel, "mappingLineModel cannot be null");


		// A non-blank fixed value on the line wins over the source column. The column is read only
		// when the source id is numeric. If neither applies the result stays "", and a column
		// missing from the input map yields null.
		String dataLine = "";
		if (StringUtils.isNotBlank(mappingLineModel.getValue()))
		{
			dataLine = mappingLineModel.getValue();
		}
		else
		{
			if (mappingLineModel.getSource() != null)
			{
				if (StringUtils.isNumeric(mappingLineModel.getSource().getId()))
				{
					dataLine = inputDataLine.get(Integer.valueOf(mappingLineModel.getSource().getId()));
				}
			}
		}

		// Formatting applies to fixed values as well as column values, and a new formatter is
		// built from the line's own pattern on every call.
		if (getMappingLineService().isLineOfNumberType(mappingLineModel) && mappingLineModel.getFormatPattern() != null)
		{
			final NumberFormatter formatter = new NumberFormatter(mappingLineModel.getFormatPattern(), this.formatBuilder);
			dataLine = formatter.getFormattedNumberString(dataLine);
		}

		return dataLine;
	}

	/**
	 * returns a string with attribute values
	 * 
	 */
	@Override
	public String generateDataLineForProductAttribEntry(final Map<Integer, String> inputDataLine,
			final MappingLineModel mappingLineModel)
	{
		Validate.notNull(inputDataLine, "inputDataLine cannot be null");
		Validate.notNull(mappingLineModel, "mappingLineModel cannot be null");

		// Same lookup order as the atomic case but without number formatting; a column missing
		// from the input map gives null rather than "".
		if (StringUtils.isNotBlank(mappingLineModel.getValue()))
		{
			return mappingLineModel.getValue();
		}

		if (mappingLineModel.getSource() != null)
		{
			if (StringUtils.isNumeric(mappingLineModel.getSource().getId()))
			{
				return inputDataLine.get(Integer.valueOf(mappingLineModel.getSource().getId()));
			}
		}

		return "";
	}

	/**
	 * returns a string which contains all the dataLines of all childrenmappingline from this mappingline
	 * 
	 */
	@Override
	public String generateDataLineForComposedEntry(final Map<Integer, String> inputDataLine,
			final MappingLineModel mappingLineModel, final boolean forMainDataFile,
			final GeneratorOperationState operationState) throws IllegalArgumentException
	{
		Validate.notNull(inputDataLine, "inputDataLine cannot be null");
		Validate.notNull(mappingLineModel, "mappingLineModel cannot be null");
		Validate.notNull(operationState, "operationState cannot be null");

		final StringBuilder outBuffer = new StringBuilder();
		// The atomic check comes first, so an atomic line is never treated as localized or as a
		// collection. Children of a localized line are joined with ":" and children of a
		// collection with ",", with no trailing separator: child values "a" and "b" give "a:b" or
		// "a,b".
		if (mappingLineModel.isAtomic())
		{
			// A null from a missing column becomes "" so the joins below never contain "null".
			outBuffer.append(StringUtils.defaultString(generateDataLineForAtomicEntry(inputDataLine, mappingLineModel)));
		}
		else if (mappingLineModel instanceof LocalizedTypeMapping)
		{
			final Iterator<MappingLineModel> iter = mappingLineModel.getChildren().iterator();
			while (iter.hasNext())
			{
				final MappingLineModel subLine = iter.next();
				outBuffer
						.append(generateDataLineForComposedEntry(inputDataLine, subLine, forMainDataFile, operationState));
				outBuffer.append(iter.hasNext() ? ":" : "");

			}
		}
		else if (mappingLineModel instanceof CollectionMappingLine)
		{
			final Iterator<MappingLineModel> iter = mappingLineModel.getChildren().iterator();
			while (iter.hasNext())
			{
				final MappingLineModel subLine = iter.next();
				outBuffer
						.append(generateDataLineForComposedEntry(inputDataLine, subLine, forMainDataFile, operationState));
				outBuffer.append(iter.hasNext() ? "," : "");

			}
		}
		else
		{
			outBuffer.append(generateDataLineForComposedTypeMappingLine(inputDataLine, mappingLineModel, forMainDataFile,
					operationState));
		}

		return outBuffer.toString();
	}

	/**
	 * generates a hashmap and collects there all the datalines, from the lowest mappinglines, to generate the data in
	 * correct order
	 * 
	 */
	protected Map<Integer, String> generateDataLineForMappingLineModel(final Map<Integer, String> inputDataLine,
			final MappingLineModel mappingLineModel, final boolean forMainDataFile,
			final GeneratorOperationState operationState)
	{
		Validate.notNull(inputDataLine, "inputDataLine cannot be null");
		Validate.notNull(mappingLineModel, "mappingLineModel cannot be null");
		Validate.notNull(operationState, "operationState cannot be null");

		// An atomic line gives one cell; an attribute collection gives one cell per translator
		// child; a collection or composed line in the main file gives one cell. Anything else
		// contributes the concatenated cells of its children.
		final Map<Integer, String> outputLine = new LinkedHashMap<Integer, String>();
		if (mappingLineModel.isAtomic())
		{
			outputLine.put(Integer.valueOf(outputLine.size()), generateDataLineForAtomicEntry(inputDataLine, mappingLineModel));
		}
		else if (mappingLineModel instanceof AttributeCollectionMappingLine)
		{
			for (final MappingLineModel subLine : mappingLineModel.getChildren())
			{
				if (subLine instanceof TranslatorMappingLine)
				{
					// A localized translator without children falls to the else branch and is
					// rendered as a single attribute cell.
					if (subLine instanceof LocalizedTranslatorMapping && subLine.hasChildren())
					{
						for (final MappingLineModel localizedLine : subLine.getChildren())
						{
							if (localizedLine instanceof LocalizedAtomicTypeMapping)
							{
								outputLine.put(Integer.valueOf(outputLine.size()),
										generateDataLineForProductAttribEntry(inputDataLine, localizedLine));
							}
							else
							{
								// Any other child type aborts the whole row rather than producing
								// a partial one.
								throw new IllegalStateException(
										"Wrong children of LocalizedTranslatorMapping (should be LocalizedAtomicTypeMapping)");
							}
						}
					}
					else
					{
						outputLine.put(Integer.valueOf(outputLine.size()),
								generateDataLineForProductAttribEntry(inputDataLine, subLine));
					}
				}
			}
		}
		else if (((mappingLineModel instanceof CollectionMappingLine) || (mappingLineModel instanceof ComposedTypeMappingLine))
				&& forMainDataFile)
		{
			outputLine.put(
					Integer.valueOf(outputLine.size()),
					generateDataLineForComposedEntry(inputDataLine, mappingLineModel, forMainDataFile, operationState));
		}
		else
		{
			// collects dataLines from all subLines
			for (final MappingLineModel subLine : mappingLineModel.getChildren())
			{
				// Collection and composed lines also reach this branch when forMainDataFile is
				// false, as in the sub-data file, so each of their children becomes its own column
				// instead of one joined cell.
				final Map<Integer, String> result = generateDataLineForMappingLineModel(inputDataLine, subLine, forMainDataFile,
						operationState);
				if (MapUtils.isNotEmpty(result))
				{
					for (final Integer key : result.keySet())
					{
						outputLine.put(Integer.valueOf(outputLine.size()), result.get(key));
					}
				}
			}
		}

		return outputLine;
	}

	/**
	 * writes all mappinglines from this mapping to a csv file
	 * 
	 * if the mappingline doesn't have the createMode value, then the attributes will be added to other csv line or if
	 * this mappinglines hasn't a partOfAttribute value, then the datalines will be returned
	 * 
	 */
	protected String generateDataLineForComposedTypeMappingLine(final Map<Integer, String> inputDataLine,
			final MappingLineModel mappingLineModel, final boolean forMainDataFile,
			final GeneratorOperationState operationState)
	{
		Validate.notNull(inputDataLine, "inputDataLine cannot be null");
		Validate.notNull(mappingLineModel, "mappingLineModel cannot be null");
		Validate.notNull(operationState, "operationState cannot be null");

		final StringBuilder outputBuffer = new StringBuilder();
		// In CREATE mode the line's own row is written to its sub-data file first. A line that is
		// part of an attribute then returns only the ID reference to that row; otherwise it falls
		// through and its child values are rendered as well.
		if ((mappingLineModel instanceof ComposedTypeMappingLine)
				&& ((ComposedTypeMappingLine) mappingLineModel).getComposedAttribImportMode().equals(ComposedAttribImportMode.CREATE))
		{
			writeToSubDataTempFile(inputDataLine, mappingLineModel, operationState);
			if (FentaTroUtils.isMappingLineForPartOfAttribute(mappingLineModel))
			{
				return getGeneratedDocIDReference(inputDataLine, mappingLineModel, operationState);
			}
		}

		// adds the produced values to one string
		outputBuffer.append(getGeneratedComposedAttribIds(inputDataLine, mappingLineModel, forMainDataFile, operationState));

		return outputBuffer.toString();
	}

	/**
	 * adds prefix (anchor) to the reference-value of the mappingline and connects it with the lowest level mappingline
	 */
	protected String getGeneratedDocIDReference(final Map<Integer, String> inputDataLine, final MappingLineModel mappingLine,
			final GeneratorOperationState operationState)
	{
		Validate.notNull(operationState, "operationState cannot be null");

		// The reference is the attribute code, then "ID", then the mapping line's hash, then the
		// input row's hash plus putToDocId. Collection elements use the parent's code so all
		// elements share one prefix. A null row gives only the "&"-prefixed code and "ID" and
		// leaves the counter untouched.
		final StringBuilder out = new StringBuilder();
		if (inputDataLine == null)
		{
			out.append("&");
		}
		out.append(mappingLine.isCollectionElement() ? mappingLine.getParent().getAttributeCode() : mappingLine.getAttributeCode());
		out.append("ID");
		if (inputDataLine != null)
		{
			out.append(mappingLine.hashCode());
			out.append(inputDataLine.hashCode() + operationState.getPutToDocId());
			operationState.incrementCounter();
		}

		// putToDocId advances only after every second counted call, so two consecutive calls for
		// the same line and row produce the same ID. Starting from counter 0 and putToDocId 0:
		// call one appends hash+0 and sets counter 1; call two appends hash+0, sets counter 2 and
		// bumps putToDocId to 1. The CREATE path relies on this pairing: the sub-data row and the
		// main row reference each other.
		if ((operationState.getCounter() != 0) && (operationState.getCounter() % 2) == 0)
		{
			operationState.incrementPutToDocId();
		}

		return out.toString();
	}

	/**
	 * adds children mappinglines datalines to one string
	 * 
	 */
	private String getGeneratedComposedAttribIds(final Map<Integer, String> inputDataLine, final MappingLineModel mappingLine,
			final boolean forMainDataFile, final GeneratorOperationState operationState)
	{
		// Each child is rendered through generateDataLineForComposedEntry and trimmed to unique
		// parts by processRecord. One blank child makes the whole composed value "".
		StringBuilder outBuffer = new StringBuilder();

		// Computed before the loop below marks any sub line unique, so on the first row it sees
		// only flags that were already set.
		final boolean haveUniqueAttributes = haveUniqueAttribs(mappingLine);

		for (int i = 0; i < mappingLine.getChildren().size(); i++)
		{
			final MappingLineModel subLine = mappingLine.getChildren().get(i);

			// a sub line counts as unique if any of its children is unique
			if (subLine.hasChildren())
			{
				for (final MappingLineModel childLine : subLine.getChildren())
				{
					if (childLine.isUnique())
					{
						// This changes the mapping model itself, so the flag stays set for later
						// rows and for later calls to haveUniqueAttribs.
						subLine.setUnique(true);
						break;
					}
				}
			}



			final String record = generateDataLineForComposedEntry(inputDataLine, subLine, forMainDataFile, operationState);
			if (StringUtils.isBlank(record))
			{
				return "";
			}

			final String[] recordParts = processRecord(mappingLine, subLine, i, record, haveUniqueAttributes);
			if (recordParts.length > 1) // multiple values: each one gets the already built prefix
			{
				// The text built so far is repeated in front of each part: prefix "cat:" and parts
				// ["a","b"] give "cat:a,cat:b".
				final String prefix = outBuffer.toString();
				outBuffer = new StringBuilder();
				for (final String part : recordParts)
				{
					if (outBuffer.length() > 0)
					{
						outBuffer.append(",");
					}
					outBuffer.append(prefix).append(part);
				}
			}
			else
			{
				outBuffer.append(recordParts[0]);
			}

			// A catalog-item composed child gets "::" appended when the mapping has no catalog
			// version option.
			if (!mappingLine.getMapping().isCatalogVersionOption() && (subLine instanceof ComposedTypeMappingLine)
					&& isCatalogItem(subLine))
			{
				outBuffer.append("::");
			}
		}

		return outBuffer.toString();
	}

	private boolean haveUniqueAttribs(final MappingLineModel mappingLine)
	{
		final List<MappingLineModel> lines = mappingLine.getChildren();
		boolean haveUniqueAttributes = false;
		for (final MappingLineModel subLine : lines)
		{
			if (subLine.isUnique())
			{
				haveUniqueAttributes = true;
				break;
			}
		}
		return haveUniqueAttributes;
	}

	private String[] processRecord(final MappingLineModel parentMappingLine, final MappingLineModel childMappingLine,
			final int index, final String record, final boolean haveUniqueAttributes)
	{
		String recordCpy = record;
		final StringBuilder outBuffer = new StringBuilder();
		// When any sibling is unique, only unique children contribute a value; when none are,
		// every child does. A dropped child yields "".
		if (childMappingLine.isUnique() || !haveUniqueAttributes)
		{
			// Unescaped colons in atomic values are escaped as "\:" so they are not read as
			// separators. A value that already contains "\:" is left as is.
			if (childMappingLine.isAtomic() && !recordCpy.contains("\\:") && recordCpy.contains(":"))
			{
				recordCpy = recordCpy.replace(":", "\\:");
			}
			outBuffer.append(recordCpy);

			// A separator is added only if the next sibling will also contribute a value, so no
			// trailing separator is left.
			if ((index + 1) < parentMappingLine.getChildren().size())
			{
				if ((parentMappingLine.getChildren().get(index + 1)).isUnique() || !haveUniqueAttributes)
				{
					outBuffer.append(getSeparator(childMappingLine));
				}
			}
		}
		final String result = outBuffer.toString().trim();
		// An atomic value under a composed collection element is split into several values: "a ,
		// b" gives ["a","b"].
		if ((childMappingLine instanceof AtomicTypeMapping) && parentMappingLine.isCollectionElement()
				&& parentMappingLine.isComposed())
		{
			return result.split("\\s*,\\s*");
		}
		return new String[]
		{ result };

	}

	private String getSeparator(final MappingLineModel mappingLineModel)
	{
		// A collection element is separated by ","; a composed catalog item, a catalog item, or
		// any child of a composed line is separated by ":"; anything else gets no separator.
		if (mappingLineModel.isCollectionElement())
		{
			return ",";
		}
		else
		{
			if ((mappingLineModel instanceof ComposedTypeMappingLine) && isCatalogItem(mappingLineModel))
			{
				return ":";
			}
			else if (mappingLineModel.getParent() instanceof ComposedTypeMappingLine || isCatalogItem(mappingLineModel))
			{
				return ":";
			}
		}

		return "";
	}

	/**
	 * writes the mappinglines to temporary csv-files
	 * 
	 */
	private void writeToSubDataTempFile(final Map<Integer, String> inputDataLine, final MappingLineModel mappingLine,
			final GeneratorOperationState operationState)
	{
		final Map<Integer, String> outputLine = new HashMap<Integer, String>();

		// for multiple same named attributes in mapping batch, all lines should be written to the same sub data file
		final String tempFileName = mappingLine.isCollectionElement() ? mappingLine.getParent().getAttributeCode() : mappingLine
				.getAttributeCode();
		// The file is created once per attribute code and kept in the operation state, so later
		// rows append to the same file.
		if (!operationState.getSubDataTempFiles().containsKey(tempFileName))
		{
			final File tmpCsvFile = operationState.getFileOperations().createTmpFile("HybicSubDataFile", tempFileName);
			if (tmpCsvFile == null)
			{
				// If the temp file cannot be created, this row's sub-data line is skipped without
				// any error.
				return;
			}
			operationState.addSubDataTempFiles(tempFileName, tmpCsvFile);
		}

		// When the line is part of an attribute, its ID reference is column 0 of the sub-data row;
		// this is the first of the paired calls traced in getGeneratedDocIDReference.
		if (FentaTroUtils.isMappingLineForPartOfAttribute(mappingLine))
		{
			outputLine.put(Integer.valueOf(0), getGeneratedDocIDReference(inputDataLine, mappingLine, operationState));
		}

		// forMainDataFile is false, so nested collection and composed lines are flattened into
		// separate columns here rather than joined into one cell.
		final Map<Integer, String> result = generateDataLineForMappingLineModel(inputDataLine, mappingLine, false, operationState);
		if (MapUtils.isNotEmpty(result))
		{
			for (final Integer key : result.keySet())
			{
				outputLine.put(Integer.valueOf(outputLine.size()), result.get(key));
			}
		}

		// writes mappinglines to csv-file
		if (MapUtils.isNotEmpty(outputLine))
		{
			operationState.getFileOperations().writeToCsvFile(operationState.getSubDataTempFiles().get(tempFileName), "UTF-8",
					outputLine);
		}
	}

	@Required
	public void setFormatBuilder(final FormatBuilder formatBuilder)
	{
		this.formatBuilder = formatBuilder;
	}

}
