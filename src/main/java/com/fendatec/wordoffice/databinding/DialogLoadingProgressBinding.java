/*
 * Exposes five views of a loading dialog: the ImageView ivLoadingClose, the ProgressBar pbLoading
 * and the TextViews tvLoadingFile, tvLoadingPercent and tvLoadingTitle. All are set once by the
 * constructor for callers to update.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoadingClose;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final TextView tvLoadingFile;
    @NonNull
    public final TextView tvLoadingPercent;
    @NonNull
    public final TextView tvLoadingTitle;

    public DialogLoadingProgressBinding(Object _bindingComponent, View _root
        , ImageView ivLoadingClose
        , ProgressBar pbLoading
        , TextView tvLoadingFile
        , TextView tvLoadingPercent
        , TextView tvLoadingTitle
    ) {
        // Zero observable fields, so ViewDataBinding sets up no field listeners for this binding.
        super(_bindingComponent, _root, 0);
        this.ivLoadingClose = ivLoadingClose;
        this.pbLoading = pbLoading;
        this.tvLoadingFile = tvLoadingFile;
        this.tvLoadingPercent = tvLoadingPercent;
        this.tvLoadingTitle = tvLoadingTitle;
    }

}
