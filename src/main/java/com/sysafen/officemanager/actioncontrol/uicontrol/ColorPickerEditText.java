/*
 * An EditText that tells a registered listener when the Back key is released while the field has
 * focus, before the input method consumes that key.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ColorPickerEditText extends EditText {
	OnEditTextBackPressedListener listener = null;

	public ColorPickerEditText(Context context) {
		super(context);
	}

	public ColorPickerEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorPickerEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnEditTextBackPressedListener(OnEditTextBackPressedListener l) {
		listener = l;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only ACTION_UP is reported, so one press notifies once. Returning false lets normal Back
		// handling, such as hiding the keyboard, carry on.
		if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
			if (listener != null) {
				listener.onEditTextBackPressed(this);
			}
		}

		return false;
	}

	public interface OnEditTextBackPressedListener {
		public void onEditTextBackPressed(EditText editText);
	}

}
