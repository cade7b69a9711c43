/*
 * Holds an EditText, two button TextViews, a description and a title for a dialog. A subclass maps
 * them and passes them in. The constructor stores each one and gives ViewDataBinding 0 observed
 * fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogAuthorBinding extends ViewDataBinding {
    public final TextView btnRetain;
    public final TextView btnUpdate;
    public final EditText edtAuthor;
    public final TextView textDes;
    public final TextView textTitle;

    /**
     * Parameters come in a different order from the fields: root, editor, the two buttons,
     * description, title, and last the binding component.
     */
    public DialogAuthorBinding(View root, EditText edtAuthor, TextView btnRetain, TextView btnUpdate, TextView textDes, TextView textTitle, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.btnRetain = btnRetain;
        this.btnUpdate = btnUpdate;
        this.edtAuthor = edtAuthor;
        this.textDes = textDes;
        this.textTitle = textTitle;
    }
}
