// Stand-in for the material-menu library's MaterialMenuDrawable (com.balysv.materialmenu), which no
// registry serves: a toolbar icon drawn as a burger, an arrow, an X or a check mark in one colour;
// a change of state is shown at once instead of animated.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable implements Animatable {

    public enum IconState { BURGER, ARROW, X, CHECK }

    public enum Stroke {
        REGULAR(3), THIN(2), EXTRA_THIN(1);
        final int width;
        Stroke(int width) { this.width = width; }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    private IconState mState = IconState.BURGER;

    /**
     * The transformDuration and pressedDuration arguments are ignored in this stub, whereas the
     * real drawable uses them as the lengths of its state-change and pressed-circle animations.
     */
    public MaterialMenuDrawable(Context context, int color, Stroke stroke, int scale, int transformDuration, int pressedDuration) {
        float density = context.getResources().getDisplayMetrics().density;
        mSize = (int) (24 * density * scale);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke.width * density * scale);
    }

    public void setIconState(IconState state) {
        mState = state;
        invalidateSelf();
    }

    /**
     * drawTouch is ignored here, whereas the real drawable also plays its pressed-circle touch
     * animation when it is true.
     */
    public void animateIconState(IconState state, boolean drawTouch) {
        setIconState(state);
    }

    public IconState getIconState() {
        return mState;
    }

    /** A change of state never runs as an animation. */
    @Override
    public boolean isRunning() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void draw(Canvas canvas) {
        float s = getBounds().width() > 0 ? Math.min(getBounds().width(), getBounds().height()) : mSize;
        float l = getBounds().left + s * 0.2f, r = getBounds().left + s * 0.8f, t = getBounds().top + s * 0.25f;
        float m = getBounds().top + s * 0.5f, b = getBounds().top + s * 0.75f;
        switch (mState) {
            case BURGER:
                canvas.drawLine(l, t, r, t, mPaint);
                canvas.drawLine(l, m, r, m, mPaint);
                canvas.drawLine(l, b, r, b, mPaint);
                break;
            case ARROW:
                canvas.drawLine(l, m, r, m, mPaint);
                canvas.drawLine(l, m, (l + r) / 2, t, mPaint);
                canvas.drawLine(l, m, (l + r) / 2, b, mPaint);
                break;
            case X:
                canvas.drawLine(l, t, r, b, mPaint);
                canvas.drawLine(l, b, r, t, mPaint);
                break;
            case CHECK:
                canvas.drawLine(l, m, (l + r) / 2.2f, b, mPaint);
                canvas.drawLine((l + r) / 2.2f, b, r, t, mPaint);
                break;
        }
    }

    @Override
    public int getIntrinsicWidth() { return mSize; }

    @Override
    public int getIntrinsicHeight() { return mSize; }

    @Override
    public void setAlpha(int alpha) { mPaint.setAlpha(alpha); }

    @Override
    public void setColorFilter(ColorFilter colorFilter) { mPaint.setColorFilter(colorFilter); }

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
