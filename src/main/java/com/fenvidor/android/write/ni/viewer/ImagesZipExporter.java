/*
 * Renders every page to PNG files in a temporary directory, packs them into one zip at the given
 * store path, and starts a share for that zip. PageImageMaker does the rendering and progress
 * reporting; this task only zips and shares. Nothing is shared if conversion failed or was
 * cancelled, if zipping was cancelled, or if opening or closing the zip threw.
 */
package com.fenvidor.android.write.ni.viewer;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import org.apache.commons.io.IOUtils;

import com.tf.base.ColorValues;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.MimeTypeUtils;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.write.ni.WriteInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class ImagesZipExporter extends ImageExporter {

	public final WriteViewerShareHandler shareHandler;

	ImagesZipExporter(WriteViewerShareHandler shareHandler) {
		super(shareHandler);
		this.shareHandler = shareHandler;
	}

	@Override
	public Object doInBackground(Object... params) {

		final int PARAM_NUM = 4;

		// Expects exactly activity, high-resolution flag, temp directory and zip path, in that
		// order; any other count returns at once without work.
		if (params.length != PARAM_NUM)
			return null;
		AbstractWriteActivity activity = (AbstractWriteActivity) params[0];
		int docId = activity.getDocId();
		WriteInterface writeInterface = activity.getWriteInterface();
		boolean isHighResolution = (Boolean) params[1];
		String tmpPath = (String) params[2];
		String storePath = (String) params[3];

		ArrayList<File> pageImages = new ArrayList<File>();

		PageImageMaker imageMaker = new PageImageMaker(this, activity, writeInterface, docId, isHighResolution, tmpPath);

		int pageNum = activity.getTotalPageCount();
		// make returns false on low memory, on any PNG write failure, or on cancellation, so none
		// of those cases reach the zip step.
		boolean isPageConverted = imageMaker.make(0, pageNum, pageImages);
		if (isPageConverted) {
			boolean isSuccess = false;

			File storeFile = new File(storePath);

			FileOutputStream fos = null;
			ZipOutputStream zos = null;
			try {
				fos = new FileOutputStream(storeFile);
				zos = new ZipOutputStream(fos);
				boolean isComplete = true;
				// Entries are numbered from 1 in list order regardless of the file names on disk,
				// so the third image becomes write_page_3.png.
				int count = 1;
				for (File imageFile : pageImages) {
					FileInputStream fis = null;
					try {
						fis = new FileInputStream(imageFile);
						String entryName = "write_page_" + String.valueOf(count++) + ".png";
						zos.putNextEntry(new ZipEntry(entryName));
						IOUtils.copy(fis, zos);
					} catch (IOException e) {
						// A failing image is only logged; the loop continues and isComplete stays
						// true.
						Log.w(WriteViewerShareHandler.class.getSimpleName(), e.getMessage(), e);
					} finally {
						IOUtils.closeQuietly(fis);
					}
					// Checked after each entry so that Back can stop a long zip; isComplete false
					// keeps isSuccess false, so the partial zip is not shared.
					if (isCancelled()) {
						isComplete = false;
						break;
					}
				}
				// Closing writes the zip's central directory; if it throws, isSuccess is never set
				// and nothing is shared.
				zos.close();
				isSuccess = isComplete;
			} catch (FileNotFoundException e) {
				Log.w(WriteViewerShareHandler.class.getSimpleName(), e.getMessage(), e);
			} catch (IOException e) {
				Log.w(WriteViewerShareHandler.class.getSimpleName(), e.getMessage(), e);
			} finally {
				// Covers the paths where an exception skipped the explicit close; closing an
				// already closed stream again does nothing.
				IOUtils.closeQuietly(zos);
			}
			if (isSuccess) {
				Uri zipFileUri = null;
				String zFileName = storeFile.getName();

				Uri fileUriTemp = Uri.fromFile(storeFile);

				// Without content URIs the plain file URI is shared. Otherwise the zip is exposed
				// through TFFileProvider under the app's authority, and the receiver is granted
				// read permission on that URI.
				if (!ColorValues.isContentUriRequired()) {
					zipFileUri = fileUriTemp;
					Intent intent = IntentPathUtil.createShareIntent(activity, zipFileUri, zFileName);
					IntentPathUtil.startShareActivity(activity, intent);
				} else {
					String mimeTypeRealTemp = AppPathUtil.getMimeType(storeFile.getPath());
					MimeTypeUtils.prepare(mimeTypeRealTemp);

					Uri fileUriWrite = TFFileProvider.getUriForFile(activity, ProviderAuthorities.getAuthority(activity), storeFile);
					Intent intentWrite = IntentPathUtil.createShareIntent(activity, fileUriWrite, zFileName);
					intentWrite.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					try {
						IntentPathUtil.startShareActivity(activity, intentWrite);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		return null;
	}
}
