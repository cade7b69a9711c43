/*
 * Abstract data-binding holder keeping a preview image view and two text views, for title and
 * widget size.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutItemPreviewWidgetBinding extends ViewDataBinding {

    public final AppCompatImageView imPreview;
    public final TextView tvTitle;
    public final TextView tvWidgetSize;

    /**
     * Arguments come root first and binding component last, unlike the order in the superclass
     * call, so callers must follow this order.
     */
    public LayoutItemPreviewWidgetBinding(View _root,
    TextView tvTitle,
    TextView tvWidgetSize,
    AppCompatImageView imPreview,
    DataBindingComponent _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.imPreview = imPreview;
        this.tvTitle = tvTitle;
        this.tvWidgetSize = tvWidgetSize;
    }
        public static final int clinitFlag = 0;


}
