// Stand-in for the floating action button of the app's own build of the floating-action-button
// library (com.getbase.floatingactionbutton): the served 1.10.1 lacks the menu members that the home
// screen calls, so the button and its menu are written here. A round button in its normal colour,
// in its pressed colour while pressed, with its icon in the middle.
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private int mSize = SIZE_NORMAL;
    private int mColorNormal = 0xFF2196F3;
    private int mColorPressed = 0xFF1565C0;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    public void setSize(int size) {
        mSize = size;
        requestLayout();
    }

    public void setColorNormal(int color) {
        mColorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        mColorPressed = color;
        updateBackground();
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    /** The button's side in pixels: 56 dp, or 40 dp for a mini button. */
    int getSizePixels() {
        return Math.round((mSize == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getSizePixels();
        setMeasuredDimension(size, size);
    }

    private void updateBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, circle(mColorPressed));
        background.addState(new int[]{}, circle(mColorNormal));
        setBackground(background);
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }
}
