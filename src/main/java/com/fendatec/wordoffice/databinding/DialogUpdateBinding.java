/*
 * Base type that exposes three text views of a dialog layout as final fields, filled once by the
 * subclass constructor; passing 0 to ViewDataBinding declares no observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogUpdateBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvUpdateContent;
    @NonNull
    public final TextView tvUpdateNow;

    /**
     * The arguments are stored exactly as given, with no null checks here.
     */
    public DialogUpdateBinding(Object _bindingComponent, View _root,
                               TextView tvCancel, TextView tvUpdateContent, TextView tvUpdateNow) {
        super(_bindingComponent, _root, 0);
        this.tvCancel = tvCancel;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateNow = tvUpdateNow;
    }
}
