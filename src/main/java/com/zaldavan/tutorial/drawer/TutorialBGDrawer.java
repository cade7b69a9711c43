package com.zaldavan.tutorial.drawer;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;

/**
 * Draws the tutorial's dimmed background into a buffer, cuts the targets' rects clear out of it
 * and copies the buffer to the screen.
 */
public class TutorialBGDrawer {

    private static final int BACKGROUND = Color.argb(0xb2, 0, 0, 0);

    private final Paint mClearPaint = new Paint();
    private final Paint mBufferPaint = new Paint();

    public TutorialBGDrawer() {
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** The buffer that the screen copy reads from. */
    public void updateShader(Bitmap buffer) {
        mBufferPaint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void erase(Bitmap buffer) {
        buffer.eraseColor(Color.TRANSPARENT);
    }

    public void drawBackground(Bitmap buffer) {
        new Canvas(buffer).drawColor(BACKGROUND);
    }

    public void drawClearRect(Bitmap buffer, Rect rect) {
        new Canvas(buffer).drawRect(rect, mClearPaint);
    }

    public void drawToCanvas(Canvas canvas, Bitmap buffer) {
        canvas.drawRect(0, 0, buffer.getWidth(), buffer.getHeight(), mBufferPaint);
    }
}
