/*
 * Base type that exposes one TextView of a dialog layout as a final field; ViewDataBinding
 * receives zero observed fields, and the view is stored as passed.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWifiBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTurnOnWifi;

    public DialogWifiBinding(Object _bindingComponent, View _root,
                             TextView tvTurnOnWifi) {
        super(_bindingComponent, _root, 0);
        this.tvTurnOnWifi = tvTurnOnWifi;
    }
}
