/*
 * Shows a dialog for choosing the row and column count of a new table, keeping a tappable table
 * preview and two wheel pickers in step. Changes made in the preview are pushed into the pickers
 * through its change listener. Picker changes arrive as handler messages tagged with a spin type
 * and resize the preview. default_column and default_row track the current choice and seed the
 * preview and pickers when the layout is built. OK sends the rows and then the columns to the
 * engine, either replacing the current table or inserting a new one, and then closes the dialog.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.util.DeviceUtil;
import com.sysafen.officemanager.actioncontrol.customwidget.WheelButtonVertical;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;
import com.sysafen.officemanager.actioncontrol.fragment.UiNavigationController;
import com.sysafen.officemanager.actioncontrol.uicontrol.UiTableView;
import com.sysafen.officemanager.docword.UxWordEditBaseActivity;
import com.officedocument.word.docx.document.viewer.R;

public class UiInsertTableFragment extends UiCommonBaseDialogFragment {

	public static final String TAG = "InsertTable";

	/**
	 * Message codes that tell mHandler which picker changed.
	 */
	private static final int SPIN_TYPE_COLS = 1;
	private static final int SPIN_TYPE_ROWS = 2;
	private UiTableView mTableView;
	/**
	 * Current choice, starting at 2x2. Both listeners and the handler update it, and onDestroyView
	 * resets it.
	 */
	private int default_column = 2;
	private int default_row = 2;
	private WheelButtonVertical mColumnNumberPicker2 = null;
	private WheelButtonVertical mRowNumberPicker2 = null;

	@Override
	protected int getLayoutId() {
		// landscape layout for handsets
		if (DeviceUtil.isHandSet(getActivity())) {
			switch (getActivity().getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_LANDSCAPE:
					return R.layout.frame_insert_table_land;
				case Configuration.ORIENTATION_PORTRAIT:
					return R.layout.frame_insert_table;
				default:
					return R.layout.frame_insert_table;
			}
		} else {
			return R.layout.frame_insert_table;
		}
	}

	@Override
	protected void onOKButtonClick() {

		// The host activity must be a UxDocEditorBase for this cast. Both engine calls take rows
		// first and columns second.
		UxDocEditorBase docEditor = ((UxDocEditorBase) UiNavigationController.getInstance().getActivity());
		if (docEditor.isReplaceTable()) {
			CoCoreFunctionInterface.getInstance().insertTableEx(mRowNumberPicker2.getIntData(), mColumnNumberPicker2.getIntData(), 0, true);
		} else {
			CoCoreFunctionInterface.getInstance().insertTable(mRowNumberPicker2.getIntData(), mColumnNumberPicker2.getIntData(), 0);
			Activity activity = UiNavigationController.getInstance().getActivity();
			// After a plain insert, only the word editor asks to show the keyboard.
			if (activity instanceof UxWordEditBaseActivity) {
				docEditor.insertObjectShowImeIgnoreRibbon();
			}
		}
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_panel_insert_table_creat_table);
	}

	@Override
	public void onDestroyView() {
		// Reset so that the next view built starts at 2x2 rather than the last choice.
		default_column = 2;
		default_row = 2;
		super.onDestroyView();
	}

	@Override
	protected void initLayout(Dialog dialog) {

		mTableView = (UiTableView) mView.findViewById(R.id.tableview);
		// Sized before its listener is attached, while both pickers are still null, so this first
		// size cannot call back into them.
		mTableView.setTableSize(default_column, default_row, false);
		mTableView.setOnTableChangeListener(new UiTableView.OnTableChangeListener() {
			@Override
			public void onRowChanged(int row) {
				mRowNumberPicker2.setSelection(row);
				default_row = row;
			}

			@Override
			public void onColumnChanged(int column) {
				mColumnNumberPicker2.setSelection(column);
				default_column = column;
			}
		});

		mTableView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Moves focus to the preview, so a focused picker loses focus and its listener
				// hides the keyboard. Returning false lets the preview still handle the touch.
				v.requestFocus();
				return false;
			}
		});

		mTableView.setFocusable(true);
		mTableView.setFocusableInTouchMode(true);

		// column numberpicker
		mColumnNumberPicker2 = (WheelButtonVertical) mView.findViewById(R.id.column_numberpicker2);
		mColumnNumberPicker2.initLayout(getActivity(), 2, 0);
		mColumnNumberPicker2.addIntData(1, 20, 21, 1, 2, -1);
		mColumnNumberPicker2.setSelection(default_column);
		mColumnNumberPicker2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}

		});
		mColumnNumberPicker2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Runs on both gaining and losing focus, because hasFocus is not checked.
				InputMethodManager im = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		// The tag passed here is the msg.what value that mHandler uses to tell the two pickers
		// apart.
		mColumnNumberPicker2.addHandler(mHandler, SPIN_TYPE_COLS);

		// row numberpicker
		mRowNumberPicker2 = (WheelButtonVertical) mView.findViewById(R.id.row_numberpicker2);
		mRowNumberPicker2.initLayout(getActivity(), 2, 1);
		mRowNumberPicker2.addIntData(1, 30, 31, 1, 2, -1);
		mRowNumberPicker2.setSelection(default_row);
		mRowNumberPicker2.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}

		});
		mRowNumberPicker2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager im = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

		mRowNumberPicker2.addHandler(mHandler, SPIN_TYPE_ROWS);
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == SPIN_TYPE_COLS) {
				int column = mColumnNumberPicker2.getIntData();

				// The resize and notify run only when the value differs, keeping the preview's
				// other dimension. Example: at 3 columns by 4 rows, choosing 5 columns resizes the
				// preview to 5x4.
				if (mTableView.getSelectedColumn() != column) {
					mTableView.setTableSize(column, mTableView.getSelectedRow(), false);
					mTableView.onTableChanged();
				}
				// Saved even when the preview already matched.
				default_column = column;
			} else if (msg.what == SPIN_TYPE_ROWS) {
				int nRow = mRowNumberPicker2.getIntData();

				if (mTableView.getSelectedRow() != nRow) {
					mTableView.setTableSize(mTableView.getSelectedColumn(), nRow, false);
					mTableView.onTableChanged();
				}
				default_row = nRow;
			}

		}
	};

	@Override
	protected int getDialogWidth() {
		return 380;
	}

	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}

	@Override
	protected boolean needReCreateViewOnOrientationChanged() {
		// The view is rebuilt on rotation, so getLayoutId can choose the layout for the new
		// orientation.
		return true;
	}
}
