/*
 * Shows a title-less dialog fragment with one edit field and a done button, anchored to the bottom
 * of the screen at full width behind a light dim. The field starts out holding the value of text.
 * Giving it focus asks the window to keep the soft keyboard visible, and done dismisses the
 * dialog. When the view is destroyed, a registered cancel listener receives the dialog object.
 */
package com.fenvidor.android.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvidor.android.common.R;

public class TextEditDialog extends DialogFragment {

	private Dialog dialog;
	private String text;
	private Context context;
	private DialogInterface.OnCancelListener cancelListener;
	private TextEditCallback callback;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		this.dialog = new Dialog(getActivity());
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater li = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout rootView = (LinearLayout)li.inflate(R.layout.textedit_dialog, null);
		final EditText editText = (EditText)rootView.findViewById(R.id.textedit_edit);
		editText.setText(text);

		// Captured so the anonymous listeners can reach this fragment's private fields through the
		// static accessors.
		final TextEditDialog dialogFragment = this;

		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public final void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					// The soft input mode is set on the dialog's window each time the field gains
					// focus; losing focus leaves it unchanged.
					TextEditDialog.getDialogOf(dialogFragment).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});

		rootView.findViewById(R.id.textedit_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				if (TextEditDialog.getCallbackOf(dialogFragment) != null) {
					editText.getText().toString();
				}
				TextEditDialog.getDialogOf(dialogFragment).dismiss();
			}
		});

		this.dialog.setContentView(rootView);

		// The window attributes are read, changed and written back after setContentView. BOTTOM
		// anchors the dialog to the lower edge of the screen, and 0.2 dims what lies behind it
		// only slightly.
		WindowManager.LayoutParams params = this.dialog.getWindow().getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.dimAmount = 0.2F;
		this.dialog.getWindow().setAttributes(params);

		return this.dialog;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Runs on every view destruction, including after the done button dismisses the dialog,
		// not only when the user cancels.
		if (this.cancelListener != null) {
			this.cancelListener.onCancel(this.dialog);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The size is applied here, once the dialog window is showing.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public static Dialog getDialogOf(TextEditDialog textEditDialog) {
		return textEditDialog.dialog;
	}

	public static TextEditCallback getCallbackOf(TextEditDialog textEditDialog) {
		return textEditDialog.callback;
	}
}
