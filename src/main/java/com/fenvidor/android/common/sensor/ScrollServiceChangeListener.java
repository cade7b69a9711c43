package com.fenvidor.android.common.sensor;

/** Told when the reader's eyes ask the document to scroll down, up, or stop. */
public interface ScrollServiceChangeListener extends OnServiceChangeListener {
    boolean onScrollDown(int mode, float speed);

    boolean onScrollUp(int mode, float speed);

    boolean onScrollIdle();
}
