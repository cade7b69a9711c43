package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A sheet's column width or row height field: the current value (in the engine's hundredths, over
 * 100), typed on the dialog's keypad or the platform's keyboard; the subclass tells its listener
 * of the focus and of whether a value is typed.
 */
abstract class UiSheetSizeFieldView extends LinearLayout {

    private final EditText mEditText;

    UiSheetSizeFieldView(Context context, float value) {
        super(context);
        mEditText = new EditText(context);
        mEditText.setSingleLine();
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEditText.setText(value == (int) value ? Integer.toString((int) value) : Float.toString(value));
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus)
                onHasFocus(mEditText);
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onConfirmStateChanged(s.length() > 0);
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract void onHasFocus(EditText editText);

    protected abstract void onConfirmStateChanged(boolean confirm);

    public EditText getEditText() {
        return mEditText;
    }

    public void setUseCustomKeypad(boolean use) {
        mEditText.setShowSoftInputOnFocus(!use);
    }
}
