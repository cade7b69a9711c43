/*
 * Shows a quick-scroll thumb and keeps it in step with the text's scroll position.
 * setScrollThumbTimer makes the thumb visible and schedules mHide on a main-thread Handler.
 * Showing it again or dragging cancels the pending hide. A drag turns the thumb's position in the
 * track into a percentage for the listener, and moveThumbByScroll does the reverse from the
 * listener's scroll position. The listener supplies the view heights and scroll state, so it must
 * be set before the thumb is touched.
 */
package com.sysafen.officemanager.customtext.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.sysafen.officemanager.customtext.listener.UiTextEditorQuickScrollListener;

/**
 * The text editor's quick-scroll thumb: it shows while the text scrolls and hides a moment later;
 * dragging it scrolls the text by the thumb's position, in percent.
 */
public class UiTextEditorQuickScroll {

    /**
     * Milliseconds the thumb stays visible after the last scroll or drag.
     */
    private static final long HIDE_DELAY = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            if (mThumb != null)
                mThumb.setVisibility(View.GONE);
        }
    };
    private UiTextEditorQuickScrollListener mListener;
    private FrameLayout mTrack;
    private ImageButton mThumb;
    /**
     * The last percentage reported, passed as the previous value with the next drag step.
     */
    private int mIndex;

    public UiTextEditorQuickScroll(Activity activity) {
    }

    public void setListener(UiTextEditorQuickScrollListener listener) {
        mListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initQuickScroll(FrameLayout track, ImageButton thumb) {
        mTrack = track;
        mThumb = thumb;
        mThumb.setVisibility(View.GONE);
        mThumb.setOnTouchListener((view, event) -> {
            // The floor of 1 avoids division by zero when the thumb is at least as tall as the
            // view.
            int range = Math.max(1, mListener.getHeight() - mThumb.getHeight());
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE: {
                    int[] trackLocation = new int[2];
                    mTrack.getLocationOnScreen(trackLocation);
                    // The touch's y is taken relative to the track's top, centred on the thumb,
                    // then clamped to [0, range].
                    float y = Math.max(0, Math.min(range, event.getRawY() - trackLocation[1] - mThumb.getHeight() / 2f));
                    mThumb.setTranslationY(y);
                    // For example, range 400 and y 100 give index 25.
                    int index = (int) (y * 100 / range);
                    mListener.OnScrollByThumb(index, mIndex);
                    mIndex = index;
                    // While dragging, no hide is pending; ACTION_UP schedules it again.
                    mHandler.removeCallbacks(mHide);
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    // If the text changed, the listener starts its buffer progress once the drag
                    // ends.
                    if (mListener.isEditTextChanged())
                        mListener.OnStartBufferProgress();
                    setScrollThumbTimer();
                    return true;
                // Consuming every other event, ACTION_DOWN included, is what lets the thumb
                // receive the MOVE and UP events of the gesture.
                default:
                    return true;
            }
        });
    }

    /** Shows the thumb and hides it again after a moment without scrolling. */
    public void setScrollThumbTimer() {
        if (mThumb == null)
            return;
        mThumb.setVisibility(View.VISIBLE);
        mHandler.removeCallbacks(mHide);
        mHandler.postDelayed(mHide, HIDE_DELAY);
    }

    /** Places the thumb where the text is scrolled to. */
    public void moveThumbByScroll() {
        if (mThumb == null || mListener == null)
            return;
        // For example, scroll height 3000, view 1000 and thumb 100 give scrollRange 2000 and range
        // 900, so position 1000 puts the thumb at 450. If the text fits the view, or the thumb
        // fills it, the thumb does not move.
        int scrollRange = mListener.getScrollHeight() - mListener.getHeight();
        int range = mListener.getHeight() - mThumb.getHeight();
        if (scrollRange <= 0 || range <= 0)
            return;
        mThumb.setTranslationY((float) range * mListener.getScrollViewPosition() / scrollRange);
    }
}
