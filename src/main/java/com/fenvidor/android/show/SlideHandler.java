package com.fenvidor.android.show;

import android.os.Handler;
import android.os.Looper;

/**
 * The show viewer's handler: it runs the viewer's posted work (slide changes, redraws, the slide
 * progress) on the UI thread.
 */
public class SlideHandler extends Handler {

    public SlideHandler() {
        super(Looper.getMainLooper());
    }
}
