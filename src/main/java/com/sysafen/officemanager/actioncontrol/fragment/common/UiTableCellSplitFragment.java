/*
 * Runs a dialog with two number pickers for the rows and columns that each selected cell splits
 * into. initLayout finds both pickers in the inflated view, limits each to 1 through 10 and
 * preselects two columns. OK passes both values to splitCell and closes the dialog; Cancel only
 * closes it.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;

/**
 * Splits the selected table cells: the rows and columns that each cell becomes.
 */
public class UiTableCellSplitFragment extends UiCommonBaseDialogFragment {

	private NumberPicker mRows;
	private NumberPicker mColumns;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_table_cell_split;
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.ui_table_cell_split);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		// mView is the base dialog's inflated layout; both ids must exist in
		// dialog_table_cell_split.
		mRows = mView.findViewById(R.id.cell_split_rows);
		mColumns = mView.findViewById(R.id.cell_split_columns);
		for (NumberPicker picker : new NumberPicker[] { mRows, mColumns }) {
			picker.setMinValue(1);
			picker.setMaxValue(10);
		}
		// Rows stay at the picker's minimum of 1, so by default each cell splits into 1 row and 2
		// columns.
		mColumns.setValue(2);
	}

	@Override
	protected void onOKButtonClick() {
		// Rows go first and columns second, as splitCell takes them.
		CoCoreFunctionInterface.getInstance().splitCell(mRows.getValue(), mColumns.getValue());
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected int getDialogWidth() {
		return 300;
	}
}
