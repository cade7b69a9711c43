/*
 * Renders every page to its own PNG in the cache directory and shares all of them together in one
 * multiple-item share. The task returns null on every path: on a wrong parameter count, after
 * sharing, and after any exception, which is printed.
 */
package com.fenvidor.android.write.ni.viewer;

import android.content.Intent;
import android.net.Uri;

import com.tf.base.ColorValues;
import com.fenvidor.android.common.provider.TFFileProvider;
import com.fenvidor.android.common.util.IntentPathUtil;
import com.fenvidor.android.common.util.ProviderAuthorities;
import com.fenvidor.android.write.ni.WriteInterface;

import java.io.File;
import java.util.ArrayList;

class IndividualImageExporter extends ImageExporter {

	public final WriteViewerShareHandler shareHandler;

	IndividualImageExporter(WriteViewerShareHandler shareHandler) {
		super(shareHandler);
		this.shareHandler = shareHandler;
	}

	@Override
	public Object doInBackground(Object... params) {

		final int PARAM_NUM = 3;

		// Expects exactly activity, high-resolution flag and cache path.
		if (params.length != PARAM_NUM)
			return null;
		try {
			AbstractWriteActivity activity = (AbstractWriteActivity) params[0];
			int docId = activity.getDocId();
			WriteInterface writeInterface = activity.getWriteInterface();
			boolean isHighResolution = (Boolean) params[1];
			String cachePath = (String) params[2];

			ArrayList<File> pageImages = new ArrayList<File>();

			PageImageMaker imageMaker = new PageImageMaker(this, activity, writeInterface, docId, isHighResolution, cachePath);

			int pageNum = activity.getTotalPageCount();
			boolean isPageConverted = imageMaker.make(0, pageNum, pageImages);
			if (isPageConverted) {
				// Sharing needs a successful conversion and at least one image, so a document with
				// zero pages shares nothing.
				if (pageImages.size() > 0) {

					ArrayList<Uri> uriImageList = new ArrayList<Uri>();

					// File URIs are built first; the content-URI branch turns each back into a
					// File through its path before asking the provider.
					for (File imageFile : pageImages) {
						Uri uri = Uri.fromFile(imageFile);
						uriImageList.add(uri);
					}

					// A cancel that arrives after make finished would otherwise still open the
					// share.
					if (isCancelled()) {
						return null;
					}

					if (!ColorValues.isContentUriRequired()) {
						String convertedFileName = activity.getFileName();
						Intent intent = IntentPathUtil.createMultipleShareIntent(activity, uriImageList, convertedFileName, "image/png");
						IntentPathUtil.startShareActivity(activity, intent);
					} else {
						ArrayList<Uri> shareUriList = new ArrayList<Uri>();
						for (int i = 0; i < uriImageList.size(); i++) {
							Uri imageURI = uriImageList.get(i);
							Uri shareUri = TFFileProvider.getUriForFile(activity, ProviderAuthorities.getAuthority(activity), new File(imageURI.getPath()));
							shareUriList.add(shareUri);
						}

						Intent intentWrite = IntentPathUtil.createMultipleShareIntent(activity, shareUriList, null, "image/*");
						intentWrite.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {
							IntentPathUtil.startShareActivity(activity, intentWrite);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
}
