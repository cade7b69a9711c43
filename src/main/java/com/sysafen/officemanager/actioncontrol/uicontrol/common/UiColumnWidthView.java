/*
 * A column width field that forwards the base field's focus and has-text events to a
 * ColumnWidthConfirmListener.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.Context;
import android.widget.EditText;

/** The sheet's column width field. */
public class UiColumnWidthView extends UiSheetSizeFieldView {

    public interface ColumnWidthConfirmListener {
        void OnColumnWidthHasFocus(EditText editText);

        void OnColumnWidthConfirmStateChanged(boolean bConfirm);
    }

    private ColumnWidthConfirmListener mListener;

    public UiColumnWidthView(Context context, float value) {
        super(context, value);
    }

    public void setColumnWidthConfirmListener(ColumnWidthConfirmListener listener) {
        mListener = listener;
    }

    @Override
    protected void onHasFocus(EditText editText) {
        // Events that arrive before setColumnWidthConfirmListener, or after it is given null, are
        // dropped.
        if (mListener != null)
            mListener.OnColumnWidthHasFocus(editText);
    }

    @Override
    protected void onConfirmStateChanged(boolean confirm) {
        // confirm is true when the field holds any text and false once it has been emptied.
        if (mListener != null)
            mListener.OnColumnWidthConfirmStateChanged(confirm);
    }
}
