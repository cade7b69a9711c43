/*
 * Exposes the ImageView ivLoadingClose and the TextViews tvLoadingFile and tvLoadingTitle of a
 * cloud loading dialog, each set once by the constructor.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoadingCloudBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivLoadingClose;
    @NonNull
    public final TextView tvLoadingFile;
    @NonNull
    public final TextView tvLoadingTitle;

    public DialogLoadingCloudBinding(Object _bindingComponent, View _root
        , ImageView ivLoadingClose
        , TextView tvLoadingFile
        , TextView tvLoadingTitle
    ) {
        // Zero observable fields are registered with ViewDataBinding, so no field listeners exist.
        super(_bindingComponent, _root, 0);
        this.ivLoadingClose = ivLoadingClose;
        this.tvLoadingFile = tvLoadingFile;
        this.tvLoadingTitle = tvLoadingTitle;
    }

}
