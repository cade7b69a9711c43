/*
 * Abstract data-binding holder exposing a single TextView, btnGo, taken from the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SnackBarSetAppDefaultBinding extends ViewDataBinding {

    public final TextView btnGo;

    public SnackBarSetAppDefaultBinding(DataBindingComponent _bindingComponent, View _root,
    TextView btnGo) {
        // The local field count of 0 means no observable variables are tracked.
        super(_bindingComponent, _root, 0);
        this.btnGo = btnGo;
    }
}
