/*
 * Shifts a tooltip RelativeLayout up over a Snackbar in a CoordinatorLayout, using the same rule
 * as the floating menu: it depends on any SnackbarLayout and follows its visible height.
 */
package com.sysafen.document.behavior;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ToolTipBehavior extends CoordinatorLayout.Behavior<RelativeLayout> {
    /**
     * This constructor signature lets the behavior be declared from layout XML.
     */
    public ToolTipBehavior(Context context, AttributeSet attrs) {
        super();
    }
    public boolean layoutDependsOn(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }
    public boolean onDependentViewChanged(CoordinatorLayout parent, RelativeLayout child, View dependency) {
        // A 60px snackbar with translation 20 (partly slid out) gives min(0, 20 - 60) = -40,
        // lifting the tooltip 40px; a positive result is clamped to 0.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
}
