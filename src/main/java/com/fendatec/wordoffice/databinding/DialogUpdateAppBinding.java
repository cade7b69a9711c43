/*
 * Abstract ViewDataBinding subclass that holds one image view and three text views as final
 * fields, each assigned once by its constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpdateAppBinding extends ViewDataBinding {
    public static final int initialized = 0;

    public final TextView btnUpdate;

    public final ImageView imvClose;

    public final TextView tvDescription;

    public final TextView tvTitle;

    /**
     * The argument order differs from the other bindings: root comes first, bindingComponent comes
     * last, and imvClose comes before btnUpdate.
     */
    public DialogUpdateAppBinding(View root, ImageView imvClose, TextView btnUpdate, TextView tvDescription, TextView tvTitle, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        this.btnUpdate = btnUpdate;
        this.imvClose = imvClose;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
