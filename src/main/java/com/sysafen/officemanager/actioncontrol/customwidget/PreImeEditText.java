package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An edit text that hands each key to its listener before the input method sees it.
 */
public class PreImeEditText extends EditText {

	private OnKeyPreImeListener mOnKeyPreImeListener;

	public PreImeEditText(Context context) {
		super(context);
	}

	public PreImeEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
		mOnKeyPreImeListener = listener;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event) {
		if (mOnKeyPreImeListener != null && mOnKeyPreImeListener.onKeyPreIme(keyCode, event))
			return true;
		return super.onKeyPreIme(keyCode, event);
	}
}
