package com.fenvidor.android.common.widget.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** The up or down button of a popup whose content is taller than the popup. */
public class ScrollButton extends ImageView {
    public final ContentWrapper wrapper;
    public final Boolean goUp;

    public ScrollButton(ContentWrapper wrapper, Context context, Boolean goUp, Drawable image) {
        super(context);
        this.wrapper = wrapper;
        this.goUp = goUp;
        setImageDrawable(image);
        setScaleType(ScaleType.CENTER);
    }
}
