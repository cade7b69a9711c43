/*
 * Base dialog that manages the soft keyboard for a subclass's text field. Subclasses return the
 * field from getFocusableEditText; null turns all keyboard handling off. mShowKeyboardOnResume is
 * a one-shot flag: showSoftKeyboard consumes it, onPause sets it according to whether the keyboard
 * was really hidden, and checkAndShowKeyboard re-arms it when orientation is unchanged. Legacy
 * devices try to show the keyboard in onResume, other devices in onStart; a USER_PRESENT receiver
 * lives from onResume to onPause.
 */
package com.fenvidor.android.manager.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.fenvidor.android.bridge.wrapper.DeviceCompat;
import com.fenvidor.android.common.util.InputMethodUtils;

public class TFDialogFragment extends DialogFragment {
    public boolean mShowKeyboardOnResume;
    public LockScreenReceiver mLockScreenReceiver;
    private int mOldOrientation;

    public EditText getFocusableEditText() {
        return null;
    }

    /**
     * mOldOrientation starts at 0, which is ORIENTATION_UNDEFINED, so the first call never re-arms
     * the flag and relies on whatever the subclass set. A later call with the same orientation,
     * such as portrait (1) after portrait, re-arms it. Always requests the long 500 ms delay.
     */
    final void checkAndShowKeyboard() {
        TFDialogFragment that = this;
        int nOrientation = that.getActivity().getResources().getConfiguration().orientation;
        if(that.mOldOrientation == nOrientation) {
            that.mShowKeyboardOnResume = true;
        }

        that.mOldOrientation = nOrientation;
        that.showSoftKeyboard(true);
    }

    public void onDestroyView() {
        // For a retained dialog, clearing the dismiss message stops the view teardown during a
        // configuration change from sending the dialog's dismiss message.
        if(this.getDialog() != null && this.getRetainInstance()) {
            this.getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    public void onPause() {
        // Unregistered and nulled so that each onResume registers exactly one receiver.
        if(this.mLockScreenReceiver != null) {
            this.getActivity().unregisterReceiver(this.mLockScreenReceiver);
            this.mLockScreenReceiver = null;
        }
        Activity activity = this.getActivity();
        EditText e = this.getFocusableEditText();
        if(activity != null && e != null) {
            // Stays false unless the input method reports below that it really hid the keyboard.
            this.mShowKeyboardOnResume = false;


            // Show the keyboard again on resume only if it was actually hidden here
            ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    // RESULT_HIDDEN means the keyboard was open and has now been closed, so it
                    // should reopen on resume. If the result arrives while the fragment is already
                    // resumed, it is reopened at once with no delay.
                    if(resultCode != InputMethodManager.RESULT_HIDDEN) {
                        mShowKeyboardOnResume = false;
                    }else {
                        mShowKeyboardOnResume = true;
                        if(isResumed()) {
                            showSoftKeyboard(false);
                        }
                    }
                }
            };
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(e.getWindowToken(), 0, resultReceiver);
        }

        super.onPause();
    }

    public void onResume() {
        super.onResume();
        EditText e = this.getFocusableEditText();
        if(e != null) {
            if(DeviceCompat.isLegacyDevice()) {
                this.checkAndShowKeyboard();
            }

            // Registered only when there is a field to manage; onPause unregisters it.
            this.mLockScreenReceiver = new LockScreenReceiver(this, (byte) 0);
            IntentFilter intentFilter = new IntentFilter("android.intent.action.USER_PRESENT");
            this.getActivity().registerReceiver(this.mLockScreenReceiver, intentFilter);
        }

    }

    public void onStart() {
        super.onStart();
        EditText e = this.getFocusableEditText();
        if(e != null && !DeviceCompat.isLegacyDevice()) {
            this.checkAndShowKeyboard();
        }

    }

    public void showSoftKeyboard(boolean longDelay) {
        // Does nothing unless the flag is armed and a field exists. The flag is cleared right
        // away, so repeated calls queue only one show.
        if(this.mShowKeyboardOnResume && this.getFocusableEditText() != null) {
            Handler handler = new Handler();
            final TFDialogFragment fragment = this;
            handler.postDelayed(new Runnable() {
                public final void run() {
                    // Activity and field are checked again because the fragment may detach during
                    // the delay.
                    Activity activity = fragment.getActivity();
                    EditText e = fragment.getFocusableEditText();
                    if (activity != null && e != null) {
                        e.requestFocus();
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        InputMethodUtils.showSoftInput(imm, e, 0, null);
                    }
                }
            }, (long)(longDelay?500:0));
            this.mShowKeyboardOnResume = false;
        }
    }
}
