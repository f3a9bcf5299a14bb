/*
 * Base for a mapping service that stores mappings as XML media on an import cron job's mapping
 * item and reads them back. Saving runs from saveMappingToProcessModel, through createMapping when
 * a new item is needed, to createMappingXML, which has the transformation service convert the
 * mapping and marshals the result; the text becomes the item's media data. Reading goes the other
 * way: getMappingXMLData moves a PushbackReader to the first '<', and loadMappingFromXml
 * unmarshals with the same root classes and deserializes. Collaborators arrive through the
 * @Required setters and are reached by subclasses through protected getters.
 */
package de.hybris.platform.importcockpit.services.mapping.impl;

import de.hybris.platform.importcockpit.daos.FentaTroMappingDao;
import de.hybris.platform.importcockpit.format.model.impl.ImportDateFormat;
import de.hybris.platform.importcockpit.format.model.impl.ImportNumberFormat;
import de.hybris.platform.importcockpit.model.ImportCockpitCronJobModel;
import de.hybris.platform.importcockpit.model.ImportCockpitMappingModel;
import de.hybris.platform.importcockpit.model.mappingview.MappingModel;
import de.hybris.platform.importcockpit.services.mapping.FentaTroMappingService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineConfigService;
import de.hybris.platform.importcockpit.services.mapping.MappingLineTypeService;
import de.hybris.platform.importcockpit.services.mapping.MappingTransformationService;
import de.hybris.platform.importcockpit.services.mapping.jaxb.MappingPersistence;
import de.hybris.platform.importcockpit.services.mapping.validation.MappingModelValidationService;
import de.hybris.platform.importcockpit.services.media.FentaTroMediaService;
import de.hybris.platform.importcockpit.util.FentaTroUtils;
import de.hybris.platform.jalo.media.MediaManager;
import de.hybris.platform.servicelayer.exceptions.ModelSavingException;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.servicelayer.model.ModelService;
import de.hybris.platform.servicelayer.type.TypeService;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Required;

public abstract class AbstractFentaTroMappingService implements FentaTroMappingService
{
	protected static final Logger LOG = Logger.getLogger(AbstractFentaTroMappingService.class);
	private static final String TYPE_TEXT_XML = "text/xml";
	/**
	 * Classes given to the JAXB context both when writing mapping XML and when reading it back, so
	 * the format classes are known on both sides.
	 */
	public static final Class[] JAXB_MAPPING_ROOT_TYPES =
	{ MappingPersistence.class, ImportDateFormat.class, ImportNumberFormat.class };
	private FentaTroMappingDao fentaTroMappingDao;
	private FentaTroMediaService fentaTroMediaService;
	private MappingLineConfigService mappingLineConfigService;
	private MappingLineTypeService mappingLineTypeService;
	private MappingTransformationService transformationService;
	private MediaService mediaService;
	private TypeService typeService;
	private ModelService modelService;
	private MappingModelValidationService modelValidationService;


	protected FentaTroMappingDao getFentaTroMappingDao()
	{
		return fentaTroMappingDao;
	}

	@Required
	public void setFentaTroMappingDao(final FentaTroMappingDao fentaTroMappingDao)
	{
		this.fentaTroMappingDao = fentaTroMappingDao;
	}

	protected MappingTransformationService getTransformationService()
	{
		return transformationService;
	}

	@Required
	public void setTransformationService(final MappingTransformationService transformationService)
	{
		this.transformationService = transformationService;
	}

	protected FentaTroMediaService getFentaTroMediaService()
	{
		return fentaTroMediaService;
	}

	@Required
	public void setFentaTroMediaService(final FentaTroMediaService fentaTroMediaService)
	{
		this.fentaTroMediaService = fentaTroMediaService;
	}

	protected MediaService getMediaService()
	{
		return mediaService;
	}

	@Required
	public void setMediaService(final MediaService mediaService)
	{
		this.mediaService = mediaService;
	}

	protected TypeService getTypeService()
	{
		return typeService;
	}

	@Required
	public void setTypeService(final TypeService typeService)
	{
		this.typeService = typeService;
	}

	protected ModelService getModelService()
	{
		return modelService;
	}

	@Required
	public void setModelService(final ModelService modelService)
	{
		this.modelService = modelService;
	}

	protected MappingLineConfigService getMappingLineConfigService()
	{
		return mappingLineConfigService;
	}

	@Required
	public void setMappingLineConfigService(final MappingLineConfigService mappingLineConfigService)
	{
		this.mappingLineConfigService = mappingLineConfigService;
	}

	protected MappingLineTypeService getMappingLineTypeService()
	{
		return mappingLineTypeService;
	}

	@Required
	public void setMappingLineTypeService(final MappingLineTypeService mappingLineTypeService)
	{
		this.mappingLineTypeService = mappingLineTypeService;
	}

	protected MappingModelValidationService getModelValidationService()
	{
		return modelValidationService;
	}

	@Required
	public void setModelValidationService(final MappingModelValidationService modelValidationService)
	{
		this.modelValidationService = modelValidationService;
	}

	/**
	 * Reuses the cron job's mapping item unless saveAs is set or there is none; otherwise a new
	 * item is created, saved and attached. Then the XML is written into the item's media and the
	 * item saved. On a saving failure the cron job is refreshed to drop its unsaved changes before
	 * the exception is rethrown.
	 */
	protected void saveMappingToProcessModel(final MappingModel mapping, final String mappingName,
			final ImportCockpitCronJobModel processModel, final boolean saveAs) throws ModelSavingException
	{
		final ImportCockpitMappingModel importMapping;
		if ((processModel.getMapping() != null) && (!saveAs))
		{
			importMapping = processModel.getMapping();

			//update name
			final String oldCode = ((processModel.getCode() == null) ? "Unnamed_Mapping" : processModel.getCode() + "_Mapping");

			importMapping.setCode((mappingName == null) ? oldCode : mappingName);
		}
		else
		{
			importMapping = createMapping(mappingName);
			try
			{
				// The new item is saved before the cron job points at it, so a refusal here leaves
				// only the cron job's pending changes, which the refresh reverts.
				getModelService().save(importMapping);
			}
			catch (final ModelSavingException e)
			{
				getModelService().refresh(processModel);
				throw e;
			}
			processModel.setMapping(importMapping);
		}
		// set catalog version
		if (importMapping.getCatalogVersion() != null)
		{
			mapping.setCatalogVersion(importMapping.getCatalogVersion());
		}
		else if (mapping.getCatalogVersion() != null)
		{
			importMapping.setCatalogVersion(mapping.getCatalogVersion());
		}
		//save mapping data
		try
		{
			final String mappingXML = createMappingXML(mapping);
			// A null here means JAXB failed and was logged; raising ModelSavingException sends it
			// through the same cleanup as a refused save.
			if (mappingXML == null)
			{
				throw new ModelSavingException("The mapping could not be written as XML");
			}
			// getBytes uses the platform default charset.
			getMediaService().setDataForMedia(importMapping, mappingXML.getBytes());
			getModelService().save(importMapping);
		}
		catch (final ModelSavingException e)
		{
			// The refresh reloads the cron job's stored link, which does not yet include a newly
			// created item set above, so that item compares unequal and is removed.
			getModelService().refresh(processModel);
			// a refused new mapping is not kept
			if (processModel.getMapping() != importMapping)
			{
				getModelService().remove(importMapping);
			}
			throw e;
		}
	}

	/**
	 * Builds the item without saving it: code defaults to "Unnamed_Mapping", the first folder
	 * returned for qualifier "cronjob" is used when any exists, and the MIME type is text/xml.
	 */
	protected ImportCockpitMappingModel createMapping(final String mappingName)
	{
		ImportCockpitMappingModel importMapping;
		importMapping = modelService.create(ImportCockpitMappingModel.class);
		importMapping.setCode(mappingName == null ? "Unnamed_Mapping" : mappingName);
		// mapping folder: take the cron job folder if there is one
		if (!CollectionUtils.isEmpty(MediaManager.getInstance().getMediaFolderByQualifier("cronjob")))
		{
			importMapping.setFolder(getModelService().get(MediaManager.getInstance()
					.getMediaFolderByQualifier("cronjob").iterator().next()));
		}
		importMapping.setMime(TYPE_TEXT_XML);
		return importMapping;
	}

	/**
	 * Returns pretty-printed XML, or null when JAXB fails; the error is logged, and
	 * saveMappingToProcessModel refuses the save. A new JAXBContext is built on every call.
	 */
	protected String createMappingXML(final MappingModel mappingModel)
	{
		final StringWriter writer = new StringWriter();
		try
		{
			final JAXBContext context = JAXBContext.newInstance(JAXB_MAPPING_ROOT_TYPES);
			final Marshaller marshaller = context.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// loadMappingFromXml reverses this step through deserializeMappingPersistence.
			marshaller.marshal(getTransformationService().transformMapping(mappingModel), new StreamResult(writer));
			return writer.toString();
		}
		catch (final JAXBException e)
		{
			AbstractFentaTroMappingService.LOG.error(e);
		}
		finally
		{
			try
			{
				writer.close();
			}
			catch (final IOException ioe)
			{
				AbstractFentaTroMappingService.LOG.error(ioe);
			}
		}
		return null;
	}

	/**
	 * Consumes characters before the first '<' so parsing starts at markup, then pushes the '<'
	 * back so it is read again. For input "  <m>" the two spaces are consumed and the reader is
	 * left at '<'. With no '<' at all the result is null; on an I/O error it is logged and the
	 * reader returned where it stopped.
	 */
	protected Reader getMappingXMLData(final ImportCockpitMappingModel sourceMappingModel, final PushbackReader pushbackReader)
	{
		Reader ret = pushbackReader;

		try
		{
			int next = pushbackReader.read();
			// On an empty stream, read gives -1, which is not '<'. The loop then reads
			// -1 again, and the method returns null.
			if (next != '<')
			{
				// skip until '<'
				while ((next = pushbackReader.read()) != -1 && next != '<')
				{
					// wait but do nothing
				}
			}
			if (next == -1)
			{
				ret = null;
			}
			else
			{
				// Only one character is ever unread, so PushbackReader's default one-character
				// buffer suffices.
				pushbackReader.unread(next);
			}
		}
		catch (final IOException e)
		{
			// Both branches log at error level; the stack trace is added only when debug is on.
			if (LOG.isDebugEnabled())
			{
				LOG.error("Error during checking XML!", e);
			}
			else
			{
				LOG.error("Error during checking XML: " + e.getMessage());
			}

		}

		return ret;
	}

	/**
	 * Parsing and JAXB failures are logged and give null rather than an exception.
	 */
	protected MappingModel loadMappingFromXml(final Reader reader)
	{
		try
		{
			final MappingPersistence mappingPersistence = FentaTroUtils.readSecurelyFromXML(reader,
					JAXB_MAPPING_ROOT_TYPES);
			return getTransformationService().deserializeMappingPersistence(mappingPersistence);
		}
		catch (final JAXBException | XMLStreamException e)
		{
			AbstractFentaTroMappingService.LOG.error(e);
			return null;
		}

	}

}
