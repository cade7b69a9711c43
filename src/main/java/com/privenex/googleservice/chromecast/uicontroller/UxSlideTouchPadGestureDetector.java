package com.privenex.googleservice.chromecast.uicontroller;

import android.content.Context;

/**
 * The touch pad of a cast slide show: a swipe to the left shows the next slide, to the right the
 * previous one; other swipes do nothing.
 */
public class UxSlideTouchPadGestureDetector extends UxTouchPadGestureDetector {

    public UxSlideTouchPadGestureDetector(Context context, UiTouchPadView touchPad) {
        super(context, touchPad);
    }

    @Override
    protected RemoteControllerFunction.RemoteFunctionType onSwipe(float dx, float dy) {
        if (Math.abs(dx) <= Math.abs(dy)) return null;
        return dx < 0 ? RemoteControllerFunction.RemoteFunctionType.NEXT_SLIDE : RemoteControllerFunction.RemoteFunctionType.PREV_SLIDE;
    }
}
