/*
 * Shows a rating by filling a row of star views whose integer tags are compared with it, and runs
 * a scale animation on the star that exactly matches a whole-number rating. Stars up to the
 * rating's ceiling are filled by runnables posted on a Handler 15 ms ahead, while stars above it
 * are emptied at once.
 */
package com.fendatec.wordoffice.business.dialog.bottomrate;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;

import com.officedocument.word.docx.document.viewer.R;

import java.util.UUID;

public class ScaleRatingBar extends BaseRatingBar {
    public Runnable mRunnable;
    /**
     * Attached to every posted fill runnable so that the next call can cancel the ones still
     * pending.
     */
    public final String mRunnableToken;
    public Handler mHandler;

    public ScaleRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mRunnableToken = UUID.randomUUID().toString();
        mHandler = new Handler();
    }
    public ScaleRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRunnableToken = UUID.randomUUID().toString();
        mHandler = new Handler();
    }

    @Override
    public final void fillRatingBar(final float rating) {
        if (mRunnable != null) {
            mHandler.removeCallbacksAndMessages(mRunnableToken);
        }


        for (final PartialView view : mPartialViews) {
            final int intValue = (int) view.getTag();
            final double ceil = Math.ceil(rating);

            // Rating 2.5 has ceiling 3, so stars tagged up to 3 get posted fills and higher tags
            // are emptied now.
            if (!((double) intValue > ceil)) {
                this.mRunnable = new Runnable() {
                    @Override
                    public final void run() {
                        if (intValue == ceil) {
                            // The last star shows only the fractional part of the rating
                            int level = (int) (rating % 1.0F * 10000.0F);
                            if (level == 0) {
                                level = 10000;
                            }
                            view.mFilledView.setImageLevel(level);
                            view.mEmptyView.setImageLevel(10000 - level);
                        } else {
                            view.mFilledView.setImageLevel(10000);
                            view.mEmptyView.setImageLevel(0);
                        }
                        // Exact match only, so 2.5 animates no star and 3.0 animates the third.
                        if (intValue == rating) {
                            Animation scaleUp = AnimationUtils.loadAnimation(getContext(), R.anim.rating_scale_up);
                            Animation scaleDown = AnimationUtils.loadAnimation(getContext(), R.anim.rating_scale_down);
                            view.startAnimation(scaleUp);
                            view.startAnimation(scaleDown);
                        }
                    }
                };
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                mHandler.postAtTime(mRunnable, mRunnableToken, SystemClock.uptimeMillis() + 15);
            } else {
                view.mFilledView.setImageLevel(0);
                view.mEmptyView.setImageLevel(10000);
            }
        }
    }
}
