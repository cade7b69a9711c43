/*
 * Holds three TextViews, btnGoToSet, btnLater and tvDes, as final fields set once in the
 * constructor. A subclass maps the views and passes them in, and 0 observed fields goes to
 * ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BottomRequestPmsStorageSplashBinding extends ViewDataBinding {
    public final TextView btnGoToSet;
    public final TextView btnLater;
    public final TextView tvDes;

    public BottomRequestPmsStorageSplashBinding(Object bindingComponent, View view, TextView btnGoToSet, TextView btnLater, TextView tvDes) {
        // With 0 observed local fields, no field change can trigger a rebind.
        super(bindingComponent, view, 0);
        this.btnGoToSet = btnGoToSet;
        this.btnLater = btnLater;
        this.tvDes = tvDes;
    }
}
