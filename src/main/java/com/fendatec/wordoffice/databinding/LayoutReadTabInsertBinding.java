/*
 * Exposes three HorizontalEditCustomButton views of a layout as public final fields, assigned once
 * in the constructor from views that a subclass finds.
 */
package com.fendatec.wordoffice.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fendatec.editor.customview.HorizontalEditCustomButton;

public abstract class LayoutReadTabInsertBinding extends ViewDataBinding {
    public final HorizontalEditCustomButton btnInsertImage;
    public final HorizontalEditCustomButton btnInsertPhoto;
    public final HorizontalEditCustomButton btnInsertShape;

    public LayoutReadTabInsertBinding(Object _bindingComponent, View _root
        , HorizontalEditCustomButton btnInsertImage
        , HorizontalEditCustomButton btnInsertPhoto
        , HorizontalEditCustomButton btnInsertShape
    ) {
        // A field count of 0 means no observable fields are watched.
        super(_bindingComponent, _root, 0);
        this.btnInsertImage = btnInsertImage;
        this.btnInsertPhoto = btnInsertPhoto;
        this.btnInsertShape = btnInsertShape;
    }

}
