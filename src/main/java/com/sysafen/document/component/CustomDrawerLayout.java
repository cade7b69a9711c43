package com.sysafen.document.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The home screen's drawer layout: the navigator on the start side, the file info and folder
 * chooser panel on the end side. Touch moves the content with the navigator unless the navigator
 * is held open (a screen wide enough to show it beside the content).
 */
public class CustomDrawerLayout extends DrawerLayout {

    public CustomDrawerLayout(Context context) {
        super(context);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isEnableTouch() {
        return getDrawerLockMode(Gravity.START) != LOCK_MODE_LOCKED_OPEN;
    }
}
