/*
 * Tracks one gesture at a time through the fields set on ACTION_DOWN: the card under the finger,
 * its adapter position and the starting x. Moves only slide and fade that card once the drag
 * passes the touch slop; ACTION_UP decides between sliding out and springing back.
 */
package com.sysafen.document.card.event.swipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user swipe a card of the list sideways: a card dragged past a third of its width
 * slides out and the callbacks hear its position; a shorter drag slides it back.
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(int position);
        void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions);
    }

    private final RecyclerView mRecyclerView;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    private DefaultDismissableManager mDismissable;
    private View mDownView;
    private int mDownPosition = RecyclerView.NO_POSITION;
    private float mDownX;
    private boolean mSwiping;

    public SwipeDismissListViewTouchListener(RecyclerView recyclerView, DismissCallbacks callbacks) {
        mRecyclerView = recyclerView;
        mCallbacks = callbacks;
        // The distance a finger may travel before a move counts as a swipe rather than a tap or
        // jitter.
        mSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    public void setDismissable(DefaultDismissableManager dismissable) {
        mDismissable = dismissable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw screen coordinates minus the list's screen position give list-relative
                // coordinates, which findChildViewUnder expects.
                float x = event.getRawX() - locationX(mRecyclerView);
                float y = event.getRawY() - locationY(mRecyclerView);
                mDownView = mRecyclerView.findChildViewUnder(x, y);
                mDownPosition = mDownView == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(mDownView);
                // Clearing the view makes the later move and up events ignore this gesture; the
                // callbacks and, when set, the manager must both allow the position.
                if (mDownPosition == RecyclerView.NO_POSITION || !mCallbacks.canDismiss(mDownPosition)
                        || (mDismissable != null && !mDismissable.isDismissable(mDownPosition)))
                    mDownView = null;
                mDownX = event.getRawX();
                mSwiping = false;
                // Returning false leaves the down event to the list, so scrolling and clicks still
                // work.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mDownView == null)
                    return false;
                float deltaX = event.getRawX() - mDownX;
                // Once past the slop, swiping stays on for the rest of the gesture even if the
                // finger comes back.
                if (Math.abs(deltaX) > mSlop)
                    mSwiping = true;
                if (mSwiping) {
                    mDownView.setTranslationX(deltaX);
                    // Fades linearly with distance: on a 300-pixel card a 150-pixel drag gives
                    // alpha 0.5, and drags past the full width stay at 0.
                    mDownView.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / mDownView.getWidth()));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mDownView == null || !mSwiping)
                    return false;
                final View downView = mDownView;
                final int position = mDownPosition;
                float deltaX = event.getRawX() - mDownX;
                // Only a lift can dismiss; a cancel always springs back. On a 300-pixel card the
                // threshold is 100, so a drag of -120 slides the card out to the left.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(deltaX) > downView.getWidth() / 3f) {
                    downView.animate().translationX(Math.signum(deltaX) * downView.getWidth()).alpha(0f)
                            .withEndAction(() -> {
                                // Restores the view before the callback, so a recycled view
                                // appears upright and opaque.
                                downView.setTranslationX(0);
                                downView.setAlpha(1f);
                                // Reports the position captured at touch-down, wrapped as a
                                // one-element array.
                                mCallbacks.onDismiss(mRecyclerView, new int[] { position });
                            });
                } else {
                    downView.animate().translationX(0).alpha(1f);
                }
                // Resets state so the next gesture starts without a card.
                mDownView = null;
                mSwiping = false;
                return true;
            }
        }
        return false;
    }

    /**
     * getLocationOnScreen fills x at index 0 and y at index 1.
     */
    private static int locationX(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[0];
    }

    private static int locationY(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }
}
