/*
 * Repeating step of timed scrolling: each run works out a vertical offset from the mode and
 * current zoom and hands it to helper.executeTheScrolling, which moves the view on the UI thread.
 */
package com.fenvidor.android.write.ni;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask {
    public final WriteAddOnFunctionALCHelper helper;
    public final int intervalPos;
    public final int mode;

    public ScrollTimerTask(WriteAddOnFunctionALCHelper helper, int mode, int intervalPos) {
        this.helper = helper;
        this.mode = mode;
        this.intervalPos = intervalPos;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // The scroll step scales with the zoom; scrolling up moves in the negative direction
        float zoom = this.helper.mWriteInterface.getZoom(this.helper.mWriteActivity);
        float f = 0;
        if (this.mode == WriteAddOnFunctionALCHelper.EYESCROLLING_MODE_DOWN) {
            // For example, intervalPos 200 at zoom 1.5 moves down by 300; a mode that is neither
            // up nor down leaves f at 0, so the step does not move.
            f = this.intervalPos * zoom;
        } else if (this.mode == WriteAddOnFunctionALCHelper.EYESCROLLING_MODE_UP) {
            f = (-1 * this.intervalPos) * zoom;
        }
        this.helper.executeTheScrolling(0.0f, f);
    }
}
