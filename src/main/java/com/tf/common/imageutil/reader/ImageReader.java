package com.tf.common.imageutil.reader;

import com.tf.common.imageutil.DrawOptions;

/**
 * A loaded picture that draws itself: C is the surface it draws on and D what render returns.
 */
public interface ImageReader<C, D> {

    /** The picture's size in pixels at 96 dpi. */
    int getWidth();

    int getHeight();

    D render(int width, int height, DrawOptions options);

    void recycle();
}
