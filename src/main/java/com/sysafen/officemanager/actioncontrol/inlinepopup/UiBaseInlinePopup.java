/*
 * Builds its pop-ups through the UiInlineButton that a subclass sets. show measures both pop-ups,
 * works out their screen positions, shows the main one and only records the more pop-up's spot for
 * when its button is pressed. create must succeed before show does anything; finish hides and
 * drops both windows, so create is needed again after it. Positions come from the object processor
 * (touch point or object rectangle), are shifted by the surface's screen position and go to
 * initPopupLocation, which picks above, below or centred. onSurfaceChanged re-runs show, so a
 * showing pop-up follows the view.
 */
package com.sysafen.officemanager.actioncontrol.inlinepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.EV;
import com.sysafen.officemanager.actioncontrol.inlinepopup.inlineButton.UiInlineButton;
import com.sysafen.officemanager.customtext.control.EditCtrl;

/**
 * The inline pop-up over a document: a main row of function buttons (more of them in a second pop-up
 * that its more button opens), placed above or below the touched point, caret, selection or object,
 * inside the screen. Subclasses give the buttons (mInlineButton) and, where they differ, the placing.
 */
public abstract class UiBaseInlinePopup implements EditCtrl.OnSurfaceChangeListener {

    protected final Activity mContext;
    protected UxDocViewerBase mActivity;
    protected EvObjectProc mObjectProc;
    protected UiInlineButton mInlineButton;
    protected PopupWindow mMainPopup;
    protected PopupWindow mMorePopup;
    /**
     * Each area first holds the measured size, then show moves it to the chosen screen position;
     * offsetting keeps the size.
     */
    protected Rect mMainPopupArea = new Rect();
    protected Rect mMorePopupArea = new Rect();
    /**
     * Where the more pop-up opens, copied from mMorePopupArea at the end of each show.
     */
    protected Point mMoreLocation = new Point();
    protected PopupStyle mPopupStyle = new PopupStyle();
    protected int mPopupVerticalSpacing;
    protected int mPopupHorizontalSpacing;
    /**
     * Set by every menu button click and cleared only through setClicked.
     */
    private boolean mClicked;

    protected View.OnClickListener mMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The flag is set before onMenuClick, so the subclass hook and isClicked callers
            // already see the click.
            mClicked = true;
            onMenuClick(view);
        }
    };

    protected View.OnClickListener mMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The more button toggles the second pop-up.
            if (mMorePopup != null && mMorePopup.isShowing())
                hideMorePopup();
            else
                showMorePopup();
        }
    };

    protected UiBaseInlinePopup(Activity activity) {
        mContext = activity;
        // The gap is 8 dp in pixels, truncated; at a density of 2.75 that is 22.
        mPopupVerticalSpacing = (int) dipToPx(activity, 8.0F);
        mPopupHorizontalSpacing = (int) dipToPx(activity, 8.0F);
    }

    protected UiBaseInlinePopup(UxDocViewerBase activity, EvObjectProc objectProc) {
        // Chains to the Activity constructor so that both paths set the spacings.
        this((Activity) activity);
        mActivity = activity;
        mObjectProc = objectProc;
    }

    public boolean create(int inlineType) {
        // A -1 kind, or no buttons set by the subclass, returns false and leaves any earlier
        // pop-ups as they were.
        if (inlineType == -1 || mInlineButton == null)
            return false;
        // The main pop-up must be built first, because createMorePopup wraps the more layout that
        // this call builds.
        mMainPopup = mInlineButton.createMainPopup(inlineType, mMenuClickListener, mMoreClickListener);
        if (mMainPopup == null)
            return false;
        // However the main pop-up is dismissed, the more pop-up closes with it.
        mMainPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideMorePopup();
            }
        });
        mPopupStyle.initSytle();
        mMorePopup = mInlineButton.createMorePopup();
        return true;
    }

    public void finish() {
        // hide runs before the references are dropped, so no window stays on screen without a
        // handle.
        hide();
        mMainPopup = null;
        mMorePopup = null;
    }

    public void show(boolean isEditable) {
        show(isEditable, false);
    }

    public void show(boolean isEditable, boolean keyboardShow) {
        // Nothing changes until create has succeeded, nor when the subclass's canShow refuses.
        if (mMainPopup == null || !canShow())
            return;
        // A PopupWindow that is already showing ignores showAtLocation, so hiding first is what
        // lets a re-show move it.
        hide();
        mInlineButton.setFocusable(isEditable);
        // The areas restart at the origin with the sizes measured when the buttons were built;
        // with no more row, that area has zero size.
        mMainPopupArea = new Rect(0, 0, mInlineButton.getMenuMeasuredWidth(), mInlineButton.getMenuMeasuredHeight());
        mMorePopupArea = new Rect(0, 0, mInlineButton.getMoreMeasuredWidth(), mInlineButton.getMoreMeasuredHeight());
        // The position must be worked out before showing, because this call offsets both areas.
        onCalculatePosition(keyboardShow);
        initBackgroundResource();
        // The coordinates are absolute within the window, hence NO_GRAVITY with the decor view as
        // anchor.
        View anchor = mContext.getWindow().getDecorView();
        mMainPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, mMainPopupArea.left, mMainPopupArea.top);
        // The more pop-up is not shown here; its spot is stored for showMorePopup.
        mMoreLocation.x = mMorePopupArea.left;
        mMoreLocation.y = mMorePopupArea.top;
    }

    public void hide() {
        hideMainPopup();
    }

    public boolean isShow() {
        return mMainPopup != null && mMainPopup.isShowing();
    }

    /** The buttons ask the screen itself whether a memo (0) or a hyperlink (1) is under the caret. */
    public void enableObjectState(int index, boolean status) {
    }

    public boolean isClicked() {
        return mClicked;
    }

    public void setClicked(boolean status) {
        mClicked = status;
    }

    /** The text view scrolled or changed size: a showing pop-up moves with it. */
    @Override
    public void onSurfaceChanged() {
        if (isShow())
            show(mInlineButton.isFocusable());
    }

    protected boolean canShow() {
        return true;
    }

    /** A function pressed: the pop-ups close and the document screen runs it by its text id. */
    protected void onMenuClick(View view) {
        hide();
    }

    protected void onCalculatePosition() {
        onCalculatePosition(false);
    }

    /** Places the pop-up by the selected object: at the touch point for text, else over the object. */
    protected void onCalculatePosition(boolean keyboardShow) {
        // Without an object processor (the Activity-only constructor), the areas stay at the
        // origin and the pop-up shows at the top-left.
        if (mObjectProc == null)
            return;
        // Object type 0 is placed at the touch point, and any other type by the object's
        // rectangle.
        if (mObjectProc.getObjectType() == 0)
            initTouchPointPopupLocation(mObjectProc.getTouchPosition());
        else
            initObjectPopupLocation();
    }

    protected void initLineMarkingPopupLocation() {
        initObjectPopupLocation();
    }

    protected void initObjectPopupLocation() {
        Rect objectRect = mObjectProc == null ? null : mObjectProc.getActuallObjectRect();
        if (objectRect == null)
            return;
        Rect parentFrame = getParentFrame();
        // Object coordinates are relative to the surface; adding the surface's screen position
        // turns them into screen coordinates.
        objectRect.offset(parentFrame.left, parentFrame.top);
        // The screen area starts at the surface's top-left corner and ends at the decor view's
        // size.
        initPopupLocation(objectRect, calcScreenArea(parentFrame.left, parentFrame.top), parentFrame);
    }

    protected void initTouchPointPopupLocation(Point point) {
        if (point == null)
            return;
        Rect parentFrame = getParentFrame();
        // A zero-size rectangle at the point, so the above, below and centred choices all measure
        // from the same spot.
        Rect objectRect = new Rect(point.x, point.y, point.x, point.y);
        objectRect.offset(parentFrame.left, parentFrame.top);
        initPopupLocation(objectRect, calcScreenArea(parentFrame.left, parentFrame.top), parentFrame);
    }

    protected void initCaretPopupLocation(EV.CARET_INFO caretInfo) {
        Rect parentFrame = getParentFrame();
        // Spans the caret's height, so an upward placement clears its top and a downward one
        // clears its bottom.
        Rect objectRect = new Rect(caretInfo.nX, caretInfo.nY, caretInfo.nX, caretInfo.nY + caretInfo.nHeight);
        objectRect.offset(parentFrame.left, parentFrame.top);
        initPopupLocation(objectRect, calcScreenArea(parentFrame.left, parentFrame.top), parentFrame);
    }

    /** Above the object where the pop-ups fit, else below it, else in the middle of it. */
    protected void initPopupLocation(Rect objectRect, Rect screenArea, Rect parentFrame) {
        // Room that both pop-ups need stacked, plus one gap; for example, main 48, more 96 and
        // spacing 22 give 166.
        int spaceY = mMainPopupArea.height() + mMorePopupArea.height() + mPopupVerticalSpacing;
        // Upward when that much room lies between the object top and the area top (object top 300,
        // area top 100: 200 ≥ 166); otherwise downward when the object bottom is at least spaceY
        // above the frame bottom; otherwise centred.
        if (objectRect.top - screenArea.top >= spaceY)
            initUpwardPopupLocation(objectRect, screenArea);
        else if (objectRect.bottom <= parentFrame.bottom - spaceY)
            initDownwardPopupLocation(objectRect, screenArea, parentFrame);
        else
            initPopupCenterLocation(objectRect, screenArea);
    }

    protected void initUpwardPopupLocation(Rect objectRect, Rect screenArea) {
        mPopupStyle.setVertical(PopupStyle.PopupGravity.TOP);
        // The main row sits one gap above the object and the more pop-up directly above it, so the
        // more list grows upward.
        int top = objectRect.top - mPopupVerticalSpacing - mMainPopupArea.height();
        placeMain(centerX(objectRect, mMainPopupArea.width(), screenArea), top);
        placeMore(centerX(objectRect, mMorePopupArea.width(), screenArea), top - mMorePopupArea.height());
    }

    protected void initDownwardPopupLocation(Rect objectRect, Rect screenArea, Rect parentFrame) {
        mPopupStyle.setVertical(PopupStyle.PopupGravity.BOTTOM);
        // The main row sits one gap below the object, with the more pop-up straight under it.
        int top = objectRect.bottom + mPopupVerticalSpacing;
        placeMain(centerX(objectRect, mMainPopupArea.width(), screenArea), top);
        placeMore(centerX(objectRect, mMorePopupArea.width(), screenArea), top + mMainPopupArea.height());
    }

    protected void initPopupCenterLocation(Rect objectRect, Rect screenArea) {
        mPopupStyle.setVertical(PopupStyle.PopupGravity.TOP);
        // Centred on the object vertically and clamped to keep the main row inside the area; the
        // more pop-up below it is not clamped.
        int top = clamp(objectRect.centerY() - mMainPopupArea.height() / 2, screenArea.top, screenArea.bottom - mMainPopupArea.height());
        placeMain(centerX(objectRect, mMainPopupArea.width(), screenArea), top);
        placeMore(centerX(objectRect, mMorePopupArea.width(), screenArea), top + mMainPopupArea.height());
    }

    /** Beside the object: to its right where the pop-ups fit, else to its left. */
    protected void initPopupHorizontalLocation(Rect objectRect, Rect screenArea) {
        // The wider of the two pop-ups decides whether they fit on the right, and both share one
        // left edge.
        int width = Math.max(mMainPopupArea.width(), mMorePopupArea.width());
        int left;
        // For example, with object right 900, gap 22 and width 200, the right side fits only if
        // the area's right edge is at least 1122.
        if (objectRect.right + mPopupHorizontalSpacing + width <= screenArea.right) {
            mPopupStyle.setHorizontal(PopupStyle.PopupGravity.RIGHT);
            left = objectRect.right + mPopupHorizontalSpacing;
        } else {
            mPopupStyle.setHorizontal(PopupStyle.PopupGravity.LEFT);
            // On the left, the edge is held at the area's left, so on a narrow screen the pop-up
            // can overlap the object.
            left = Math.max(screenArea.left, objectRect.left - mPopupHorizontalSpacing - width);
        }
        int top = clamp(objectRect.centerY() - mMainPopupArea.height() / 2, screenArea.top, screenArea.bottom - mMainPopupArea.height());
        placeMain(left, top);
        placeMore(left, top + mMainPopupArea.height());
    }

    protected Rect calcScreenArea(int left, int top) {
        View decor = mContext.getWindow().getDecorView();
        // Math.max stops the rectangle from turning inside out when the offset lies beyond the
        // decor size; the width then becomes zero.
        return new Rect(left, top, Math.max(left, decor.getWidth()), Math.max(top, decor.getHeight()));
    }

    protected float dipToPx(Context context, float dip) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    /** The pop-ups keep the background that the buttons gave them. */
    protected void initBackgroundResource() {
    }

    protected void showMorePopup() {
        if (mMorePopup == null)
            return;
        // Opens at the spot stored by the last show, which is (0, 0) before any show.
        mMorePopup.showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, mMoreLocation.x, mMoreLocation.y);
    }

    protected void hideMorePopup() {
        if (mMorePopup != null && mMorePopup.isShowing())
            mMorePopup.dismiss();
    }

    protected void hideMainPopup() {
        // Also closes the more pop-up directly, for the case where the main one is not showing and
        // its dismiss listener does not fire.
        if (mMainPopup != null && mMainPopup.isShowing())
            mMainPopup.dismiss();
        hideMorePopup();
    }

    private Rect getParentFrame() {
        // Measures against the document surface when the viewer supplies one, otherwise against
        // the whole window.
        View surface = mActivity != null && mActivity.getSurfaceView() != null ? mActivity.getSurfaceView() : mContext.getWindow().getDecorView();
        int[] location = new int[2];
        surface.getLocationOnScreen(location);
        // For example, a surface at (0, 160) sized 1080 by 1600 gives (0, 160, 1080, 1760).
        return new Rect(location[0], location[1], location[0] + surface.getWidth(), location[1] + surface.getHeight());
    }

    private int centerX(Rect objectRect, int width, Rect screenArea) {
        // For example, object centre 540, width 400 and area 0 to 1080 give a left edge of 340.
        return clamp(objectRect.centerX() - width / 2, screenArea.left, screenArea.right - width);
    }

    private static int clamp(int value, int min, int max) {
        // When max is below min, min wins: clamp(50, 100, 80) is 100, so a pop-up wider than the
        // area aligns to its start.
        return Math.max(min, Math.min(value, Math.max(min, max)));
    }

    private void placeMain(int left, int top) {
        // offsetTo moves the rectangle but keeps its size.
        mMainPopupArea.offsetTo(left, top);
    }

    private void placeMore(int left, int top) {
        mMorePopupArea.offsetTo(left, top);
    }
}
