/*
 * Lets the user upload a file into an ImportCockpitInputMediaModel and shows that media's real
 * file name in a disabled text box. createViewComponent records the initial media as the editor
 * value. The upload button's listener then reuses that media or creates a new one through the
 * session's model service, saves it, streams the uploaded data into it with setStreamForMedia and
 * fires a value change. The inputMediaModel field is state shared by the listener and
 * setStreamForMedia, so it must point at the target media before the stream is written.
 */
package de.hybris.platform.importcockpit.model.editor.impl;

import de.hybris.platform.cockpit.model.editor.EditorListener;
import de.hybris.platform.cockpit.model.editor.impl.AbstractUIEditor;
import de.hybris.platform.cockpit.model.meta.TypedObject;
import de.hybris.platform.cockpit.session.UISessionUtils;
import de.hybris.platform.core.Registry;
import de.hybris.platform.importcockpit.model.ImportCockpitInputMediaModel;
import de.hybris.platform.servicelayer.media.MediaService;
import de.hybris.platform.servicelayer.model.ModelService;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.zkoss.util.media.Media;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.HtmlBasedComponent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Div;
import org.zkoss.zul.Fileupload;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Textbox;

public class FileUploaderUIEditor extends AbstractUIEditor
{
	private static final Logger LOG = Logger.getLogger(FileUploaderUIEditor.class);
	/**
	 * Taken from the UI session that is current when the editor is constructed, so instances must
	 * be created inside a cockpit session.
	 */
	private final ModelService modelService = UISessionUtils.getCurrentSession().getModelService();

	private ImportCockpitInputMediaModel inputMediaModel;

	/**
	 * Looks the media service up by its bean name on every call.
	 */
	protected MediaService getMediaService()
	{
		return (MediaService) Registry.getApplicationContext().getBean("mediaService");
	}

	@Override
	public HtmlBasedComponent createViewComponent(final Object initialValue, final Map parameters, final EditorListener listener)
	{
		final Div panel = new Div();
		final Textbox editorView = new Textbox();
		editorView.setDisabled(true);
		// Both a TypedObject wrapping the media and a bare media model become the editor value.
		// Only the wrapped case also sets inputMediaModel; the upload listener reads the value
		// back in either case.
		if ((initialValue instanceof TypedObject) && (((TypedObject) initialValue).getObject() instanceof ImportCockpitInputMediaModel))
		{
			this.inputMediaModel = ((ImportCockpitInputMediaModel) ((TypedObject) initialValue).getObject());
			editorView.setValue(this.inputMediaModel.getRealFileName());
			setValue(((TypedObject) initialValue).getObject());
		}
		else if (initialValue instanceof ImportCockpitInputMediaModel)
		{
			editorView.setValue(((ImportCockpitInputMediaModel) initialValue).getRealFileName());
			setValue(initialValue);
		}
		panel.appendChild(editorView);

		final Button uploadBtn = new Button(Labels.getLabel("fentatro.job.editor.fileuploader.upload"));
		panel.appendChild(uploadBtn);

		uploadBtn.addEventListener("onClick", new EventListener()
		{
			public void onEvent(final Event event) throws InterruptedException
			{
				// native: the file's bytes as they are (ZK would decode a text file with its upload charset)
				final Media uploadedMedia = Fileupload.get(true);
				// Cancelling the upload dialog yields null, and nothing is changed.
				if (uploadedMedia == null)
				{
					return;
				}
				// A media already held as the editor value is overwritten in place; otherwise a
				// new one is created, and because it is new it is saved below.
				if (FileUploaderUIEditor.this.getValue() instanceof ImportCockpitInputMediaModel)
				{
					FileUploaderUIEditor.this.inputMediaModel = ((ImportCockpitInputMediaModel) FileUploaderUIEditor.this.getValue());
				}
				else
				{
					FileUploaderUIEditor.this.inputMediaModel = FileUploaderUIEditor.this.modelService
							.create(ImportCockpitInputMediaModel.class);
				}
				try
				{
					FileUploaderUIEditor.this.inputMediaModel.setRealFileName(uploadedMedia.getName());
					// A new media is saved once before setStreamForMedia writes into it, and then
					// saved again after the data is set.
					if (FileUploaderUIEditor.this.modelService.isNew(FileUploaderUIEditor.this.inputMediaModel))
					{
						FileUploaderUIEditor.this.modelService.save(FileUploaderUIEditor.this.inputMediaModel);
					}



					FileUploaderUIEditor.this.setStreamForMedia(uploadedMedia);
					FileUploaderUIEditor.this.modelService.save(FileUploaderUIEditor.this.inputMediaModel);
					editorView.setValue(uploadedMedia.getName());
					// The editor value becomes the media only after a successful upload, and the
					// catch block relies on that.
					FileUploaderUIEditor.this.setValue(FileUploaderUIEditor.this.inputMediaModel);
					FileUploaderUIEditor.this.fireValueChanged(listener);
				}
				catch (final Exception e)
				{
					// A null value means this upload created the media, so a media that was saved
					// here but got no data is removed again. A media taken from the editor value
					// is kept.
					if ((FileUploaderUIEditor.this.getValue() == null)
							&& !FileUploaderUIEditor.this.modelService.isNew(FileUploaderUIEditor.this.inputMediaModel))
					{
						FileUploaderUIEditor.this.modelService.remove(FileUploaderUIEditor.this.inputMediaModel);
					}
					// The user sees the exception's message, and the full trace is logged.
					Messagebox.show(e.getMessage());
					FileUploaderUIEditor.LOG.error("Unable to upload!", e);
				}
			}
		});
		return panel;
	}

	/**
	 * Binary uploads are passed on as a stream. Text that is not held in memory is first copied
	 * through a temporary file, deleted once it is read. Text held in memory is encoded with the
	 * model's encoding, so that encoding must be set.
	 */
	private void setStreamForMedia(final Media media) throws IOException
	{
		InputStream inputStream = null;
		FileWriter writer = null;
		File tmpFile = null;

		Reader reader = null;
		try
		{
			if (media.isBinary())
			{
				inputStream = media.getStreamData();
			}
			else
			{
				if (!media.inMemory())
				{
					tmpFile = File.createTempFile("hybris", "uploader");
					// The text is written in the platform's default charset, and those are the
					// bytes the media service later reads back from the file.
					writer = new FileWriter(tmpFile);
					reader = media.getReaderData();
					final char[] buf = new char[1024];
					int i = reader.read(buf);
					// Copies the text in chunks of up to 1024 characters until read reports the
					// end of the stream with -1.
					while (i > 0)
					{
						writer.write(buf, 0, i);
						i = reader.read(buf);
					}
					writer.flush();
					// closed in the finally block after the media service has read it
					inputStream = new DataInputStream(new FileInputStream(tmpFile));
				}
				else
				{
					final String stringData = media.getStringData();
					inputStream = new ByteArrayInputStream(stringData.getBytes(this.inputMediaModel.getEncoding().getCode()));
				}
			}
			// Each of the three branches ends here with a single stream for the media held in
			// inputMediaModel.
			this.getMediaService().setStreamForMedia(this.inputMediaModel, inputStream);
		}
		finally
		{
			// Runs whether or not the media service succeeded. closeQuietly and deleteQuietly ignore
			// what stayed null.
			IOUtils.closeQuietly(inputStream);
			IOUtils.closeQuietly(reader);
			IOUtils.closeQuietly(writer);
			FileUtils.deleteQuietly(tmpFile);
		}
	}

	@Override
	public String getEditorType()
	{
		return "REFERENCE";
	}

	@Override
	public boolean isInline()
	{
		return false;
	}
}
