/*
 * Exposes four views of a remove-ads dialog as final fields, each assigned once by the
 * constructor; the 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRemoveAdsBinding extends ViewDataBinding {

    public final ImageView ivClose;

    public final LinearLayout lnRemoveAdsNow;

    public final TextView tvBargain;

    public final TextView tvMoreSub;

    /**
     * Callers pass the close image first, then the layout, then the two text views.
     */
    public DialogRemoveAdsBinding(Object bindingComponent, View root, ImageView ivClose, LinearLayout lnRemoveAdsNow, TextView tvBargain, TextView tvMoreSub) {
        super(bindingComponent, root, 0);
        this.ivClose = ivClose;
        this.lnRemoveAdsNow = lnRemoveAdsNow;
        this.tvBargain = tvBargain;
        this.tvMoreSub = tvMoreSub;
    }
}
