/*
 * Declares final references for the share layout: an included ItemDocumentGridBinding, three image
 * views, a banner view, two layouts and a RecyclerView, all passed in by a subclass and fixed
 * afterwards.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;

public abstract class FragmentShareBinding extends ViewDataBinding {

    /**
     * Binding of the included item_document_grid layout rather than a view; the subclass drives
     * its invalidate and execute calls.
     */
    @NonNull
    public final ItemDocumentGridBinding itemGrid;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivHome;

    @NonNull
    public final AppCompatImageView ivTopCrop;

    @NonNull
    public final IkmWidgetAdView layoutBanner;

    @NonNull
    public final ConstraintLayout lnPreviewDoc;

    @NonNull
    public final LinearLayout lnToolbar;

    @NonNull
    public final RecyclerView rvShareApp;

    /**
     * Arguments must stay in field order; the two ImageView ones can be swapped without a compile
     * error.
     */
    public FragmentShareBinding(Object _bindingComponent, View _root, ItemDocumentGridBinding itemGrid,
            ImageView ivBack, ImageView ivHome, AppCompatImageView ivTopCrop,
            IkmWidgetAdView layoutBanner, ConstraintLayout lnPreviewDoc, LinearLayout lnToolbar,
            RecyclerView rvShareApp) {
        // 1 is the number of observed local fields given to the base class.
        super(_bindingComponent, _root, 1);
        this.itemGrid = itemGrid;
        this.ivBack = ivBack;
        this.ivHome = ivHome;
        this.ivTopCrop = ivTopCrop;
        this.layoutBanner = layoutBanner;
        this.lnPreviewDoc = lnPreviewDoc;
        this.lnToolbar = lnToolbar;
        this.rvShareApp = rvShareApp;
    }
}
