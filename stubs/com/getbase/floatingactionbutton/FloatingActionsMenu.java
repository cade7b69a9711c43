// Stand-in for the floating actions menu of the app's own build of the floating-action-button
// library (com.getbase.floatingactionbutton): the served 1.10.1 lacks setExpandDirection,
// getAddButtonRect, getCalculatedHeight and a public expandsHorizontally, which the home screen
// calls. A plus button that shows its buttons in a row (up, down, left or right of it) when it is
// expanded and hides them when it is collapsed; no animation.
package com.getbase.floatingactionbutton;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.officedocument.word.docx.document.viewer.R;

public class FloatingActionsMenu extends ViewGroup {
    public static final int EXPAND_UP = 0;
    public static final int EXPAND_DOWN = 1;
    public static final int EXPAND_LEFT = 2;
    public static final int EXPAND_RIGHT = 3;

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private final FloatingActionButton mAddButton;
    private final int mButtonSpacing;
    private int mExpandDirection = EXPAND_UP;
    private boolean mExpanded;
    private OnFloatingActionsMenuUpdateListener mListener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mButtonSpacing = Math.round(16 * getResources().getDisplayMetrics().density);
        mAddButton = new FloatingActionButton(context);
        mAddButton.setId(R.id.fab_expand_menu_button);
        mAddButton.setIcon(android.R.drawable.ic_input_add);
        mAddButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(mAddButton);
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        mListener = listener;
    }

    public void setExpandDirection(int direction) {
        mExpandDirection = direction;
        requestLayout();
    }

    public boolean expandsHorizontally() {
        return mExpandDirection == EXPAND_LEFT || mExpandDirection == EXPAND_RIGHT;
    }

    /** Adds a button next to the plus button; it shows while the menu is expanded. */
    public void addButton(FloatingActionButton button) {
        button.setVisibility(mExpanded ? VISIBLE : GONE);
        addView(button, getChildCount() - 1);
    }

    public void expand() {
        if (mExpanded)
            return;
        mExpanded = true;
        setButtonsVisibility(VISIBLE);
        if (mListener != null)
            mListener.onMenuExpanded();
    }

    public void collapse() {
        if (!mExpanded)
            return;
        mExpanded = false;
        setButtonsVisibility(GONE);
        if (mListener != null)
            mListener.onMenuCollapsed();
    }

    public void toggle() {
        if (mExpanded)
            collapse();
        else
            expand();
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    /** Where the plus button is in the window. */
    public Rect getAddButtonRect() {
        int[] location = new int[2];
        mAddButton.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + mAddButton.getWidth(), location[1] + mAddButton.getHeight());
    }

    /** The menu's height with the given number of buttons shown above or below the plus button. */
    public int getCalculatedHeight(int buttonCount) {
        int height = mAddButton.getSizePixels();
        for (int i = 0; i < getChildCount() - 1 && i < buttonCount; i++)
            height += mButtonSpacing + ((FloatingActionButton) getChildAt(i)).getSizePixels();
        return height;
    }

    private void setButtonsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mAddButton)
                child.setVisibility(visibility);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = mAddButton.getMeasuredWidth();
        int height = mAddButton.getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mAddButton || child.getVisibility() == GONE)
                continue;
            if (expandsHorizontally()) {
                width += mButtonSpacing + child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                height += mButtonSpacing + child.getMeasuredHeight();
                width = Math.max(width, child.getMeasuredWidth());
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        int addSize = mAddButton.getMeasuredWidth();
        // The plus button sits at the end the buttons grow away from; the buttons follow it.
        int x = mExpandDirection == EXPAND_LEFT ? width - addSize : mExpandDirection == EXPAND_RIGHT ? 0 : (width - addSize) / 2;
        int y = mExpandDirection == EXPAND_UP ? height - addSize : mExpandDirection == EXPAND_DOWN ? 0 : (height - addSize) / 2;
        mAddButton.layout(x, y, x + addSize, y + addSize);
        // The last button added is the nearest to the plus button.
        int offset = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == mAddButton || child.getVisibility() == GONE)
                continue;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int cx = x + (addSize - w) / 2;
            int cy = y + (addSize - h) / 2;
            switch (mExpandDirection) {
                case EXPAND_UP:
                    offset += mButtonSpacing + h;
                    cy = y - offset;
                    break;
                case EXPAND_DOWN:
                    cy = y + addSize + offset + mButtonSpacing;
                    offset += mButtonSpacing + h;
                    break;
                case EXPAND_LEFT:
                    offset += mButtonSpacing + w;
                    cx = x - offset;
                    break;
                default:
                    cx = x + addSize + offset + mButtonSpacing;
                    offset += mButtonSpacing + w;
                    break;
            }
            child.layout(cx, cy, cx + w, cy + h);
        }
    }
}
