/*
 * Holds a close ImageView and three TextViews for a delete confirmation dialog. A subclass passes
 * them in. The constructor stores each one and gives ViewDataBinding 0 observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogConfirmDeleteBinding extends ViewDataBinding {
    public final ImageView ivCloseDelete;
    public final TextView tvCancelDelete;
    public final TextView tvConfirmDelete;
    public final TextView tvDeleteContent;

    /**
     * The root comes first and the binding component last, with the four views in field order
     * between them.
     */
    public DialogConfirmDeleteBinding(View root, ImageView ivCloseDelete, TextView tvCancelDelete, TextView tvConfirmDelete, TextView tvDeleteContent, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.ivCloseDelete = ivCloseDelete;
        this.tvCancelDelete = tvCancelDelete;
        this.tvConfirmDelete = tvConfirmDelete;
        this.tvDeleteContent = tvDeleteContent;
    }
}
