/*
 * Lifts a FloatingActionsMenu above a Snackbar inside a CoordinatorLayout. The menu depends on any
 * SnackbarLayout, and whenever that view moves, the menu is shifted up by the part of the snackbar
 * that is showing.
 */
package com.sysafen.document.behavior;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import android.util.AttributeSet;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<FloatingActionsMenu> {

    /**
     * A constructor taking Context and AttributeSet is the form CoordinatorLayout calls when a
     * behavior is named in a layout XML attribute.
     */
    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
        super();
    }
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionsMenu child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionsMenu child, View dependency) {
        // For a snackbar of height 48 at rest (translation 0) this gives -48, raising the menu
        // 48px. As the snackbar slides out to translation 48 it gives 0. min with 0 keeps the menu
        // from moving below its own position.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        // Returning true tells the CoordinatorLayout that the child's position changed.
        return true;
    }
}
