/*
 * Broadcast receiver that tracks a dock keyboard. It reads the dock state extra and sets the
 * activity's dock flag, then notifies the activity only if its keyboard-attached answer flipped.
 */
package com.fenvidor.android.write.ni.viewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AbstractWriteActivity$28 extends BroadcastReceiver {
    public final AbstractWriteActivity activity$;
    public final String dockStateExtra;
    public final Integer detached;
    public final Integer undocked;
    public final Integer attached;

    public AbstractWriteActivity$28(AbstractWriteActivity activity, String dockStateExtra, Integer detached, Integer undocked, Integer attached) {
        super();
        activity$ = activity;
        this.dockStateExtra = dockStateExtra;
        this.detached = detached;
        this.undocked = undocked;
        this.attached = attached;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before the update, so repeated or irrelevant broadcasts cause no notification.
        boolean hadKeyboard = activity$.hasAttachedKeyboardDevice();
        int status = intent.getIntExtra(dockStateExtra, -1);
        // Both detached and undocked clear the flag. A missing extra reads as -1 and leaves the
        // flag alone unless -1 equals one of the three codes.
        if (status == detached.intValue() || status == undocked.intValue()) {
            activity$.mExternalKeyboardState.mDockKeyboardAttacked = false;
        } else if (status == attached.intValue()) {
            activity$.mExternalKeyboardState.mDockKeyboardAttacked = true;
        }
        if (hadKeyboard != activity$.hasAttachedKeyboardDevice()) {
            activity$.notifyHardKeyboardChange();
        }
    }
}
