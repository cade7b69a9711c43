package com.fenvidor.android.common.widget;

/** The find bar's text field took or lost the focus. */
public interface FinderFocusListener {
    void onFocusChanged(boolean hasFocus);
}
