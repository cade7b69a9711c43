/*
 * Base type that holds a LinearLayout and a RecyclerView of a dialog layout as final fields, set
 * once in the constructor; zero is passed to ViewDataBinding as the count of observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogVideoTooltipBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout parentOption;
    @NonNull
    public final RecyclerView rvVideo;

    public DialogVideoTooltipBinding(Object _bindingComponent, View _root,
                                     LinearLayout parentOption, RecyclerView rvVideo) {
        super(_bindingComponent, _root, 0);
        this.parentOption = parentOption;
        this.rvVideo = rvVideo;
    }
}
