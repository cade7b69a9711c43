package com.fenvidor.android.common.image;

import android.graphics.drawable.Drawable;

import app.shared.core.ByteSource;

import com.tf.common.imageutil.DrawOptions;

/**
 * A picture that is loaded from its bytes and drawn as a Drawable of any size.
 */
public interface PictureBoard {

    void load(ByteSource source, int type);

    int getWidth();

    int getHeight();

    Drawable render(int width, int height, DrawOptions options);

    void recycle();
}
