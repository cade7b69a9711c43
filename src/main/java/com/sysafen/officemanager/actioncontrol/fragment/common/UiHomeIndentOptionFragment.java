/*
 * Shows a horizontal number picker for the current paragraph's left indent and writes each change
 * straight back to the engine. onCreateView reuses the line thickness layout and sets the picker
 * to points, from 0 to 500 in steps of 1. It then seeds the picker from the engine's paragraph
 * info and attaches the listener last. onValueChange rounds the picker's float to a whole number
 * before passing it to setParagraphLeftIndent.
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
 * The indent page's option: the paragraph's left indent, in points (0 to 500).
 */
public class UiHomeIndentOptionFragment extends UiCommonBaseFragment implements UiHorizontalNumberPicker.OnValueChangeListener {

	public static UiHomeIndentOptionFragment newInstance() {
		return new UiHomeIndentOptionFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_line_thickness, container, false);
		UiHorizontalNumberPicker picker = view.findViewById(R.id.line_width);
		picker.setUnit("pt");
		picker.setMinValue(0);
		picker.setMaxValue(500);
		picker.setStep(1);
		// UpdateValues is called once unit, range and step are in place and before setValue, so a
		// new setting belongs above this call.
		picker.UpdateValues();
		picker.setValue(CoCoreFunctionInterface.getInstance().getParagraphInfo().a_LeftMargineValue);
		// The listener is attached after setValue, so seeding the picker with the engine's value
		// cannot reach onValueChange.
		picker.setOnValueChangedListener(this);
		return view;
	}

	@Override
	public void onValueChange(View view, float prevValue, float newValue) {
		// Math.round maps a value such as 12.6 to 13 and 12.4 to 12, since the engine call takes
		// an int.
		CoCoreFunctionInterface.getInstance().setParagraphLeftIndent(Math.round(newValue));
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.common_home_indent_option);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return POPUP_FRAGMENT_WIDTH_DEFAULT;
	}
}
