/*
 * Binds the benefits dialog layout, whose only exposed child is a nested toolbar binding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBenefitsBinding extends ViewDataBinding {

    public final LayoutToolbarBinding premiumToolbar;

    public DialogBenefitsBinding(DataBindingComponent component, View root
            , LayoutToolbarBinding premiumToolbar) {
        // Passes one local field where flat layouts pass zero.
        super(component, root, 1);
        this.premiumToolbar = premiumToolbar;
    }

}
