package com.privenex.office.common;

/**
 * What the document surface's gesture detector tells its screen: touches, flings, pinches and a long
 * press with Alt held.
 */
public interface OnGestureDetectEventListener {
    void onTouchDown();

    void onTouchUp();

    void onFling();

    void onScaleBegin();

    void onScaleEnd();

    void onAltLongPress();
}
