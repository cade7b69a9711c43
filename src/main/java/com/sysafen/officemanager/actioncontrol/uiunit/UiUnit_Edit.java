package com.sysafen.officemanager.actioncontrol.uiunit;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;

/** The ui unit of a text field (a style of 0 is the plain one). */
public class UiUnit_Edit extends UiUnitView {

    private final EditText mEditText;

    public UiUnit_Edit(Context context, int style) {
        mEditText = new EditText(context);
        mEditText.setSingleLine();
    }

    public EditText getNativeView() {
        return mEditText;
    }

    /** The fewest characters that the field asks for: the dialog that holds it checks them. */
    public void setMinEditSize(int size) {
    }

    /** The most characters that the field takes (0: no limit). */
    public void setMaxEditSize(int size) {
        mEditText.setFilters(size > 0 ? new InputFilter[] { new InputFilter.LengthFilter(size) } : new InputFilter[0]);
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    public void setSelectionAtEnd() {
        mEditText.setSelection(mEditText.getText().length());
    }
}
