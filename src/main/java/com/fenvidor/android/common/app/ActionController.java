package com.fenvidor.android.common.app;

import com.fenvidor.android.common.widget.IActionbarManager;

/**
 * Holds the action bar of an ActionFrameWorkActivity and says which of its actions show.
 */
public class ActionController {
    public final IActionbarManager actionbarManager;

    public ActionController(IActionbarManager actionbarManager) {
        this.actionbarManager = actionbarManager;
    }

    /** Sharing a read-only SDK document is not offered. */
    public boolean isShareVisible() {
        return !LordedorActivity.mSdkConfig.bReadOnly;
    }
}
