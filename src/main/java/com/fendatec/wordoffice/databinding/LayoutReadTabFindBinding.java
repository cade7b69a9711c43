/*
 * Exposes four ImageView buttons and an EditText from a layout as public final fields, set once by
 * the constructor from views that a subclass looks up.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutReadTabFindBinding extends ViewDataBinding {
    public final ImageView btnClear;
    public final ImageView btnClose;
    public final ImageView btnFindNext;
    public final ImageView btnFindPrev;
    public final EditText edtInput;

    public LayoutReadTabFindBinding(Object _bindingComponent, View _root
        , ImageView btnClear
        , ImageView btnClose
        , ImageView btnFindNext
        , ImageView btnFindPrev
        , EditText edtInput
    ) {
        // A local field count of 0 tells ViewDataBinding that this binding observes no fields.
        super(_bindingComponent, _root, 0);
        this.btnClear = btnClear;
        this.btnClose = btnClose;
        this.btnFindNext = btnFindNext;
        this.btnFindPrev = btnFindPrev;
        this.edtInput = edtInput;
    }

}
