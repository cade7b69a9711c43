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

    /** A viewer that an SDK host opened read-only offers neither copy nor share. */
    public boolean isReadOnlyMode() {
        return LordedorActivity.mSdkConfig.bReadOnly;
    }

    public boolean isCopyPastVisible() {
        return !isReadOnlyMode();
    }

    /** The context-menu items that copy and paste; hidden in read-only mode. */
    public int[] getCopyPastList() {
        return new int[0];
    }

    /** The context-menu items that share; hidden in read-only mode. */
    public int[] getShareList() {
        return new int[0];
    }
}
