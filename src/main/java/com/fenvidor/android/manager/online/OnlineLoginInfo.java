package com.fenvidor.android.manager.online;

import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.fenvidor.android.manager.file.FileOperator;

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

    /** The service's name, as the path label and the action bar show it. */
    String getDisplayName();

    int getTitleResId();

    boolean isPathVisible();

    /** Null when the service signs in without one. */
    Object getLoginManager();

    FileOperator getFileOperator();

    boolean hasOnlineMenu();

    boolean isSendEnabled();

    boolean canSend();

    boolean isDownloadEnabled();

    boolean canDownload();
}
