/*
 * Hands each received broadcast to the dialog fragment given at construction.
 */
package com.fenvidor.android.manager.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Raises a dialog's keyboard again once the user unlocks the device.
 */
final class LockScreenReceiver extends BroadcastReceiver {
    private final TFDialogFragment fragment;

    LockScreenReceiver(TFDialogFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not inspected; a dialog that is not resumed ignores it.
        if (fragment.isResumed()) {
            fragment.checkAndShowKeyboard();
        }
    }
}
