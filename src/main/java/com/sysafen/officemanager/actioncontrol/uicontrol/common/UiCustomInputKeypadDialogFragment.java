/*
 * A dialog that edits one number with an on-screen keypad. newInstance stores the title,
 * description, start value, bounds, keypad button type and formatter in fields. initLayout builds
 * a single-line EditText that shows the start value and ties the keypad to it. On OK the text is
 * parsed and clamped, and the value goes to the listener before the dialog is dismissed.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.UiKeyPadView;
import com.sysafen.officemanager.actioncontrol.customwidget.UiHorizontalNumberPicker;
import com.sysafen.officemanager.actioncontrol.fragment.UiCommonBaseDialogFragment;

/**
 * A number typed on a keypad: the value that the dialog starts from, kept between a lower and an
 * upper bound when they differ, goes to the listener on OK.
 */
public class UiCustomInputKeypadDialogFragment extends UiCommonBaseDialogFragment {

    public interface UiCustomInputKeypadDialogListener {
        void onValueChanged(float fValue);
    }

    private int mTitleResId;
    private int mDescriptionResId;
    private UiCustomInputKeypadDialogListener mListener;
    private float mValue;
    private float mMin;
    private float mMax;
    private UiHorizontalNumberPicker.UniversialButtonType mButtonType;
    private UiHorizontalNumberPicker.Formatter mFormatter;
    private EditText mEditText;

    public static UiCustomInputKeypadDialogFragment newInstance(int titleResId, int descriptionResId, UiCustomInputKeypadDialogListener listener,
            float value, float min, float max, UiHorizontalNumberPicker.UniversialButtonType buttonType, UiHorizontalNumberPicker.Formatter formatter) {
        UiCustomInputKeypadDialogFragment dialog = new UiCustomInputKeypadDialogFragment();
        dialog.mTitleResId = titleResId;
        dialog.mDescriptionResId = descriptionResId;
        dialog.mListener = listener;
        dialog.mValue = value;
        dialog.mMin = min;
        dialog.mMax = max;
        dialog.mButtonType = buttonType;
        dialog.mFormatter = formatter;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.p7_column_width;
    }

    @Override
    protected String getTitleString(Context context) {
        // A title id of 0 means there is no title string.
        return mTitleResId != 0 ? context.getString(mTitleResId) : null;
    }

    @Override
    protected void initLayout(Dialog dialog) {
        // An id of 0 leaves the layout's name text as it is.
        if (mDescriptionResId != 0)
            ((TextView) mView.findViewById(R.id.name)).setText(mDescriptionResId);
        mEditText = new EditText(requireContext());
        mEditText.setSingleLine();
        // Without a formatter the start value shows as Float.toString gives it, e.g. 12 shows as
        // 12.0.
        mEditText.setText(mFormatter != null ? mFormatter.format(mValue) : Float.toString(mValue));
        // Only the keypad types here; the platform keyboard stays down when the field gets focus.
        mEditText.setShowSoftInputOnFocus(false);
        ((android.widget.LinearLayout) mView.findViewById(R.id.container)).addView(mEditText);
        UiKeyPadView keyPad = mView.findViewById(R.id.ui_keypad_view);
        keyPad.setUniversialButtonType(mButtonType);
        keyPad.setEditText(mEditText);
    }

    @Override
    protected void onOKButtonClick() {
        float value;
        try {
            value = Float.parseFloat(mEditText.getText().toString());
        } catch (NumberFormatException e) {
            // Text that is not a number, including an empty field, falls back to the starting
            // value.
            value = mValue;
        }
        // The bounds apply only when min is below max, so equal bounds such as 0 and 0 mean no
        // limit. With min 1 and max 100, a typed 250 becomes 100 and 0.5 becomes 1.
        if (mMin < mMax)
            value = Math.max(mMin, Math.min(mMax, value));
        if (mListener != null)
            mListener.onValueChanged(value);
        // The dialog is dismissed after the listener call, whether or not a listener was set.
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
