/*
 * Holds ten views of a layout as public final fields: four ImageView buttons, five
 * HorizontalEditCustomButton buttons and a RecyclerView. A subclass constructor looks them up in
 * the inflated layout and passes them in.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public abstract class LayoutReadTabFormatBinding extends ViewDataBinding {
    public final ImageView btnArrangeBackward;
    public final ImageView btnArrangeForward;
    public final ImageView btnArrangeToBack;
    public final ImageView btnArrangeToFront;
    public final HorizontalEditCustomButton btnShapeColor;
    public final HorizontalEditCustomButton btnStroke;
    public final HorizontalEditCustomButton btnStrokeColor;
    public final HorizontalEditCustomButton btnStrokeSize;
    public final HorizontalEditCustomButton btnStrokeStyle;
    public final androidx.recyclerview.widget.RecyclerView rcvPhotoFormat;

    /**
     * Parameters come in the same order as the fields, alphabetical by name. A subclass must pass
     * its views in exactly this order, because all five HorizontalEditCustomButton parameters
     * share one type and all four ImageView parameters share another, so a swap would still
     * compile.
     */
    public LayoutReadTabFormatBinding(Object _bindingComponent, View _root
        , ImageView btnArrangeBackward
        , ImageView btnArrangeForward
        , ImageView btnArrangeToBack
        , ImageView btnArrangeToFront
        , HorizontalEditCustomButton btnShapeColor
        , HorizontalEditCustomButton btnStroke
        , HorizontalEditCustomButton btnStrokeColor
        , HorizontalEditCustomButton btnStrokeSize
        , HorizontalEditCustomButton btnStrokeStyle
        , androidx.recyclerview.widget.RecyclerView rcvPhotoFormat
    ) {
        // A local field count of 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.btnArrangeBackward = btnArrangeBackward;
        this.btnArrangeForward = btnArrangeForward;
        this.btnArrangeToBack = btnArrangeToBack;
        this.btnArrangeToFront = btnArrangeToFront;
        this.btnShapeColor = btnShapeColor;
        this.btnStroke = btnStroke;
        this.btnStrokeColor = btnStrokeColor;
        this.btnStrokeSize = btnStrokeSize;
        this.btnStrokeStyle = btnStrokeStyle;
        this.rcvPhotoFormat = rcvPhotoFormat;
    }

}
