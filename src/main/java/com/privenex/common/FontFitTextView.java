/*
 * Fits a single line of text to the view's width by shrinking its font. The text size at
 * construction is the ceiling. Each measure pass starts again from that size, lowers the paint one
 * pixel at a time until the text fits inside the padding, then applies that size and measures
 * again.
 */
package com.privenex.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that shrinks its font, from the size it was given, until the text fits its
 * width.
 */
public class FontFitTextView extends AppCompatTextView {

    private float mMaxTextSize;

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getTextSize is in pixels, so the ceiling is the layout's size already scaled.
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0 || getText().length() == 0)
            return;
        float size = mMaxTextSize;
        getPaint().setTextSize(size);
        while (size > 1 && getPaint().measureText(getText().toString()) > width)
            getPaint().setTextSize(--size);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        // Measured again because the new size changes the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
