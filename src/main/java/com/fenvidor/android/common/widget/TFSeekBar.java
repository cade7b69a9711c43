/*
 * Seek bar that keeps its own reference to the thumb drawable. On each size change it recomputes
 * the thumb's bounds from the current progress fraction and the height left after padding.
 */
package com.fenvidor.android.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

public class TFSeekBar extends SeekBar {
    /**
     * Set only by setThumb, and onSizeChanged dereferences it without a null check.
     */
    private Drawable thumb;

    public TFSeekBar(Context context) {
        super(context);
    }

    private void layoutThumb(int width, Drawable drawable, float scale, int offset) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int thumbWidth = drawable.getIntrinsicWidth();
        int thumbHeight = drawable.getIntrinsicHeight();
        // Travel range: for width 200, padding 10 and 10, a thumb 20 wide and thumb offset 10,
        // this gives 200-10-10-20+20 = 180. At scale 0.5 the thumb's left edge is 90 and its right
        // edge 110.
        int available = (width - paddingLeft - paddingRight - thumbWidth) + 2 * getThumbOffset();
        int thumbPos = (int) (scale * available);
        Rect bounds = drawable.getBounds();
        int left = thumbPos;
        int top = offset;
        int right = thumbPos + thumbWidth;
        int bottom;
        // Integer.MIN_VALUE keeps the drawable's existing bottom edge instead of deriving one from
        // the offset.
        if (offset == Integer.MIN_VALUE) {
            bottom = bounds.bottom;
        } else {
            bottom = thumbHeight + offset;
        }
        drawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int max = getMax();
        float f;
        // A zero or negative max gives fraction 0 and avoids dividing by zero.
        if (max > 0)
            f = (float) getProgress() / max;
        else
            f = 0.0F;
        Drawable thumbDrawable = thumb;
        // E.g. h 60, padding 5 and 5, thumb 30 tall: (60-10-30)/2 = 10; the result is negative
        // when the thumb is taller than the padded space.
        int offset = (h - getPaddingTop() - getPaddingBottom() - thumbDrawable.getIntrinsicHeight()) / 2;
        // Either branch passes the gap as the top; a positive gap centers the thumb.
        if (offset < 0) {
            layoutThumb(w, thumbDrawable, f, offset);
        } else {
            layoutThumb(w, thumbDrawable, f, offset);
        }
    }

    @Override
    public void setThumb(Drawable drawable) {
        super.setThumb(drawable);
        thumb = drawable;
    }
}
