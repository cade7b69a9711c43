/*
 * Declares the typed view fields of the scanner preview screen. The constructor only stores each
 * view in its matching field, and the order of its arguments fixes which view lands in which
 * field.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPreviewScannerBinding extends ViewDataBinding {

    @NonNull
    public final com.dortalor.android.sdk.widgets.IkmWidgetAdView bannerPreviewScanner;
    @NonNull
    public final TextView footerPageText;
    @NonNull
    public final FrameLayout frAbc;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvPreviewScanner;

    @NonNull
    public final TextView tvNamePreview;
    @NonNull
    public final TextView tvSavePreview;

    public FragmentPreviewScannerBinding(Object obj, View view, com.dortalor.android.sdk.widgets.IkmWidgetAdView dortalorBanner, TextView textView, FrameLayout frameLayout, ImageView imageView, RecyclerView recyclerView, TextView textView2, TextView textView3) {
        // The 0 passed to ViewDataBinding means the binding tracks no observable fields.
        super(obj, view, 0);
        this.bannerPreviewScanner = dortalorBanner;
        this.footerPageText = textView;
        this.frAbc = frameLayout;
        this.ivBack = imageView;
        this.rvPreviewScanner = recyclerView;
        this.tvNamePreview = textView2;
        this.tvSavePreview = textView3;
    }

}
