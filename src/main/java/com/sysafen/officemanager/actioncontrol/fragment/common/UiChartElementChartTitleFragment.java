/*
 * Shows a dialog with one single-line text field; OK sends its text to the engine as the selected
 * chart's title and closes, Cancel closes without a change.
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
 * The selected chart's title (an empty one takes the title away).
 */
public class UiChartElementChartTitleFragment extends UiCommonBaseDialogFragment {

	private EditText mTitle;

	public static UiChartElementChartTitleFragment newInstance() {
		return new UiChartElementChartTitleFragment();
	}

	@Override
	protected int getLayoutId() {
		// Same borrowed layout as the axis title dialog, its keypad hidden in initLayout.
		return R.layout.p7_column_width;
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_chart_element_chart_title);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		mView.findViewById(R.id.ui_keypad_view).setVisibility(android.view.View.GONE);
		// Starts empty rather than holding the chart's present title, so OK sends only what was
		// typed.
		mTitle = new EditText(requireContext());
		// Single-line, so Enter adds no line break to the title.
		mTitle.setSingleLine();
		((LinearLayout) mView.findViewById(R.id.container)).addView(mTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected void onOKButtonClick() {
		CoCoreFunctionInterface.getInstance().setChartTitle(mTitle.getText().toString());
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
