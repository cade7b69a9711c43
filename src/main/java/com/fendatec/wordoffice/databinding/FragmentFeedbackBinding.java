/*
 * Holds final references to a nested toolbar binding, a TextView, a ChipGroup and an EditText from
 * one layout. A subclass finds them, and the constructor only stores them.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class FragmentFeedbackBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout rather than a view; the toolbar's own views are
     * reached through it.
     */
    public final LayoutToolbarBinding feedbackDialogToolbar;

    public final TextView feedbackFmButton;

    public final ChipGroup feedbackFmChipGroup;

    public final EditText feedbackFmEt;

    public FragmentFeedbackBinding(Object _bindingComponent, View _root,
            LayoutToolbarBinding feedbackDialogToolbar, TextView feedbackFmButton,
            ChipGroup feedbackFmChipGroup, EditText feedbackFmEt) {
        // The local field count is 1 here, where the layouts without an included binding pass 0.
        super(_bindingComponent, _root, 1);
        this.feedbackDialogToolbar = feedbackDialogToolbar;
        this.feedbackFmButton = feedbackFmButton;
        this.feedbackFmChipGroup = feedbackFmChipGroup;
        this.feedbackFmEt = feedbackFmEt;
    }
}
