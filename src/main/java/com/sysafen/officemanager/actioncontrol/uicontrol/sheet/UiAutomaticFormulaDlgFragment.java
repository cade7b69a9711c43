package com.sysafen.officemanager.actioncontrol.uicontrol.sheet;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.officedocument.word.docx.document.viewer.R;

/**
 * The automatic formula chooser: sum, average, count, maximum and minimum, handed on as the
 * engine's function number.
 */
public class UiAutomaticFormulaDlgFragment extends DialogFragment {

	public interface AutomaticFormulaListener {
		void onAutomaticFormulaItemClick(int nType);
	}

	/** The engine's function number of each row: sum 0, average 3, count 4, maximum 1, minimum 2. */
	private static final int[] FUNCTION_TYPES = { 0, 3, 4, 1, 2 };

	private AutomaticFormulaListener mListener;

	public void setListener(AutomaticFormulaListener listener) {
		mListener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String[] items = { getString(R.string.formula_sum), getString(R.string.formula_average),
				getString(R.string.formula_count), getString(R.string.formula_max), getString(R.string.formula_min) };
		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.string_sheet_contextmenu_insert_function)
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (mListener != null)
							mListener.onAutomaticFormulaItemClick(FUNCTION_TYPES[which]);
					}
				})
				.create();
	}
}
