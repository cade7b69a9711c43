package com.fenvidor.android.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A picture's bitmap as an image loader keeps it, to hand out again while it is kept.
 */
public class CachedDrawable extends BitmapDrawable {

    public CachedDrawable(Resources resources, Bitmap bitmap) {
        super(resources, bitmap);
    }
}
