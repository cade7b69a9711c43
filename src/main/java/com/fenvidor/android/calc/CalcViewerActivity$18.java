/*
 * Builds an AlertDialog from the given builder, adds a positive button labelled with
 * oom_error_continue_label, and shows it. The button has a null click listener, so pressing it
 * only dismisses the dialog.
 */
package com.fenvidor.android.calc;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenvidor.android.calc.viewer.R;

final class CalcViewerActivity$18 implements Runnable {
	public final CalcViewerActivity activity;
	public final AlertDialog.Builder builder;

	public CalcViewerActivity$18(CalcViewerActivity activity, AlertDialog.Builder builder) {
		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public final void run() {
		AlertDialog dialog = builder.create();
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, (CharSequence) activity.getString(R.string.oom_error_continue_label),
				(DialogInterface.OnClickListener) null);
		dialog.show();
	}
}
