/*
 * Binds a rename dialog with a text input, a clear icon and cancel and confirm buttons. The views
 * are stored once in final fields, so the binding never swaps a view after construction.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class DialogRenameBinding extends ViewDataBinding {

    public final ImageView btnClear;
    public final TextView dlgEdittextCancel;
    public final TextView dlgEdittextConfirm;
    /**
     * Typed as the material TextInputEditText, which extends EditText, so callers read and set its
     * text through the usual EditText API.
     */
    public final TextInputEditText dlgEdittextText;

    public DialogRenameBinding(DataBindingComponent component, View root
            , ImageView btnClear, TextView dlgEdittextCancel, TextView dlgEdittextConfirm
            , TextInputEditText dlgEdittextText) {
        super(component, root, 0);
        this.btnClear = btnClear;
        this.dlgEdittextCancel = dlgEdittextCancel;
        this.dlgEdittextConfirm = dlgEdittextConfirm;
        this.dlgEdittextText = dlgEdittextText;
    }

}
