/*
 * Base binding for the welcome-back dialog. It stores the action text view and the ad container
 * view as public final fields, each set once in the constructor, and registers no observable local
 * fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDialogWelcomeBackBinding extends ViewDataBinding {

    public FragmentDialogWelcomeBackBinding(DataBindingComponent component, View view
        , androidx.appcompat.widget.AppCompatTextView btnAction
        , com.dortalor.android.sdk.widgets.IkmWidgetAdView flContainerAds
        ) {
        super(component, view, 0);
        this.btnAction = btnAction;
        this.flContainerAds = flContainerAds;
    }

    public final androidx.appcompat.widget.AppCompatTextView btnAction;
    public final com.dortalor.android.sdk.widgets.IkmWidgetAdView flContainerAds;
}
