/*
 * Builds two number fields and a keep-ratio check box in code, and tells a ResizeConfirmListener
 * which field has focus and whether the input can be confirmed. Typing into a field marks the view
 * modified. With the ratio kept and both original sizes above 0, typing also rewrites the other
 * field from the original proportions. Text set by code runs under mUpdating, so it neither marks
 * the view modified nor feeds back into the watchers.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;

/**
 * The resize fields of the object dialogs: a width and a height, and a box that keeps their
 * ratio. A field left empty leaves that side as it is (its size reads -1).
 */
public class UiResizeView extends LinearLayout {

    public interface ResizeConfirmListener {
        void OnResizeConfirmStateChanged(boolean bConfirm);

        void OnResizeHasFocus(EditText editText);
    }

    private final EditText mWidthEdit;
    private final EditText mHeightEdit;
    private final CheckBox mKeepRatio;
    private ResizeConfirmListener mListener;
    private EditText mCurrentEdit;
    /**
     * The original sizes are -1 until setOriginWidth or setOriginHeight runs, and keepRatio does
     * nothing while either is 0 or less.
     */
    private float mOriginWidth = -1;
    private float mOriginHeight = -1;
    private boolean mModified;
    /**
     * True while code sets a field's text, so the watchers skip those changes.
     */
    private boolean mUpdating;

    public UiResizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mWidthEdit = addField(R.string.ui_resize_width);
        mHeightEdit = addField(R.string.ui_resize_height);
        LinearLayout keepRatioRow = new LinearLayout(context);
        keepRatioRow.setId(R.id.resize_dialog_keep_ratio);
        mKeepRatio = new CheckBox(context);
        mKeepRatio.setText(R.string.ui_resize_keep_ratio);
        keepRatioRow.addView(mKeepRatio);
        addView(keepRatioRow);
        // Width counts as the current field until a field gains focus, so getCurrentEdit never
        // returns null.
        mCurrentEdit = mWidthEdit;
    }

    private EditText addField(int hint) {
        final EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setSingleLine();
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mCurrentEdit = edit;
                if (mListener != null)
                    mListener.OnResizeHasFocus(edit);
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mUpdating)
                    return;
                mModified = true;
                // keepRatio runs before the listener call so that isValid sees both fields after
                // the other side has been rewritten.
                keepRatio(edit);
                if (mListener != null)
                    mListener.OnResizeConfirmStateChanged(isValid());
            }
        });
        addView(edit);
        return edit;
    }

    /** With the ratio kept, the other side follows the side typed in. */
    private void keepRatio(EditText changed) {
        if (!mKeepRatio.isChecked() || mOriginWidth <= 0 || mOriginHeight <= 0)
            return;
        float value = parse(changed);
        // Empty input (-1) or unparsable input (NaN) leaves the other field as it is.
        if (value < 0 || Float.isNaN(value))
            return;
        mUpdating = true;
        // For example, originals of 200 by 100 and a width typed as 50 give a height of 50 * 100 /
        // 200 = 25, shown as 25.
        if (changed == mWidthEdit)
            mHeightEdit.setText(format(value * mOriginHeight / mOriginWidth));
        else
            mWidthEdit.setText(format(value * mOriginWidth / mOriginHeight));
        mUpdating = false;
    }

    private static String format(float value) {
        // Whole values drop the fraction, so 25.0 shows as 25; other values keep the
        // Float.toString form, such as 12.5.
        return value == (int) value ? Integer.toString((int) value) : Float.toString(value);
    }

    private static float parse(EditText edit) {
        try {
            // An empty field reads as -1, which stands for leaving that side unchanged.
            return edit.getText().length() == 0 ? -1 : Float.parseFloat(edit.getText().toString());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    /** Each side is empty or a size above 0. */
    private boolean isValid() {
        float width = parse(mWidthEdit), height = parse(mHeightEdit);
        // Empty fields pass, since -1 is neither NaN nor 0; only unparsable text or a 0 makes the
        // result false.
        return !Float.isNaN(width) && !Float.isNaN(height) && width != 0 && height != 0;
    }

    public void setResizeConfirmListener(ResizeConfirmListener listener) {
        mListener = listener;
        // The listener is told the current state at once, so it must not be null.
        listener.OnResizeConfirmStateChanged(isValid());
    }

    public void setEnableKeepRatio(boolean enable) {
        mKeepRatio.setEnabled(enable);
        // Disabling the box also unchecks it, and setKeepRatio cannot check a disabled box.
        if (!enable)
            mKeepRatio.setChecked(false);
    }

    public void setKeepRatio(boolean keep) {
        mKeepRatio.setChecked(keep && mKeepRatio.isEnabled());
    }

    public boolean getKeepRatio() {
        return mKeepRatio.isChecked();
    }

    public void setOriginWidth(float width) {
        mOriginWidth = width;
        // The guard means loading the original size neither sets mModified nor calls the listener.
        mUpdating = true;
        mWidthEdit.setText(format(width));
        mUpdating = false;
    }

    public void setOriginHeight(float height) {
        mOriginHeight = height;
        mUpdating = true;
        mHeightEdit.setText(format(height));
        mUpdating = false;
    }

    /** The custom keypad types into the fields, so the platform's keyboard stays down. */
    public void setUseCustomKeypad(boolean use) {
        mWidthEdit.setShowSoftInputOnFocus(!use);
        mHeightEdit.setShowSoftInputOnFocus(!use);
    }

    public EditText getCurrentEdit() {
        return mCurrentEdit;
    }

    public String getWidthValue() {
        return mWidthEdit.getText().toString();
    }

    public String getHeightValue() {
        return mHeightEdit.getText().toString();
    }

    public boolean isModified() {
        return mModified;
    }

    public float getResizeWidth() {
        return parse(mWidthEdit);
    }

    public float getResizeHeight() {
        return parse(mHeightEdit);
    }
}
