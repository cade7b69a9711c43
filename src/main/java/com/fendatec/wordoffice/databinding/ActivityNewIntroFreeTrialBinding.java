/*
 * Typed holder for the five interactive views of the free-trial screen: a close image, continue,
 * terms and privacy text buttons, and a price text. Each field is final and set once in the
 * constructor, and the subclass supplies the views.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityNewIntroFreeTrialBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnClose;
    @NonNull
    public final AppCompatTextView btnContinue;
    @NonNull
    public final AppCompatTextView btnPrivacy;
    @NonNull
    public final AppCompatTextView btnTerm;
    @NonNull
    public final AppCompatTextView price;

    public ActivityNewIntroFreeTrialBinding(DataBindingComponent _bindingComponent, View _root,
            AppCompatImageView btnClose, AppCompatTextView btnContinue, AppCompatTextView btnPrivacy,
            AppCompatTextView btnTerm, AppCompatTextView price) {
        // A local field count of 0 means ViewDataBinding registers no observed fields for this
        // free-trial layout.
        super(_bindingComponent, _root, 0);
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnPrivacy = btnPrivacy;
        this.btnTerm = btnTerm;
        this.price = price;
    }
}
