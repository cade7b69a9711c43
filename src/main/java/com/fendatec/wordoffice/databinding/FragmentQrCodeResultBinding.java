/*
 * Holds the QR code result screen's views: the ad slot, the open and share buttons, the back, copy
 * and home icons, and three text views. The constructor copies its nine view arguments into the
 * final fields in the order they are declared.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentQrCodeResultBinding extends ViewDataBinding {

    @NonNull
    public final com.dortalor.android.sdk.widgets.IkmWidgetAdView adsNative;

    @NonNull
    public final LinearLayout btnOpen;

    @NonNull
    public final LinearLayout btnShare;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final AppCompatImageView ivHome;

    @NonNull
    public final AppCompatTextView txtMain;

    @NonNull
    public final AppCompatTextView txtTime;

    @NonNull
    public final AppCompatTextView txtType;



    /**
     * The parameters are positional, so any caller must pass the views in this exact order. For
     * example, the seventh argument becomes txtMain, not txtType.
     */
    public FragmentQrCodeResultBinding(Object obj, View view, com.dortalor.android.sdk.widgets.IkmWidgetAdView dortalorAdsNative, LinearLayout linearLayout, LinearLayout linearLayout2, AppCompatImageView appCompatImageView, ImageView imageView, AppCompatImageView appCompatImageView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3) {
        // Passes 0 as the number of observable fields, because nothing on this screen is
        // data-bound.
        super(obj, view, 0);
        this.adsNative = dortalorAdsNative;
        this.btnOpen = linearLayout;
        this.btnShare = linearLayout2;
        this.ivBack = appCompatImageView;
        this.ivCopy = imageView;
        this.ivHome = appCompatImageView2;
        this.txtMain = appCompatTextView;
        this.txtTime = appCompatTextView2;
        this.txtType = appCompatTextView3;
    }

}
