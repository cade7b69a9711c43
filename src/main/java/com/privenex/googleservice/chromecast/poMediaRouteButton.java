package com.privenex.googleservice.chromecast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The cast button of a toolbar, which the cast launcher (PoChromeCastReflectionAPI's media route
 * wrapper) takes over and the cast tutorial points at.
 */
public class poMediaRouteButton extends ImageButton {

    public poMediaRouteButton(Context context) {
        super(context);
    }

    public poMediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
