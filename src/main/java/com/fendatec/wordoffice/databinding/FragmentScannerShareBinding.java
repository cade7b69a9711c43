/*
 * Declares the scanner share screen's fields: buttons, a file name text, a preview image, a banner
 * ad view and the binding of an included toolbar layout. The constructor assigns them by position.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentScannerShareBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnHome;
    @NonNull
    public final TextView btnSaveToAlbum;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final TextView edFileName;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final com.dortalor.android.sdk.widgets.IkmWidgetAdView layoutBanner;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    public FragmentScannerShareBinding(Object obj, View view, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, TextView textView2, ImageView imageView, com.dortalor.android.sdk.widgets.IkmWidgetAdView dortalorBanner, LayoutToolbarBinding layoutToolbarBinding) {
        // Passes 1 as the number of local observable field slots.
        super(obj, view, 1);
        this.btnHome = linearLayout;
        this.btnSaveToAlbum = textView;
        this.btnShare = linearLayout2;
        this.edFileName = textView2;
        this.ivPreview = imageView;
        this.layoutBanner = dortalorBanner;
        this.layoutToolbar = layoutToolbarBinding;
    }

}
