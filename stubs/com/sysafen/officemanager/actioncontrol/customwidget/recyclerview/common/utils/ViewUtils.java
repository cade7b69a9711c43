/*
 * Stand-in for the drag-and-drop list library's helpers that the app carries under its own
 * package: whether a point lies on a view.
 */
package com.sysafen.officemanager.actioncontrol.customwidget.recyclerview.common.utils;

import android.view.View;

public class ViewUtils {

    /** Whether (x, y), in the view's parent's coordinates, lies on the shown view. */
    public static boolean hitTest(View v, int x, int y) {
        final int tx = (int) (v.getTranslationX() + 0.5f);
        final int ty = (int) (v.getTranslationY() + 0.5f);
        return v.getVisibility() == View.VISIBLE
                && x >= v.getLeft() + tx && x <= v.getRight() + tx
                && y >= v.getTop() + ty && y <= v.getBottom() + ty;
    }
}
