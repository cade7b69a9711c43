/*
 * Horizontal layout that builds five equal-width PartialView stars and keeps a float rating.
 * setRating clamps the value between 0 and the star count, has the subclass draw it through
 * fillRatingBar, then tells the listener. Lifting a finger over a star sets the rating to that
 * star's tag number and reports a click.
 */
package com.fendatec.wordoffice.business.dialog.bottomrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.officedocument.word.docx.document.viewer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of five stars that the user taps to rate, in whole stars. Subclasses draw the stars for a
 * rating in fillRatingBar; a change of rating is told to the OnRatingChangeListener.
 */
public abstract class BaseRatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    /**
     * Filled in order 1 to 5, so index i holds star i+1; subclasses read it to draw.
     */
    protected final List<PartialView> mPartialViews = new ArrayList<>();
    private float mRating;
    private OnRatingChangeListener mOnRatingChangeListener;

    public BaseRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        for (int number = 1; number <= 5; number++) {
            PartialView star = new PartialView(context, number,
                    ContextCompat.getDrawable(context, R.drawable.ic_rate_star_fill),
                    ContextCompat.getDrawable(context, R.drawable.ic_rate_star_empty));
            mPartialViews.add(star);
            // Zero width with weight 1 makes the five stars share the bar's width equally.
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    protected abstract void fillRatingBar(float rating);

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    /** The whole stars chosen, 0 before any. */
    public int getRate() {
        // The cast truncates: a rating of 3.7 gives 3.
        return (int) mRating;
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        // Clamps to the star count: 7 becomes 5 and -1 becomes 0.
        mRating = Math.max(0f, Math.min(rating, mPartialViews.size()));
        fillRatingBar(mRating);
        // The listener hears every setRating, even when the value is unchanged.
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(this, mRating);
        }
    }

    /** Lifting the finger on a star rates with that star's number. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift acts; down and move are consumed without changing the rating.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (PartialView star : mPartialViews) {
                // Left edge inclusive and right edge exclusive, so a point on a boundary belongs
                // to one star. A lift outside every star changes nothing.
                if (event.getX() >= star.getLeft() && event.getX() < star.getRight()) {
                    // The tag holds the Integer set by PartialView; it is unboxed, then widened to
                    // float.
                    setRating((int) star.getTag());
                    // Reports the tap as a click, so click listeners and accessibility services
                    // see it.
                    performClick();
                    break;
                }
            }
        }
        // Returns true for every event, so the bar keeps receiving the gesture up to its lift.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
