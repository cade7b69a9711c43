/*
 * Base type that gives a layout's eight views as final fields: buttons, a CameraView, a
 * ZoomableImageView preview and its FrameLayout container. Each field is set once in the
 * constructor from the matching argument. Zero observed fields are declared to ViewDataBinding.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendatec.wordoffice.business.editimage.customview.ZoomableImageView;
import com.otaliastudios.cameraview.CameraView;

public abstract class FragmentAddImageCaptureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnCancel;
    @NonNull
    public final ImageView btnNext;
    @NonNull
    public final AppCompatImageView btnTakePicture;
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivFlash;
    @NonNull
    public final ZoomableImageView previewImage;
    @NonNull
    public final FrameLayout previewImageContainer;

    /**
     * The argument order must match the subclass call: cancel, next, take-picture, camera, back,
     * flash, preview, container. Swapping two ImageView arguments would still compile but bind the
     * wrong views.
     */
    public FragmentAddImageCaptureBinding(Object _bindingComponent, View _root,
                                          ImageView btnCancel, ImageView btnNext,
                                          AppCompatImageView btnTakePicture, CameraView cameraView,
                                          ImageView ivBack, ImageView ivFlash, ZoomableImageView previewImage,
                                          FrameLayout previewImageContainer) {
        super(_bindingComponent, _root, 0);
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.btnTakePicture = btnTakePicture;
        this.cameraView = cameraView;
        this.ivBack = ivBack;
        this.ivFlash = ivFlash;
        this.previewImage = previewImage;
        this.previewImageContainer = previewImageContainer;
    }
}
