/*
 * Holds three LinearLayout views of a reward-edit dialog as final fields, each set once by the
 * constructor in the order given.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRewardEditBinding extends ViewDataBinding {

    public final LinearLayout btnDivider;

    public final LinearLayout btnPlayVideo;

    public final LinearLayout btnPremium;

    public DialogRewardEditBinding(Object bindingComponent, View root, LinearLayout btnDivider, LinearLayout btnPlayVideo, LinearLayout btnPremium) {
        // Zero observable fields, because the dialog binds no variables.
        super(bindingComponent, root, 0);
        this.btnDivider = btnDivider;
        this.btnPlayVideo = btnPlayVideo;
        this.btnPremium = btnPremium;
    }
}
