package com.fenvidor.android.manager.online;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/** One online service as the service picker shows it, and its sign-in state. */
public interface OnlineLoginInfo {
    String getTag();

    CharSequence getTitle();

    /** Null when the service shows its background resource instead. */
    Drawable getIcon();

    int getBackgroundResId();

    boolean isLoggedIn();

    boolean isOfflineMode();

    boolean isWritable();

    Intent getLoginIntent();
}
