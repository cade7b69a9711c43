package com.fenvidor.android.manager.online;

/** An online list, told when its service was closed (signed out or gone). */
public interface OnlineCallback {
    void onServiceClosed(boolean isFolder);
}
