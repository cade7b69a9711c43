package com.fenvidor.android.common.widget;

/** The find bar's replace button. */
public interface OnReplaceListener {
    void onReplace();
}
