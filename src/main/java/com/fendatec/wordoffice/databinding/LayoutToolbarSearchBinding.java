/*
 * Abstract data-binding holder for a search toolbar: one EditText for input plus four image views
 * for clear, close, next and previous match. Subclasses pass the views through the constructor,
 * which stores each in a public final field.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutToolbarSearchBinding extends ViewDataBinding {

    public final android.widget.ImageView btnClear;
    public final android.widget.ImageView btnClose;
    public final android.widget.ImageView btnFindNext;
    public final android.widget.ImageView btnFindPrev;
    public final EditText edtInput;

    public LayoutToolbarSearchBinding(DataBindingComponent _bindingComponent, View _root,
    android.widget.ImageView btnClear,
    android.widget.ImageView btnClose,
    android.widget.ImageView btnFindNext,
    android.widget.ImageView btnFindPrev,
    EditText edtInput) {
        // Zero local fields, so the binding tracks no observable variables.
        super(_bindingComponent, _root, 0);
        this.btnClear = btnClear;
        this.btnClose = btnClose;
        this.btnFindNext = btnFindNext;
        this.btnFindPrev = btnFindPrev;
        this.edtInput = edtInput;
    }
}
