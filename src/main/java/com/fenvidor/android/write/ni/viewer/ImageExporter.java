/*
 * Base for the page-image export tasks, holding their share handler and letting PageImageMaker
 * publish page progress from outside the task.
 */
package com.fenvidor.android.write.ni.viewer;

import com.fenvidor.android.common.concurrent.ListenableAsyncTask;

abstract class ImageExporter extends ListenableAsyncTask<Object, Integer, Object> {
	final WriteViewerShareHandler shareHandler;

	ImageExporter(WriteViewerShareHandler shareHandler) {
		super();
		this.shareHandler = shareHandler;
	}

	public void updateProgress(int page) {
		publishProgress(page);
	}
}
