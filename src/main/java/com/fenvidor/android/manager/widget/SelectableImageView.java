/*
 * Draws the image as usual, then covers the whole view with a colour drawable whenever it is
 * pressed, focused or selected. The pressed and selected setters force a redraw so the overlay
 * appears or disappears at once.
 */
package com.fenvidor.android.manager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenvidor.android.manager.viewer.R;

public class SelectableImageView extends ImageView {

    /**
     * Public so callers can replace the overlay; onDraw resets its bounds on every draw, so
     * whatever bounds it had before are ignored.
     */
    public Drawable highlightDrawable;

    public SelectableImageView(Context context) {
        this(context, null);
    }

    public SelectableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The default overlay is a plain colour taken from the app resources.
        this.highlightDrawable = new ColorDrawable(getResources().getColor(R.color.default_pressed));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isPressed() || isFocused() || isSelected()) {
            int right = getRight();
            int left = getLeft();
            int bottom = getBottom();
            int top = getTop();
            // Bounds are in the view's own coordinates. A view laid out from left 10 to right 110
            // gets a drawable 100 wide starting at 0, so it covers the whole view and not just the
            // image content.
            this.highlightDrawable.setBounds(0, 0, right - left, bottom - top);
            this.highlightDrawable.draw(canvas);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Without invalidate, the overlay would keep its old state until something else caused
        // onDraw to run.
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }
}
