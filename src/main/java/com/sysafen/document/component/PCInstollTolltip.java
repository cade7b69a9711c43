/*
 * Builds a tooltip popup with an arrow, anchored to a view. The constructor inflates one of two
 * layouts depending on phone landscape, sets the text and sizes the window from getPopupRect. That
 * call also caches the anchor's window position, so later moves of the anchor are not reflected.
 * showAsDropDown computes the position, shifts the arrow toward the anchor, then shows the popup
 * at that window position. A touch interceptor swallows downs outside the content and
 * ACTION_OUTSIDE events, so PopupWindow's own outside-touch handling never sees them.
 */
package com.sysafen.document.component;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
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

import com.privenex.CommonContext;
import com.privenex.util.DeviceUtil;
import com.officedocument.word.docx.document.viewer.R;

public class PCInstollTolltip extends PopupWindow {
    private View mPopup;
    private final View mAnchor;
    private final WindowManager mWindowManager;

    private Rect anchorRect;
    private Rect popupRect;
    /**
     * Zero except in phone landscape, where it holds the gap between the real screen width and the
     * usable width; adjustArrowLocation subtracts it from the popup width.
     */
    private int mRightMagine;

    public PCInstollTolltip(final View anchor, String tip) {
        super(anchor, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mAnchor = anchor;
        mWindowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
        initView(tip);
    }

    private void createView() {
        // Base extra right padding of 4dp, added to the text's layout margin in every orientation.
        int margine = (int) DeviceUtil.convertDpToPixel(4);
        if (Configuration.ORIENTATION_LANDSCAPE == CommonContext.getApplicationContext().getResources()
                .getConfiguration().orientation && DeviceUtil.isPhone(mAnchor.getContext())) {
            mPopup = LayoutInflater.from(mAnchor.getContext()).inflate(R.layout.tooltip_share_link, null);
            // 폰 가로 모드일 때 RightMargin 값만 측정합니다.
            mRightMagine = (int)(DeviceUtil.getRealScreenWidth(mAnchor.getContext()) - DeviceUtil.getScreenSize(mAnchor.getContext(), false).x);
            // Example: with a real width of 2340 and a usable width of 2220, the 120px gap is
            // added on top of the 4dp.
            margine += mRightMagine;
        } else {
            mPopup = LayoutInflater.from(mAnchor.getContext()).inflate(R.layout.tooltip_share_link_port, null);
        }
        
        TextView tvTooltip =(TextView) mPopup.findViewById(R.id.tvTooltip);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) tvTooltip.getLayoutParams();
        
        // Only the right margin changes; it grows by the computed amount on top of whatever the
        // layout already sets.
        param.setMargins(param.leftMargin,
                param.topMargin, param.rightMargin + margine , param.bottomMargin);
        tvTooltip.setLayoutParams(param);
    }

    private void initView(String tip) {
        createView();
        if (!TextUtils.isEmpty(tip)) {
            TextView tvMsg =(TextView) mPopup.findViewById(R.id.tvTooltip);
            tvMsg.setText(tip);
        }

        // Window size is fixed here from the clamped, cached rect; later text changes do not
        // resize the popup.
        Rect popupRect = getPopupRect();
        setWidth(popupRect.width());
        setHeight(popupRect.height());
        setBackgroundDrawable(new BitmapDrawable());
        setContentView(mPopup);

        setTouchable(true);
        setFocusable(false);
        setOutsideTouchable(true);
        // Returning true consumes the event. A down outside the popup's size box, or an
        // ACTION_OUTSIDE event, is swallowed; every other event returns false and gets normal
        // handling.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = getPopupRect();
                    if (!new Rect(0, 0, rect.width(), rect.height()).contains((int) event.getX(), (int) event.getY())) {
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

    @Override
    public void showAsDropDown(View anchor) {
        // Runs before adjustArrowLocation because getShowLocation re-measures mPopup, and the
        // arrow math reads that measured width.
        int[] loc = getShowLocation();
        Log.d("KJS", "Show Location : " + loc[0] + ", " + loc[1]);

        adjustArrowLocation(loc[0]);
        showAtLocation(mAnchor, Gravity.NO_GRAVITY, loc[0], loc[1]);
    }

    /**
     * Shifts the arrow only when the anchor starts right of parentWidth minus popupWidth. Example:
     * parent 1080 and view 600 give 480. With anchor left 700 and popupX 690, 690+600 > 1080, so
     * the edge is 480. The arrow margin is 220 plus half the anchor width minus half the arrow
     * width.
     */
    private void adjustArrowLocation(int popupX) {
        Rect rect = getAnchorRect();

        // The anchor's parent width is the right edge the popup is checked against.
        int maxPopupX = ((View)mAnchor.getParent()).getWidth();
        int viewWidth = mPopup.getMeasuredWidth() - mRightMagine;   //폰 가로 모드 일때 오른쪽 여백값만큼 뺸다.
        int realWidth = (int)(viewWidth * 0.5);
        int rightXPopUp = (maxPopupX) - (viewWidth);

        // 기존 빈공간 말고 가려지는 부분이 생기게 되면
        if (rightXPopUp < rect.left) {
            int rightPopUpRight = popupX + viewWidth;
            if (rightPopUpRight > maxPopupX) {
                rightPopUpRight = rightXPopUp;
            } else {
                // Otherwise the reference left edge is popupX minus half the adjusted popup width.
                rightPopUpRight = popupX - realWidth;
            }

            // Arrow 위치 조정
            ImageView arrow = (ImageView) mPopup.findViewById(com.privenex.uilibrary.R.id.arrow_down);
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) arrow
                    .getLayoutParams();

            int arrowMargine = (int)(arrow.getMeasuredWidth() * 0.5);
            // Puts the arrow's centre under the anchor's centre, measured from the reference edge
            // chosen above.
            int newLeftMagine = ((rect.left - rightPopUpRight) + (int)(mAnchor.getMeasuredWidth() * 0.5)) - arrowMargine;

            param.setMargins(newLeftMagine, 0, 0, 0);
            arrow.setLayoutParams(param);
            arrow.requestLayout();
        }
    }

    /**
     * The x position is the anchor's left minus 10dp. The y position is 10dp below the anchor, or,
     * when the screen is wider than tall, above it: with anchor top 500, popup height 120 and 10dp
     * = 30px, y is 350.
     */
    private int[] getShowLocation() {
        Rect anchorRect = getAnchorRect();
        mPopup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mPopup.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        int mPopupHeight = mPopup.getMeasuredHeight();
        Point curScreenSize = DeviceUtil.getScreenSize(
                CommonContext.getApplicationContext(), false);

        int maxWidth =  curScreenSize.x;
        int maxHeight = curScreenSize.y;

        // 왼쪽으로 조금 이동해준다.
        int[] loc = new int[2];
        loc[0] = anchorRect.left - (int) DeviceUtil.convertDpToPixel(10);
        loc[1] = anchorRect.bottom + (int) DeviceUtil.convertDpToPixel(10);

        if (maxWidth > maxHeight) {
            loc[1] = anchorRect.top - mPopupHeight
                    - (int) DeviceUtil.convertDpToPixel(10);
        }

        return loc;
    }

    /**
     * Computed once and cached, then shifted back inside the display. Example: left -20 and width
     * 300 become 0 to 300; right 1100 on a 1080 display shifts the rect 20px left.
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

    /**
     * Captured in window coordinates on the first call, which happens during construction through
     * getPopupRect.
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
}
