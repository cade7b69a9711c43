/*
 * Shows a horizontal number picker for the selected shape's outline width and sends each change to
 * the engine. onCreateView keeps the inflated view, the engine instance and the picker in fields.
 * It sets the picker to points, from 0.25 to 100 in steps of 0.25, and seeds it from
 * getShapeLineWidth. The listener is attached only after that. onValueChange passes the float on
 * unrounded.
 */
package com.sysafen.officemanager.actioncontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseFragment;

/**
 * The width of the selected object's outline, in points (0.25 to 100).
 */
public class UiLineThicknessFragment extends UiCommonBaseFragment implements UiHorizontalNumberPicker.OnValueChangeListener {

	protected View mView;
	/**
	 * Assigned in onCreateView and used by onValueChange, so it is null until the view has been
	 * created.
	 */
	protected CoCoreFunctionInterface mCoreInterface;
	protected UiHorizontalNumberPicker mLlWidthValue;

	public static UiLineThicknessFragment newInstance() {
		return new UiLineThicknessFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_line_thickness, container, false);
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		mLlWidthValue = mView.findViewById(R.id.line_width);
		mLlWidthValue.setUnit("pt");
		mLlWidthValue.setMinValue(0.25F);
		mLlWidthValue.setMaxValue(100.0F);
		// Unlike the indent picker, the step is fractional, so values such as 1.75 stay floats all
		// the way to the engine.
		mLlWidthValue.setStep(0.25F);
		mLlWidthValue.UpdateValues();
		mLlWidthValue.setValue(mCoreInterface.getShapeLineWidth());
		// Attached after setValue, so the seeded width is not sent back to the engine.
		mLlWidthValue.setOnValueChangedListener(this);
		return mView;
	}

	@Override
	public void onValueChange(View view, float prevValue, float newValue) {
		// The picker's float goes to the engine unchanged, e.g. 2.25 stays 2.25 pt.
		mCoreInterface.setShapeLineWidth(newValue, true);
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_format_thickness);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return POPUP_FRAGMENT_WIDTH_DEFAULT;
	}
}
