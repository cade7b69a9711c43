/*
 * Saves the whole document as a PDF through the native interface, then passes the file to the
 * share handler unless the save ran out of memory or the run was cancelled. While it runs, the
 * task is the activity's filter listener, so native filtering percentages become task progress.
 * cancel sets the canceled flag, and if the task cancel succeeds it also asks native filtering to
 * stop.
 */
package com.fenvidor.android.write.ni.viewer;

import com.tf.ni.NativeInterface;
import com.fenvidor.android.common.concurrent.ListenableAsyncTask;
import com.fenvidor.android.write.ni.R;
import com.fenvidor.android.write.ni.WriteFilterListener;

class PdfExporter extends ListenableAsyncTask<Object, Integer, Object> implements WriteFilterListener {

	AbstractWriteActivity	activity;
	/**
	 * Volatile because cancel writes it from the UI thread while doInBackground reads it after the
	 * save.
	 */
	private volatile boolean	canceled	= false;
	public final WriteViewerShareHandler shareHandler;

	public PdfExporter(WriteViewerShareHandler shareHandler, AbstractWriteActivity activity) {
		super();
		this.shareHandler = shareHandler;
		this.activity = activity;
	}

	/**
	 * Native filtering is asked to stop only when the task cancel succeeds. canceled is set
	 * first and suppresses sharing of the file.
	 */
	public void cancel() {
		canceled = true;
		if (super.cancel(true)) {
			int docType = activity.getDocType();
			int docId = activity.getDocId();
			activity.getWriteInterface().requestStopFiltering(docType, docId);
		}
	}

	@Override
	public Object doInBackground(Object... params) {

		final int PARAM_COUNT = 2;

		// Expects exactly the activity and the PDF output path.
		if (params.length != PARAM_COUNT)
			return null;

		activity.setFilterListener(this);

		try {
			activity = (AbstractWriteActivity) params[0];
			int docType = activity.getDocType();
			int docId = activity.getDocId();
			NativeInterface writeInterface = activity.getWriteInterface();

			String pdfFilePath = (String) params[1];
			activity.setSyncExportMode(true);

			// Exports from page 0 through the activity's total page count, blocking until the
			// native save returns an error code.
			int errCode = writeInterface.saveAsPDF(docType, docId, pdfFilePath, 0, activity.getTotalPageCount(), false);

			activity.setSyncExportMode(false);

			// not enough memory
			if (errCode == 12) {
				// The toast is posted to the UI thread because this method runs on the task's
				// worker thread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						activity.getWriteUIManager().showToastMessage(activity.getString(R.string.msg_not_enough_memory));
					}
				});

			} else if (!canceled) {
				String resultfileName = activity.getFileName();
				shareHandler.sendResultFile(resultfileName, pdfFilePath);

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Cleared in finally, so filtering callbacks stop reaching this task whether the save
			// returned or threw.
			activity.setFilterListener(null);
		}

		return null;
	}

	@Override
	public void onFilterEnded(int result) {
	}

	@Override
	public void onFilterStarted(int filter, int percent) {
	}

	@Override
	public void onFiltering(int filter, int percent) {
		publishProgress(percent);
	}
}
