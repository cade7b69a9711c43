/*
 * Passes the call straight to InputMethodManager.showSoftInput and returns its result unchanged.
 */
package com.fenvidor.android.common.util;

import android.os.ResultReceiver;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Calls on the input method.
 */
public final class InputMethodUtils {
    private InputMethodUtils() {
    }

    /**
     * The boolean returned is the manager's own answer, and the receiver may be null.
     */
    public static boolean showSoftInput(InputMethodManager imm, View view, int flags, ResultReceiver receiver) {
        return imm.showSoftInput(view, flags, receiver);
    }
}
