/*
 * Shows a dialog with two text fields, horizontal then vertical axis title; OK sends both texts to
 * the engine in one call and closes, Cancel just closes.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;

/**
 * The selected chart's axis titles: the horizontal and the vertical axis's title (an empty one
 * takes the title away).
 */
public class UiChartElementAxisTitleFragment extends UiCommonBaseDialogFragment {

	private EditText mHorizontal;
	private EditText mVertical;

	public static UiChartElementAxisTitleFragment newInstance() {
		return new UiChartElementAxisTitleFragment();
	}

	@Override
	protected int getLayoutId() {
		// Borrows the column width dialog's layout for its frame and container; its keypad is
		// hidden in initLayout.
		return R.layout.p7_column_width;
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_panel_chart_axis_title);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		mView.findViewById(R.id.ui_keypad_view).setVisibility(android.view.View.GONE);
		LinearLayout container = mView.findViewById(R.id.container);
		container.setOrientation(LinearLayout.VERTICAL);
		// Both fields start empty and are not filled from the chart, so OK sends whatever is
		// typed, blank included.
		mHorizontal = new EditText(requireContext());
		mHorizontal.setHint(R.string.ui_chart_axis_horizontal);
		mVertical = new EditText(requireContext());
		mVertical.setHint(R.string.ui_chart_axis_vertical);
		container.addView(mHorizontal);
		container.addView(mVertical);
	}

	@Override
	protected void onOKButtonClick() {
		// Both titles go together, so a field left blank on OK is sent for that axis too.
		CoCoreFunctionInterface.getInstance().setChartAxisTitle(mHorizontal.getText().toString(), mVertical.getText().toString());
		dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected int getDialogWidth() {
		return 320;
	}
}
