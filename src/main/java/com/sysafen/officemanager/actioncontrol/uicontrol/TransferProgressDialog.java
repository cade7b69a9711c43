/*
 * Shows a transfer dialog that can't be cancelled, with a file name and a progress bar.
 * newInstance stores the title, name and optional size in the arguments. onCreateDialog inflates
 * the view, builds the dialog through DlgFactory and gives the bar either a fixed maximum or
 * indeterminate mode. Callers then push progress through setPrgress and may register dismiss and
 * cancel listeners, which onDestroy and onCancel forward to.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.officedocument.word.docx.document.viewer.R;

public class TransferProgressDialog extends DialogFragment {

	public static final String TAG = "transfer progress";

	private static final String ARG_TITLE = "title";
	private static final String ARG_CONTENT = "name";
	private static final String ARG_CONTENT_SIZE = "size";

	private View m_oView;

	private ProgressBar m_oProgress;
	private TextView m_oNameText;

	private DialogInterface.OnDismissListener m_oOnDismissListener;
	private DialogInterface.OnCancelListener m_oOnCancelListener;

	public static TransferProgressDialog newInstance(String title, String name, long sizd) {

		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CONTENT, name);
		args.putLong(ARG_CONTENT_SIZE, sizd);

		TransferProgressDialog fragment = new TransferProgressDialog();
		fragment.setArguments(args);

		return fragment;
	}

	public static TransferProgressDialog newInstance(String title, String name) {

		Bundle args = new Bundle();
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CONTENT, name);

		TransferProgressDialog fragment = new TransferProgressDialog();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Needs onCreateDialog to have run, since it dereferences the bar without a check. A size
	 * above Integer.MAX_VALUE wraps when cast to int.
	 */
	public void setProgressSize(long size) {
		m_oProgress.setIndeterminate(false);
		m_oProgress.setMax((int) size);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		m_oView = LayoutInflater.from(getActivity()).inflate(R.layout.transfer_progress_layout, null, false);

		m_oProgress = (ProgressBar) m_oView.findViewById(R.id.progress);
		m_oNameText = (TextView) m_oView.findViewById(R.id.progress_name);

		Dialog oDialog = DlgFactory.createDefaultDialogWithView(getActivity(), getArguments().getString(ARG_TITLE), 0, null, null, null, null, m_oView, false,
				new DialogListener() {

					@Override
					public void onClickDialogItem(boolean positive, boolean negative, boolean neutral, int position) {
					}
				});
		oDialog.setCancelable(false);

		m_oNameText.setText(getArguments().getString(ARG_CONTENT));
		// A missing size reads as 0, so fragments from the two-argument newInstance, or created
		// with size 0, show an indeterminate bar.
		if (getArguments().getLong(ARG_CONTENT_SIZE, 0) != 0)
			m_oProgress.setMax((int) getArguments().getLong(ARG_CONTENT_SIZE));
		else
			m_oProgress.setIndeterminate(true);

		return oDialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The dismiss listener is called from onDestroy with a null dialog, so a listener must not
		// use its argument.
		if (m_oOnDismissListener != null)
			m_oOnDismissListener.onDismiss(null);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (m_oOnCancelListener != null)
			m_oOnCancelListener.onCancel(dialog);
	}

	/**
	 * Does nothing until onCreateDialog has created the bar.
	 */
	public void setPrgress(int value) {
		if (m_oProgress != null)
			m_oProgress.setProgress(value);
	}

	/**
	 * Requires the view from onCreateDialog. It returns the name shown, which came from the
	 * arguments.
	 */
	public String getContentText() {
		return m_oNameText.getText().toString();
	}

	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		m_oOnDismissListener = listener;
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		m_oOnCancelListener = listener;
	}
}
