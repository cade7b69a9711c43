/*
 * Binds a guideline dialog built from AppCompat views: a banner image, an OK button and two title
 * text views. Each is stored once in a final field.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSetAppDfGuidelineBinding extends ViewDataBinding {

    public final AppCompatImageView banner;
    public final AppCompatTextView btnOK;
    public final AppCompatTextView title;
    public final AppCompatTextView titleXiaomi;

    public DialogSetAppDfGuidelineBinding(DataBindingComponent component, View root
            , AppCompatImageView banner, AppCompatTextView btnOK, AppCompatTextView title
            , AppCompatTextView titleXiaomi) {
        // No local fields are passed, so the binding holds view references only and tracks no
        // observable data.
        super(component, root, 0);
        this.banner = banner;
        this.btnOK = btnOK;
        this.title = title;
        this.titleXiaomi = titleXiaomi;
    }

}
