package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * A radio button of a segmented choice: its text stands in the middle of the button.
 */
public class UiCenteredRadioButton extends RadioButton {

	public UiCenteredRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}
}
