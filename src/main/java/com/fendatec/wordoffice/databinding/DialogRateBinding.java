/*
 * Holds typed references to the rate dialog's views for the code that wires up the dialog, each
 * set once in the constructor. The 0 passed to ViewDataBinding means the binding tracks no
 * observable fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.dialog.bottomrate.ScaleRatingBar;

public abstract class DialogRateBinding extends ViewDataBinding {

    public final TextView dialogRateButton;

    public final TextView rateDialogDescription;

    public final AppCompatImageView rateDialogImDecor;

    public final LinearLayout rateDialogRateBarDes;

    /**
     * Filled from the view with id rateDialog_starsContainer, so that view must be a
     * ScaleRatingBar or the cast in DialogRateBindingImpl throws.
     */
    public final ScaleRatingBar rateDialogStarsContainer;

    public final TextView rateDialogSubDescription;

    /** The line above the stars that names the rating chosen. */
    public final TextView dialogRateTitle;

    /**
     * Parameter order differs from field order, so callers must pass the views exactly in this
     * order, as DialogRateBindingImpl does with slots 7, 2, 1, 5, 4, 3 and 8.
     */
    public DialogRateBinding(Object bindingComponent, View root, TextView dialogRateButton, TextView rateDialogDescription, AppCompatImageView rateDialogImDecor, LinearLayout rateDialogRateBarDes, ScaleRatingBar rateDialogStarsContainer, TextView rateDialogSubDescription, TextView dialogRateTitle) {
        super(bindingComponent, root, 0);
        this.dialogRateButton = dialogRateButton;
        this.rateDialogDescription = rateDialogDescription;
        this.rateDialogImDecor = rateDialogImDecor;
        this.rateDialogRateBarDes = rateDialogRateBarDes;
        this.rateDialogStarsContainer = rateDialogStarsContainer;
        this.rateDialogSubDescription = rateDialogSubDescription;
        this.dialogRateTitle = dialogRateTitle;
    }
}
