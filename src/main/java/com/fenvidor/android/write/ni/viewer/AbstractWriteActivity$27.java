/*
 * Broadcast receiver that tracks a USB keyboard for the owning activity. It maps an integer state
 * extra onto the activity's keyboard flag, then notifies the activity only if its
 * keyboard-attached answer changed.
 */
package com.fenvidor.android.write.ni.viewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AbstractWriteActivity$27 extends BroadcastReceiver {
    public final AbstractWriteActivity activity$;
    public final String keyboardStateExtra;
    public final Integer attached;
    public final Integer detached;

    public AbstractWriteActivity$27(AbstractWriteActivity activity, String s, Integer i, Integer i1) {
        super();
        activity$ = activity;
        keyboardStateExtra = s;
        attached = i;
        detached = i1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sampled before the flag update so the later comparison sees only real changes.
        boolean hadKeyboard = activity$.hasAttachedKeyboardDevice();
        // A missing extra reads as -1, which changes nothing unless -1 is one of the two codes.
        int state = intent.getIntExtra(keyboardStateExtra, -1);
        if (state == attached.intValue()) {
            activity$.mExternalKeyboardState.mUsbKeyboardAttachedForSamsung = true;
        } else if (state == detached.intValue()) {
            activity$.mExternalKeyboardState.mUsbKeyboardAttachedForSamsung = false;
        }
        if (hadKeyboard != activity$.hasAttachedKeyboardDevice()) {
            activity$.notifyHardKeyboardChange();
        }
    }
}
