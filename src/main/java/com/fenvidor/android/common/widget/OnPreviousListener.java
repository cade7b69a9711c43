package com.fenvidor.android.common.widget;

/** The find bar's previous button. */
public interface OnPreviousListener {
    void onPrevious();
}
