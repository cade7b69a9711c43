/*
 * Builds a tooltip popup, anchored to a view, that always sits above the anchor at a fixed 10dp
 * from the window's left. The constructor inflates the layout, optionally replaces its text and
 * sizes the window from getPopupRect. That call also caches the anchor's window position, so the
 * anchor must already be laid out when the tooltip is built. showAsDropDown computes the location,
 * moves the arrow when the anchor lies beyond the popup's right edge, and shows the popup. The
 * touch interceptor swallows outside downs and ACTION_OUTSIDE events rather than passing them on.
 */
package com.sysafen.document.component;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class ShareLinkTooltip extends PopupWindow {
    private View mPopup;
    private final View mAnchor;
    private final WindowManager mWindowManager;

    private Rect anchorRect;
    private Rect popupRect;

    /**
     * Passes an empty tip, so the layout's own text stays.
     */
    public ShareLinkTooltip(final View anchor) {
        super(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAnchor = anchor;
        mWindowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
        initView("");
    }

    public ShareLinkTooltip(final View anchor, String tip) {
        super(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAnchor = anchor;
        mWindowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
        initView(tip);
    }

    private void initView(String tip) {
        createView();
        if (!TextUtils.isEmpty(tip))
        {
            TextView tvMsg =(TextView) mPopup.findViewById(R.id.tvTooltip);
            tvMsg.setText(tip);
        }

        // Fixes the window size from the clamped, cached rect and caches the anchor rect as a side
        // effect.
        Rect popupRect = getPopupRect();
        setWidth(popupRect.width());
        setHeight(popupRect.height());
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(mPopup);

        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);
        // Returning true consumes the event: a down outside the popup's size box, or
        // ACTION_OUTSIDE, is swallowed; all other events return false and get normal handling.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = getPopupRect();
                    if (!new Rect(0, 0, rect.width(), rect.height()).contains((int) event.getX(),
                            (int) event.getY())) {
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                } else {
                    return false;
                }
                return false;
            }
        });
    }

    private void createView() {
        mPopup = LayoutInflater.from(mAnchor.getContext()).inflate(
                R.layout.tooltip_share_link, null);
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] loc = getShowLocation();
        Log.d("LKT", "Show Location : " + loc[0] + ", " + loc[1]);

        // Runs after getShowLocation so that mPopup's measured width is current.
        adjustArrowLocation();
        showAtLocation(mAnchor, Gravity.NO_GRAVITY, loc[0], loc[1]);
    }

    /**
     * Example: with parent width 1080 and popup width 700, rightXPopUp is 380. An anchor at left
     * 500 gives 120 plus 26dp (78px at 3x density), so the arrow's left margin becomes 198.
     */
    private void adjustArrowLocation() {
        Rect rect = getAnchorRect();
        int maxPopupX = ((View)mAnchor.getParent()).getWidth();
        int viewWidth = mPopup.getMeasuredWidth();
        int rightXPopUp = (maxPopupX) - (viewWidth );

        // 기존 빈공간 말고 가려지는 부분이 생기게 되면
        if (rightXPopUp < rect.left) {
            int arrowMargine = (int) DeviceUtil.convertDpToPixel(26); // Arrow의 HardCodeMagin
            int newLeftMagine = (rect.left - rightXPopUp) + arrowMargine;

            // Arrow 위치 조정
            ImageView arrow = (ImageView) mPopup.findViewById(com.privenex.uilibrary.R.id.arrow_down);
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrow
                    .getLayoutParams();
            param.setMargins(newLeftMagine, 0, 0, 0);
            arrow.setLayoutParams(param);
            arrow.requestLayout();
        }
    }

    /**
     * The x position does not follow the anchor. y is the anchor's top minus the popup height
     * minus 10dp: with top 400, height 150 and 10dp = 30px, y is 220.
     */
    private int[] getShowLocation() {
        Rect anchorRect = getAnchorRect();
        mPopup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mPopup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int mPopupWidth = mPopup.getMeasuredWidth();
        int mPopupHeight = mPopup.getMeasuredHeight();

        int maxWidth = mWindowManager.getDefaultDisplay().getWidth();
        int maxHeight = mWindowManager.getDefaultDisplay().getHeight();

        int[] loc = new int[2];
        loc[0] = (int) DeviceUtil.convertDpToPixel(10);
        loc[1] = anchorRect.top - mPopupHeight
                - (int) DeviceUtil.convertDpToPixel(10);

        return loc;
    }

    /**
     * Computed once from the window location and reused by both placement and arrow math.
     */
    private Rect getAnchorRect() {
        if (anchorRect == null) {
            int[] anchorLoc = new int[2];
            mAnchor.getLocationInWindow(anchorLoc);
            anchorRect = new Rect(anchorLoc[0], anchorLoc[1], anchorLoc[0]
                    + mAnchor.getWidth(), anchorLoc[1] + mAnchor.getHeight());
        }
        return anchorRect;
    }

    /**
     * Cached after the first call and shifted back onto the display. Example: top -50 with height
     * 120 becomes top 0 and bottom 120; a right edge past the display width moves the rect left by
     * the overflow.
     */
    private Rect getPopupRect() {
        if (popupRect == null) {
            mPopup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mPopup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int mPopupWidth = mPopup.getMeasuredWidth();
            int mPopupHeight = mPopup.getMeasuredHeight();
            int[] loc = getShowLocation();

            int maxWidth = mWindowManager.getDefaultDisplay().getWidth();
            int maxHeight = mWindowManager.getDefaultDisplay().getHeight();

            popupRect = new Rect(loc[0], loc[1], loc[0] + mPopupWidth, loc[1]
                    + mPopupHeight);

            if (popupRect.left < 0) {
                popupRect.right = popupRect.right - popupRect.left;
                popupRect.left = 0;
            }
            if (popupRect.right > maxWidth) {
                popupRect.left = popupRect.left
                        - (popupRect.right - maxWidth);
                popupRect.right = maxWidth;
            }
            if (popupRect.top < 0) {
                popupRect.bottom = popupRect.bottom - popupRect.top;
                popupRect.top = 0;
            }
            if (popupRect.bottom > maxHeight) {
                popupRect.top = popupRect.top
                        - (popupRect.bottom - maxHeight);
                popupRect.bottom = maxHeight;
            }
        }
        return popupRect;
    }
}
