/*
 * Holds typed references to the views of a cloud file list screen, including the toolbar's child
 * binding. A subclass constructor fills each of them once.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCloudItemBinding extends ViewDataBinding {
    public final ImageView ivCloudUpload;
    public final LinearLayout lnEmpty;
    /**
     * This is the child binding of the included toolbar, not a plain view.
     */
    public final LayoutToolbarBinding lnToolbar;
    public final RecyclerView rvCloudFile;
    public final TextView tvNameAccount;

    public FragmentCloudItemBinding(Object obj, View view, ImageView imageView, LinearLayout linearLayout, LayoutToolbarBinding layoutToolbarBinding, RecyclerView recyclerView, TextView textView) {
        // The 1 tells ViewDataBinding to reserve one observable local field slot.
        super(obj, view, 1);
        this.ivCloudUpload = imageView;
        this.lnEmpty = linearLayout;
        this.lnToolbar = layoutToolbarBinding;
        this.rvCloudFile = recyclerView;
        this.tvNameAccount = textView;
    }
}
