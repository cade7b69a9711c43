package com.sysafen.officemanager.actioncontrol.customwidget;

import android.view.KeyEvent;

/**
 * Sees a key before the input method does; true keeps it from going further.
 */
public interface OnKeyPreImeListener {
    boolean onKeyPreIme(int keyCode, KeyEvent event);
}
