/*
 * Sends a mouse's right-button press on a view to a listener through the view's generic motion
 * listener. The listener's return value says whether the event was used.
 */
package com.sysafen.officemanager.actioncontrol.accessory;

import android.view.MotionEvent;
import android.view.View;

/** A mouse on the editors: the right button on a view, and the wheel. */
public class MouseHandler {

    public interface OnMouseRightButtonClickListener {
        boolean onMouseRightButtonClick(View view, float x, float y, MotionEvent event);
    }

    public interface OnMouseWheelListener {
        boolean onMouseWheel(View view, float axisValue);
    }

    /**
     * A view holds one generic motion listener, so this replaces any listener the view had.
     */
    public static void setOnMouseRightButtonClickListener(View view, final OnMouseRightButtonClickListener listener) {
        view.setOnGenericMotionListener((v, event) -> {
            // Only a secondary-button press counts. Hover, wheel and other button events return
            // false, so the view's default handling still gets them.
            if (event.getActionMasked() == MotionEvent.ACTION_BUTTON_PRESS && event.getActionButton() == MotionEvent.BUTTON_SECONDARY)
                return listener.onMouseRightButtonClick(v, event.getX(), event.getY(), event);
            return false;
        });
    }
}
