package com.sysafen.document.component;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A tooltip over a screen: its content in a pop-up beside an anchor view (window position 1
 * above it, 3 below it; otherwise in the middle of the parent). With the outside-touch chain on,
 * a touch outside closes it and still reaches the screen.
 */
public class TooltipPopupWindow extends PopupWindow {
    public static final int POSITION_TOP = 1;
    public static final int POSITION_BOTTOM = 3;

    private int mWindowPosition = POSITION_BOTTOM;
    private View mAnchorView;

    public TooltipPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        contentView.setBackgroundColor(Color.parseColor("#333333"));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public TooltipPopupWindow setWindowPosition(int position) {
        mWindowPosition = position;
        return this;
    }

    public TooltipPopupWindow setAnchorView(View anchor) {
        mAnchorView = anchor;
        return this;
    }

    public TooltipPopupWindow setOutsideTouchableChain(boolean chain) {
        setOutsideTouchable(chain);
        setFocusable(!chain);
        return this;
    }

    /** Shows the tooltip at its anchor, or in the middle of the parent without one. */
    public void show(View parent) {
        if (mAnchorView == null) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else if (mWindowPosition == POSITION_TOP) {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(mAnchorView, 0, -mAnchorView.getHeight() - getContentView().getMeasuredHeight());
        } else {
            showAsDropDown(mAnchorView);
        }
    }
}
