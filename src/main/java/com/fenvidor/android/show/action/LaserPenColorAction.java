/*
 * Cycles the laser pointer through the three colours in COLORS, reading the current colour from
 * the pen manager's pointer paint and writing the next colour back.
 */
package com.fenvidor.android.show.action;

import android.graphics.Paint;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;

/**
 * Changes the laser pointer's colour to the next of red, green and blue.
 */
public class LaserPenColorAction extends ShowAction {
    public static final int[] COLORS = {0xFFFF0000, 0xFF00C000, 0xFF0000FF};

    public LaserPenColorAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        Paint paint = getShowActivity().getSlideShowController().getPenManager().pointerPaint;
        // A colour that is not in COLORS falls back to index 0 (red). Otherwise the index steps by
        // one: green at index 1 gives blue at index 2, and blue wraps back to 0.
        int next = 0;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == paint.getColor()) {
                next = (i + 1) % COLORS.length;
                break;
            }
        }
        paint.setColor(COLORS[next]);
        return false;
    }
}
