/*
 * A row height field that forwards the base field's focus and has-text events to a
 * RowHeightConfirmListener.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.Context;
import android.widget.EditText;

/** The sheet's row height field. */
public class UiRowHeightView extends UiSheetSizeFieldView {

    public interface RowHeightConfirmListener {
        void OnRowHeightHasFocus(EditText editText);

        void OnRowHeightConfirmStateChanged(boolean bConfirm);
    }

    private RowHeightConfirmListener mListener;

    public UiRowHeightView(Context context, float value) {
        super(context, value);
    }

    public void setRowHeightConfirmListener(RowHeightConfirmListener listener) {
        mListener = listener;
    }

    @Override
    protected void onHasFocus(EditText editText) {
        // Events that arrive before setRowHeightConfirmListener, or after it is given null, are
        // dropped.
        if (mListener != null)
            mListener.OnRowHeightHasFocus(editText);
    }

    @Override
    protected void onConfirmStateChanged(boolean confirm) {
        // confirm is true when the field holds any text and false once it has been emptied.
        if (mListener != null)
            mListener.OnRowHeightConfirmStateChanged(confirm);
    }
}
