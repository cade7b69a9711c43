/*
 * Scrolls a popup's content while its up or down button is held. A press runs a step that scrolls
 * the wrapper's scroll container and reposts itself on the wrapper every STEP_DELAY milliseconds,
 * until a release or cancel removes it.
 */
package com.fenvidor.android.common.widget.popup;

import android.view.MotionEvent;
import android.view.View;

/** While the up or down button is held, the popup's content scrolls a step at a time. */
public class ScrollTouchListener implements View.OnTouchListener {
    private static final int STEP_DELAY = 50;
    private final ContentWrapper wrapper;
    private final boolean goUp;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // 16 dp in pixels, so each step is 32 px at density 2.
            int step = (int) (16 * wrapper.getResources().getDisplayMetrics().density);
            wrapper.scrollContainer.smoothScrollBy(0, goUp ? -step : step);
            wrapper.postDelayed(this, STEP_DELAY);
        }
    };

    public ScrollTouchListener(ContentWrapper wrapper, boolean goUp) {
        this.wrapper = wrapper;
        this.goUp = goUp;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                step.run();
                // Returning true keeps the later up or cancel events coming to this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                wrapper.removeCallbacks(step);
                return true;
            default:
                return false;
        }
    }
}
