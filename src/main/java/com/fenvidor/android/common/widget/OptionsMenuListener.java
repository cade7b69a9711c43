package com.fenvidor.android.common.widget;

/**
 * Told before the options of an action bar show, so that it can set them for the current state.
 */
public interface OptionsMenuListener {
    boolean onPrepareOptionsMenu(IActionbarManager actionbarManager);
}
