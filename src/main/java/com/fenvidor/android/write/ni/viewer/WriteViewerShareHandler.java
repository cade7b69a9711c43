/*
 * Starts the viewer's share exports: pages as separate images, pages zipped together, or the
 * document as a PDF. Each export runs on its own task and uses one shared progress dialog.
 * Starting an image export clears pdfExporter, and starting a PDF export clears imageExporter, so
 * the dialog's Back handler cancels whichever export started last. Every task gets an
 * ExportListener that shows and dismisses the dialog. sendResultFile is the path PdfExporter uses
 * to hand its finished file to a share intent.
 */
package com.fenvidor.android.write.ni.viewer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;


import com.tf.base.ColorValues;
import com.fenvidor.android.common.concurrent.ListenableAsyncTask;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.AppPathUtil;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.MimeTypeUtils;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.write.ni.R;

import java.io.File;

public class WriteViewerShareHandler {

	AbstractWriteActivity activity;
	PdfExporter pdfExporter;
	ListenableAsyncTask<Object, Integer, Object> imageExporter;

	/**
	 * One dialog serves every export; each export method sets its style and message again before
	 * starting.
	 */
	ProgressDialog mProgressDialog;

	public WriteViewerShareHandler(AbstractWriteActivity activity) {
		this.activity = activity;
		// Pressing Back on the dialog runs on the UI thread. It cancels the PDF exporter if the
		// latest export is a PDF one, otherwise the image exporter, and always dismisses the dialog.
		mProgressDialog = new ProgressDialog(activity) {
			public void onBackPressed() {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (pdfExporter != null) {
							pdfExporter.cancel();
						} else if (imageExporter != null) {
							imageExporter.cancel(true);
						}
						mProgressDialog.dismiss();
					}
				});
			}
		};
		mProgressDialog.setCancelable(true);
	}

	/**
	 * Convert each page to image
	 * 
	 * @param isHighQuality
	 */

	public void exportImage(boolean individually, boolean isHighQuality) {

		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		String progressMsg = activity.getString(R.string.msg_saving_general);
		mProgressDialog.setMessage(progressMsg);

		// The cache path is joined to file names by plain concatenation below, so it must already
		// end with a separator.
		String cacheDir = AppPathUtil.getCacheDirPath(activity);

		String originalName = activity.getFileName();
		pdfExporter = null;
		if (individually) {

			// Three parameters, matching IndividualImageExporter's expected count.
			imageExporter = new IndividualImageExporter(this);//convert page to image
			imageExporter.addListener(new ExportListener(this, false));
			imageExporter.execute(activity, isHighQuality, cacheDir);
		} else {
			// Only the last extension is stripped, so report.v2.docx yields report.v2.zip; a name
			// without a dot makes lastIndexOf return -1, and substring then throws.
			String originName = originalName.substring(0, originalName.lastIndexOf("."));
			String zipFilePath = cacheDir + originName + ".zip";

			imageExporter = new ImagesZipExporter(this);//convert page to image
			imageExporter.addListener(new ExportListener(this, false));
			// Four parameters, matching ImagesZipExporter's expected count.
			imageExporter.execute(activity, isHighQuality, cacheDir, zipFilePath);
		}
	}

	/**
	 * Convert to pdf file
	 */
	public void exportPDF() {

		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		String originalName = activity.getFileName();
		String progressMsg = activity.getString(R.string.msg_saving_general);

		String newName = originalName.substring(0, originalName.lastIndexOf("."));
		newName += ".pdf";

		// For report.docx the message reads 'report.pdf' followed by the saving text.
		mProgressDialog.setMessage("'" + newName + "'" + " " + progressMsg);

		String cacheDir = AppPathUtil.getCacheDirPath(activity);
		// The PDF is written into the cache directory under the document's base name, replacing
		// any earlier export of the same name.
		String pdffilePath = cacheDir + newName;

		imageExporter = null;
		pdfExporter = new PdfExporter(this, activity);
		pdfExporter.addListener(new ExportListener(this, false));
		pdfExporter.execute(activity, pdffilePath);
	}

	/**
	 * Shares an already written file, as a plain file URI or through TFFileProvider with read
	 * permission, depending on ColorValues.isContentUriRequired. Failures to start the share are
	 * printed in both branches.
	 */
	public void sendResultFile(String resultfileName, String resultPath) {

		File file = new File(resultPath);
		Uri fileUri = Uri.fromFile(file);

		if (!ColorValues.isContentUriRequired()) {
			try {
				Intent intent = IntentPathUtil.createShareIntent(activity, fileUri, resultfileName);
				IntentPathUtil.startShareActivity(activity, intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			String mimeTypeRealTemp = AppPathUtil.getMimeType(file.getPath());
			MimeTypeUtils.prepare(mimeTypeRealTemp);

			Uri fileUriWrite = TFFileProvider.getUriForFile(activity, ProviderAuthorities.getAuthority(activity), file);
			Intent intentWrite = IntentPathUtil.createShareIntent(activity, fileUriWrite, resultfileName);
			intentWrite.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			try {
				IntentPathUtil.startShareActivity(activity, intentWrite);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
