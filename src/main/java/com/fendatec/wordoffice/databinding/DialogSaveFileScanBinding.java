/*
 * Holds seven views of a save-file scan dialog as final fields, each set once by the constructor:
 * a file name field, a quality seek bar and label, a quality row, a premium icon, a confirm button
 * and the root frame.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSaveFileScanBinding extends ViewDataBinding {

    public final LinearLayout clQuality;

    public final EditText edFileName;

    public final ImageView ivMaxPremium;

    /**
     * In DialogSaveFileScanBindingImpl.bind this is the root FrameLayout from slot 0, and its tag
     * is cleared after construction.
     */
    public final FrameLayout parent;

    public final SeekBar sbQuality;

    public final TextView tvConfirm;

    public final TextView tvQuality;

    public DialogSaveFileScanBinding(Object bindingComponent, View root, LinearLayout clQuality, EditText edFileName, ImageView ivMaxPremium, FrameLayout parent, SeekBar sbQuality, TextView tvConfirm, TextView tvQuality) {
        super(bindingComponent, root, 0);
        this.clQuality = clQuality;
        this.edFileName = edFileName;
        this.ivMaxPremium = ivMaxPremium;
        this.parent = parent;
        this.sbQuality = sbQuality;
        this.tvConfirm = tvConfirm;
        this.tvQuality = tvQuality;
    }
}
