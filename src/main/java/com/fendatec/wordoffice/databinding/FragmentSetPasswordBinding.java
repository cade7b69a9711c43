/*
 * Holds final references to fifteen views of the set-password layout, including three EditText,
 * ImageView and TextView groups numbered 0 to 2; a subclass finds the views and passes them to the
 * constructor, after which none can change.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentSetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final EditText edPass0;

    @NonNull
    public final EditText edPass1;

    @NonNull
    public final EditText edPass2;

    @NonNull
    public final ImageView ivEye0;

    @NonNull
    public final ImageView ivEye1;

    @NonNull
    public final ImageView ivEye2;

    @NonNull
    public final ImageView ivPassBack;

    @NonNull
    public final IkmWidgetAdView layoutBanner;

    @NonNull
    public final LinearLayout lnOldPassword;

    /**
     * Holds the LinearLayout whose id is parent; the name does not mean View.getParent().
     */
    @NonNull
    public final LinearLayout parent;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvPassDes0;

    @NonNull
    public final TextView tvPassDes1;

    @NonNull
    public final TextView tvPassDes2;

    @NonNull
    public final TextView tvSetPass;

    /**
     * Seventeen arguments, many of one type, so the subclass call must keep this exact order; the
     * three EditText and the four ImageView arguments can be swapped without any compile error.
     */
    public FragmentSetPasswordBinding(Object _bindingComponent, View _root, EditText edPass0,
            EditText edPass1, EditText edPass2, ImageView ivEye0, ImageView ivEye1, ImageView ivEye2,
            ImageView ivPassBack, IkmWidgetAdView layoutBanner, LinearLayout lnOldPassword,
            LinearLayout parent, ProgressBar progress, TextView tvPassDes0, TextView tvPassDes1,
            TextView tvPassDes2, TextView tvSetPass) {
        // 0 means this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.edPass0 = edPass0;
        this.edPass1 = edPass1;
        this.edPass2 = edPass2;
        this.ivEye0 = ivEye0;
        this.ivEye1 = ivEye1;
        this.ivEye2 = ivEye2;
        this.ivPassBack = ivPassBack;
        this.layoutBanner = layoutBanner;
        this.lnOldPassword = lnOldPassword;
        this.parent = parent;
        this.progress = progress;
        this.tvPassDes0 = tvPassDes0;
        this.tvPassDes1 = tvPassDes1;
        this.tvPassDes2 = tvPassDes2;
        this.tvSetPass = tvSetPass;
    }
}
