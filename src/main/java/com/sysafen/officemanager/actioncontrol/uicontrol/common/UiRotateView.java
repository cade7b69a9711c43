/*
 * Holds one integer field for an angle and reports its focus and whether it can be confirmed to a
 * RotateConfirmListener. On execute a valid angle goes to
 * CoCoreFunctionInterface.setShapeRotateAngle. setOriAngle loads the current angle without marking
 * the view modified.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The rotation field of the object dialogs: an angle of 0 to 359 degrees, which execute hands to
 * the engine for the selected objects.
 */
public class UiRotateView extends LinearLayout {

    public interface RotateConfirmListener {
        void OnRotateConfirmStateChanged(boolean bConfirm);

        void OnRotateHasFocus(EditText editText);
    }

    private final EditText mAngleEdit;
    private RotateConfirmListener mListener;
    private boolean mModified;
    /**
     * True while setOriAngle writes the field, so the watcher ignores that change.
     */
    private boolean mUpdating;

    public UiRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAngleEdit = new EditText(context);
        mAngleEdit.setHint(R.string.ui_rotate_angle);
        mAngleEdit.setSingleLine();
        // The number class is set without the signed or decimal flags, so the platform keyboard
        // offers whole non-negative numbers.
        mAngleEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        mAngleEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && mListener != null)
                mListener.OnRotateHasFocus(mAngleEdit);
        });
        mAngleEdit.addTextChangedListener(new TextWatcher() {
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
                if (mListener != null)
                    mListener.OnRotateConfirmStateChanged(getAngle() >= 0);
            }
        });
        addView(mAngleEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** The typed angle, or -1 when it is empty or not one of 0 to 359. */
    private int getAngle() {
        try {
            int angle = Integer.parseInt(mAngleEdit.getText().toString());
            // Values of 360 and above become -1. A parsed negative value is returned as it is, and
            // it fails the callers' >= 0 tests in the same way.
            return angle < 360 ? angle : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void setRotateConfirmListener(RotateConfirmListener listener) {
        mListener = listener;
        // Unlike later edits, an empty field counts as confirmable in this first report; the
        // listener must not be null.
        listener.OnRotateConfirmStateChanged(mAngleEdit.getText().length() == 0 || getAngle() >= 0);
    }

    public void setOriAngle(int angle) {
        // The guard means loading the angle neither sets mModified nor calls the listener.
        mUpdating = true;
        mAngleEdit.setText(Integer.toString(angle));
        mUpdating = false;
    }

    public void setUseCustomKeypad(boolean use) {
        mAngleEdit.setShowSoftInputOnFocus(!use);
    }

    public boolean isModified() {
        return mModified;
    }

    /** Rotates the selected objects of the document to the typed angle. */
    public void execute(int docType) {
        int angle = getAngle();
        // For example, 45 is passed to the engine, while 360, an empty field or unparsable text
        // passes nothing.
        if (angle >= 0)
            CoCoreFunctionInterface.getInstance().setShapeRotateAngle(angle);
    }
}
