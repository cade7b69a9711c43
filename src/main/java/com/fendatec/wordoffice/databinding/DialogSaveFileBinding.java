/*
 * Keeps the title, the text field and the cancel and confirm buttons of a save-file dialog as
 * final fields, each set once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSaveFileBinding extends ViewDataBinding {

    public final TextView dlgEdittextCancel;

    public final TextView dlgEdittextConfirm;

    public final EditText dlgEdittextText;

    public final TextView dlgEdittextTitle;

    /**
     * Unlike the sibling bindings, the root comes first and the binding component last; the views
     * arrive as text field, cancel, confirm, then title.
     */
    public DialogSaveFileBinding(View root, EditText dlgEdittextText, TextView dlgEdittextCancel, TextView dlgEdittextConfirm, TextView dlgEdittextTitle, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.dlgEdittextCancel = dlgEdittextCancel;
        this.dlgEdittextConfirm = dlgEdittextConfirm;
        this.dlgEdittextText = dlgEdittextText;
        this.dlgEdittextTitle = dlgEdittextTitle;
    }
}
