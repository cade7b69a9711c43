/*
 * A ScrollView around one WheelViewVertical, placed in a LinearLayout column, that keeps its
 * scroll offset in step with the wheel's current position. setSelectionDirect and the go methods
 * clamp the position, scroll to that row's distance and call select. select updates the wheel and
 * tells the scroll listener. When a touch ends, the view snaps to the row under the scroll offset
 * and also tells the select listener. Methods that read the wheel expect initView to have run
 * first.
 */
package com.sysafen.officemanager.actioncontrol.customwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The scrolling wheel of a WheelButtonVertical: one row a value, the selected one in the middle.
 * A change of the selected row is reported to the scroll listener, the row that a drag ends on to
 * the select listener.
 */
public class WheelScrollVertical extends ScrollView {

    public interface OnItemScrollListener {
        void onItemScroll(int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position);
    }

    private WheelViewVertical mView;
    private OnItemScrollListener mScrollListener;
    private OnItemSelectListener mSelectListener;

    public WheelScrollVertical(Context context) {
        super(context);
    }

    public WheelScrollVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The wheel and its column are made only on the first call; later calls set up the same wheel
     * again with new data. getHeight() is still 0 before layout, so onSizeChanged passes the real
     * height later.
     */
    public void initView(Context context, ArrayList<Integer> data, boolean isInteger, int fontSizeCenter, int fontSizeSide, int visibleViews) {
        if (mView == null) {
            mView = new WheelViewVertical(context);
            // The wheel sizes itself as a row of a vertical LinearLayout.
            LinearLayout column = new LinearLayout(context);
            column.addView(mView);
            addView(column);
        }
        mView.init(this, data, isInteger, fontSizeCenter, fontSizeSide, visibleViews);
        mView.setParentHeight(getHeight());
    }

    public WheelViewVertical getView() {
        return mView;
    }

    public void setOnItemScrollListener(OnItemScrollListener listener) {
        mScrollListener = listener;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mView != null) {
            mView.setParentHeight(h);
            // This is posted so the scroll runs after layout has sized the content. A negative
            // current position scrolls to row 0.
            post(() -> scrollTo(0, mView.getChildScrollDistance(Math.max(0, mView.getCurrentPosition()))));
        }
    }

    public int getIndex(int value) {
        return mView.indexOf(value);
    }

    public int getData(int position) {
        return mView.getData(position);
    }

    public int getSelectedItemPosition() {
        return mView.getCurrentPosition();
    }

    public int getMaxDataIndex() {
        // With no data this is -1.
        return mView.getDataCount() - 1;
    }

    /** Moves to the row at once. */
    public void setSelectionDirect(int position) {
        // scrollTo jumps without animation, unlike moveTo's smoothScrollTo, but select still tells
        // the scroll listener.
        scrollTo(0, mView.getChildScrollDistance(position));
        select(position);
    }

    public void goLeft(int count) {
        moveTo(getSelectedItemPosition() - count);
    }

    public void goRight(int count) {
        moveTo(getSelectedItemPosition() + count);
    }

    public void goStart() {
        moveTo(0);
    }

    public void goEnd() {
        moveTo(getMaxDataIndex());
    }

    private void moveTo(int position) {
        // Clamps the position into 0..last. With 10 rows, goRight(3) from row 8 gives min(9, 11) =
        // 9, and goLeft(3) from row 1 gives 0. With no rows, last is -1 and the clamp still gives
        // 0.
        position = Math.max(0, Math.min(getMaxDataIndex(), position));
        smoothScrollTo(0, mView.getChildScrollDistance(position));
        select(position);
    }

    /**
     * Every selection path ends here, so the scroll listener hears of each move made in code and
     * each snapped drag.
     */
    private void select(int position) {
        mView.setCurrentPosition(position);
        mView.invalidate();
        if (mScrollListener != null)
            mScrollListener.onItemScroll(position);
    }

    /** A drag ends on the nearest row. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The platform scroll handling runs first, and its result is returned unchanged.
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Snapping is skipped while the wheel reports no visible height.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mView.getVisibleHeight() > 0) {
            // The row under the current scroll offset is selected and smooth-scrolled into line.
            // The select listener then gets that final position.
            moveTo(mView.getChildPosition(getScrollY()));
            if (mSelectListener != null)
                mSelectListener.onItemSelect(getSelectedItemPosition());
        }
        return handled;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The wheel is redrawn on each scroll step so its rows follow the offset.
        mView.invalidate();
    }
}
