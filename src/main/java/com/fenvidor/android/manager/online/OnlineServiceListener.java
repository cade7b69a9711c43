package com.fenvidor.android.manager.online;

/** The screen that the online service manager reports to while it is registered. */
public interface OnlineServiceListener {
}
