package com.fenvidor.android.common.app;

/**
 * Refreshes the state of the actions of an ActionFrameWorkActivity.
 */
public interface StateUpdater {
    void updateState();
}
