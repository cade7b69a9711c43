/*
 * Base type for the add-image dialog binding, holding three text views: the camera choice, the
 * gallery choice and the feature label. The constructor stores them and registers zero observable
 * fields with the base class.
 */
package com.fendatec.wordoffice.databinding;

public abstract class DialogEditAddImageBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView addImFromCamera;

    public final android.widget.TextView addImFromGallery;

    public final android.widget.TextView tvFeature;

    public DialogEditAddImageBinding(java.lang.Object _bindingComponent, android.view.View _root
        , android.widget.TextView addImFromCamera, android.widget.TextView addImFromGallery
        , android.widget.TextView tvFeature
    ) {
        super(_bindingComponent, _root, 0);
        this.addImFromCamera = addImFromCamera;
        this.addImFromGallery = addImFromGallery;
        this.tvFeature = tvFeature;
    }
}
