package com.fenvidor.android.common.widget.event;

/**
 * A view that follows the scrolling of the widget that holds it.
 */
public interface WidgetEventListener {

    void onScrollChanged(int left, int top, int oldLeft, int oldTop);
}
