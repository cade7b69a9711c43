/*
 * Abstract ViewDataBinding subclass bundling four views, a ConstraintLayout, a ShapeableImageView,
 * a ProgressBar and a TextView, as final fields. The constructor takes them after the binding
 * component and root, in the same order in which they are declared and assigned.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemPreviewPageBinding extends ViewDataBinding {
    public static final int initialized = 0;
    public final ConstraintLayout clPage;
    public final ShapeableImageView ivPreview;
    public final ProgressBar progressLoading;
    public final TextView tvPage;

    public ItemPreviewPageBinding(DataBindingComponent bindingComponent, View root, ConstraintLayout clPage, ShapeableImageView ivPreview, ProgressBar progressLoading, TextView tvPage) {
        // With zero local fields, the base class observes no variables for this binding.
        super(bindingComponent, root, 0);
        this.clPage = clPage;
        this.ivPreview = ivPreview;
        this.progressLoading = progressLoading;
        this.tvPage = tvPage;
    }
}
