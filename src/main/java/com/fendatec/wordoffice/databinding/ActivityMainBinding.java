/*
 * Holds the four view references of the main screen binding, assigned once in the constructor from
 * what the subclass located.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {

    public final FrameLayout frameContainer;

    public final View hidingView;

    public final ProgressBar loadingView;

    public final FrameLayout mainFrame;
    public ActivityMainBinding(Object _bindingComponent, View _root, FrameLayout frameContainer, View hidingView, ProgressBar loadingView, FrameLayout mainFrame) {
        // Passes 0 as the observable field count, so none of these views is tracked for changes.
        super(_bindingComponent, _root, 0);
        this.frameContainer = frameContainer;
        this.hidingView = hidingView;
        this.loadingView = loadingView;
        this.mainFrame = mainFrame;
    }
}
