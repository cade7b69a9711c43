/*
 * Base type that exposes thirteen views of a camera layout as final fields. They include image
 * buttons, AppCompatTextViews such as textImageCount, a CameraView, a ShapeableImageView, two
 * plain View fields and two TabLayouts. The constructor assigns each argument to its field once,
 * and ViewDataBinding is told there are no observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentCameraBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView btnGallery;
    @NonNull
    public final AppCompatTextView btnNext;
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ShapeableImageView imageCapture;
    @NonNull
    public final AppCompatImageView imgGrid;
    @NonNull
    public final AppCompatImageView imgTake;
    @NonNull
    public final AppCompatImageView ivFlash;
    @NonNull
    public final AppCompatImageView ivHome;
    @NonNull
    public final View loProcessing;
    @NonNull
    public final View qrScannerView;
    @NonNull
    public final AppCompatTextView textImageCount;
    @NonNull
    public final TabLayout tlMode;
    @NonNull
    public final TabLayout tlPageMode;

    /**
     * Several arguments share a type, so the compiler cannot catch a reordering. The five
     * AppCompatImageView, two AppCompatTextView, two View and two TabLayout parameters must be
     * passed in exactly this order.
     */
    public FragmentCameraBinding(Object _bindingComponent, View _root,
                                 AppCompatImageView btnGallery, AppCompatTextView btnNext,
                                 CameraView cameraView, ShapeableImageView imageCapture,
                                 AppCompatImageView imgGrid, AppCompatImageView imgTake,
                                 AppCompatImageView ivFlash, AppCompatImageView ivHome, View loProcessing,
                                 View qrScannerView, AppCompatTextView textImageCount, TabLayout tlMode,
                                 TabLayout tlPageMode) {
        super(_bindingComponent, _root, 0);
        this.btnGallery = btnGallery;
        this.btnNext = btnNext;
        this.cameraView = cameraView;
        this.imageCapture = imageCapture;
        this.imgGrid = imgGrid;
        this.imgTake = imgTake;
        this.ivFlash = ivFlash;
        this.ivHome = ivHome;
        this.loProcessing = loProcessing;
        this.qrScannerView = qrScannerView;
        this.textImageCount = textImageCount;
        this.tlMode = tlMode;
        this.tlPageMode = tlPageMode;
    }
}
