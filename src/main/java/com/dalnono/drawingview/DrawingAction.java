package com.dalnono.drawingview;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class DrawingAction {
    public final Bitmap mBitmap;

    public DrawingAction(final Bitmap bitmap, final Rect dirtyRect) {
        mBitmap = bitmap;

        // The copy of the rectangle is not kept.
        new Rect(dirtyRect);
    }
}
