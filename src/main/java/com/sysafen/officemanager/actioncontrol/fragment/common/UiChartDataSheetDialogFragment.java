package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.privenex.CommonContext;
import com.privenex.office.common.EvObjectProc;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.uicontrol.common.DataSheetActivity;

/**
 * The selected chart's data sheet on a tablet. The sheet's grid and its editing are
 * DataSheetActivity's, which the phones open directly: showing this opens it for the current
 * document kind, then tells the show listener.
 */
public class UiChartDataSheetDialogFragment {

	private DialogInterface.OnShowListener mShowListener;

	/** The sheet reads the selected chart from the engine, the object handler's selection. */
	public static UiChartDataSheetDialogFragment getInstance(EvObjectProc objectProc) {
		return new UiChartDataSheetDialogFragment();
	}

	public void setOnShowListener(DialogInterface.OnShowListener listener) {
		mShowListener = listener;
	}

	public void show() {
		Activity activity = CommonContext.getEditViewer();
		if (activity == null)
			return;
		Intent intent = new Intent(activity, DataSheetActivity.class);
		intent.putExtra("doctype", CoCoreFunctionInterface.getInstance().getCurrentDocType());
		activity.startActivity(intent);
		if (mShowListener != null)
			mShowListener.onShow(null);
	}

	/** The data sheet closes itself; nothing is left open here. */
	public void dismiss() {
	}
}
