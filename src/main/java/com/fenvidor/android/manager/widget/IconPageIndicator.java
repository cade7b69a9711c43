/*
 * Keeps a row of dots in step with a ViewPager. setViewPager makes this view the pager's page
 * listener, refresh rebuilds one dot per adapter page and lights the current one, and
 * onPageSelected moves the lit dot. Each page event is also forwarded to the listener given
 * through setOnPageChangeListener.
 */
package com.fenvidor.android.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/** A dot for each page of a pager, the current one lit; it passes the pager's page changes on. */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Replaces the pager's own listener, so other code must listen through
        // setOnPageChangeListener.
        pager.setOnPageChangeListener(this);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** One dot a page of the pager's adapter. */
    public void refresh() {
        removeAllViews();
        // No pager or no adapter gives no dots; call refresh again once the adapter is set or its
        // count changes.
        int count = pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
        for (int i = 0; i < count; i++) {
            addView(new ImageView(getContext()));
        }
        select(pager != null ? pager.getCurrentItem() : 0);
    }

    /**
     * With 3 dots and page 1, dot 1 gets the lit drawable and dots 0 and 2 the dim one; a page
     * outside the range lights none.
     */
    private void select(int page) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == page ? android.R.drawable.presence_online
                    : android.R.drawable.presence_invisible);
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
