/*
 * Base type that exposes three views of a camera layout as final fields: two AppCompatImageView
 * controls and a CameraX PreviewView. The fields are set once in the constructor, and
 * ViewDataBinding is told there are no observed fields.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraQrCodeBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView fragmentCameraQRCodeIcPlash;
    @NonNull
    public final PreviewView fragmentCameraQRCodePreviewView;
    @NonNull
    public final AppCompatImageView fragmentCameraQRCodeTvCancel;

    /**
     * The two AppCompatImageView parameters share a type, so swapping them at the call site
     * compiles but binds each field to the other view.
     */
    public FragmentCameraQrCodeBinding(Object _bindingComponent, View _root,
                                       AppCompatImageView fragmentCameraQRCodeIcPlash,
                                       PreviewView fragmentCameraQRCodePreviewView,
                                       AppCompatImageView fragmentCameraQRCodeTvCancel) {
        super(_bindingComponent, _root, 0);
        this.fragmentCameraQRCodeIcPlash = fragmentCameraQRCodeIcPlash;
        this.fragmentCameraQRCodePreviewView = fragmentCameraQRCodePreviewView;
        this.fragmentCameraQRCodeTvCancel = fragmentCameraQRCodeTvCancel;
    }
}
