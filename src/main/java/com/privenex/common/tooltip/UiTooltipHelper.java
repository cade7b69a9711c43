package com.privenex.common.tooltip;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The one tool tip of a screen: a bubble of text next to the view it tells of, in the screen's
 * root view. A touch outside it, or a tap on it, closes it.
 */
public class UiTooltipHelper {

    public interface TooltipListener {
        void onTooltipClicked();
        void onToolTipClosed();
    }

    private static TextView sTip;
    private static View sAnchor;
    private static ViewGroup sRoot;
    private static int sGravity;
    private static TooltipListener sListener;

    public static void setListener(TooltipListener listener) {
        sListener = listener;
    }

    public static boolean isShowToolTop() {
        return sTip != null;
    }

    /** Shows the text below (Gravity.BOTTOM) or above the anchor; a shown tip is replaced. */
    public static void showToolTipView(Activity activity, View anchor, View arrow, ViewGroup root, int gravity, int type,
                                       String title, int textColor, int bgColor, boolean closeable, boolean isPhone,
                                       int edgeMargin, boolean mobileView) {
        hide();
        if (anchor == null || root == null)
            return;
        TextView tip = new TextView(activity);
        tip.setText(title);
        tip.setTextColor(textColor);
        tip.setBackgroundColor(bgColor);
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        tip.setPadding(pad, pad, pad, pad);
        tip.setOnClickListener(v -> {
            TooltipListener listener = sListener;
            hide();
            if (listener != null) listener.onTooltipClicked();
        });
        sTip = tip;
        sAnchor = anchor;
        sRoot = root;
        sGravity = gravity;
        root.addView(tip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        repositionToolTip();
    }

    /** Puts the tip back next to its anchor (after a layout change). */
    public static void repositionToolTip() {
        if (sTip == null)
            return;
        Rect anchor = new Rect();
        sAnchor.getDrawingRect(anchor);
        sRoot.offsetDescendantRectToMyCoords(sAnchor, anchor);
        sTip.setX(anchor.left);
        int height = sTip.getHeight();
        if (height == 0) {
            int width = sRoot.getWidth();
            int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            sTip.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = sTip.getMeasuredHeight();
        }
        sTip.setY(sGravity == Gravity.BOTTOM ? anchor.bottom : anchor.top - height);
    }

    /** Closes the tip when the touch at (x, y) falls outside it. */
    public static void hideToolTip(int x, int y) {
        if (sTip == null)
            return;
        Rect tip = new Rect();
        sTip.getHitRect(tip);
        if (!tip.contains(x, y)) {
            TooltipListener listener = sListener;
            hide();
            if (listener != null) listener.onToolTipClosed();
        }
    }

    private static void hide() {
        if (sTip != null && sRoot != null)
            sRoot.removeView(sTip);
        sTip = null;
        sAnchor = null;
        sRoot = null;
    }
}
