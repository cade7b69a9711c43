package com.fenvidor.android.common.widget;

/** The find bar was closed. */
public interface FinderCloseListener {
    void onClose();
}
