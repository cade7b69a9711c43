/*
 * Exposes six views of a policy dialog: the CheckBox cbAgree, the LinearLayouts content and
 * lnBackground, the FrameLayout parent and the TextViews tvConfirm and tvTerm. Each is assigned
 * once by the constructor, and DialogPolicyBindingImpl.bind builds an instance from an inflated
 * layout.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPolicyBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    @NonNull
    public final CheckBox cbAgree;
    @SuppressWarnings("unused")
    @NonNull
    public final LinearLayout content;
    @SuppressWarnings("unused")
    @NonNull
    public final LinearLayout lnBackground;
    @SuppressWarnings("unused")
    @NonNull
    public final FrameLayout parent;
    @SuppressWarnings("unused")
    @NonNull
    public final TextView tvConfirm;
    @SuppressWarnings("unused")
    @NonNull
    public final TextView tvTerm;

    /**
     * The static bind in DialogPolicyBindingImpl follows this parameter order when it passes the
     * mapped views.
     */
    public DialogPolicyBinding(Object _bindingComponent, View _root
        , CheckBox cbAgree
        , LinearLayout content
        , LinearLayout lnBackground
        , FrameLayout parent
        , TextView tvConfirm
        , TextView tvTerm
    ) {
        // Passes zero observable fields, so the binding watches no data objects.
        super(_bindingComponent, _root, 0);
        this.cbAgree = cbAgree;
        this.content = content;
        this.lnBackground = lnBackground;
        this.parent = parent;
        this.tvConfirm = tvConfirm;
        this.tvTerm = tvTerm;
    }

}
