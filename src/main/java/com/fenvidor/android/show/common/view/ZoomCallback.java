package com.fenvidor.android.show.common.view;

/**
 * What a show scroller tells the zoomable view it scrolls: the new scroll position, and when to
 * draw or to drop a pending draw.
 */
public interface ZoomCallback {

    void setPosition(int position);

    void requestRedraw();

    /** A fling was stopped at first, second (x, y); a draw still pending for it is dropped. */
    void cancelRedraw(int first, int second);
}
