/*
 * Keeps a button and a title text view of a set-default dialog as final fields; in the constructor
 * the root comes first and the binding component last.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSetAppDefaultBinding extends ViewDataBinding {

    public final TextView btnMarkNow;

    public final TextView tvTitle;

    public DialogSetAppDefaultBinding(View root, TextView btnMarkNow, TextView tvTitle, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.btnMarkNow = btnMarkNow;
        this.tvTitle = tvTitle;
    }
}
