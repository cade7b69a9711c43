/*
 * Mirrors an export task's lifecycle onto the share handler's progress dialog: it shows the dialog
 * before the run, dismisses it afterwards (and finishes the activity when exit is set), and
 * forwards progress values. WriteViewerShareHandler attaches one, with exit false, to each
 * exporter it starts.
 */
package com.fenvidor.android.write.ni.viewer;

import com.fenvidor.android.common.concurrent.IMsoArray;

class ExportListener extends IMsoArray<Integer, Object> {

	boolean			exit;
	final WriteViewerShareHandler	shareHandler;

	public ExportListener(final WriteViewerShareHandler shareHandler,
	        boolean exit) {
		super();
		this.shareHandler = shareHandler;
		this.exit = exit;
	}

	@Override
	public void onCancelled() {
	}

	@Override
	public void onPostExecute(Object result) {
		shareHandler.activity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				shareHandler.mProgressDialog.dismiss();
				if (exit) {
					shareHandler.activity.finish();
				}
			}
		});
	}

	@Override
	public void onPreExecute() {
		shareHandler.activity.getHandler().post(new Runnable() {
			@Override
			public void run() {
				shareHandler.mProgressDialog.show();
			}
		});
	}

	@Override
	public void onProgressUpdate(Integer... values) {
		// Only the first value is read, because the exporters publish a single value at a time: a
		// page index or a filter percent.
		shareHandler.mProgressDialog.setProgress(values[0]);
	}
}
