/*
 * Gating both interception and touch handling on one flag keeps the pager from starting or
 * continuing a drag while paging is off. Page changes made through setCurrentItem are not
 * affected.
 */
package com.sysafen.document.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** The sign-in wizards' pager: swiping between pages can be turned off, so that only the buttons move on. */
public class LoginViewPager extends ViewPager {

    private boolean mPagingEnable = true;

    public LoginViewPager(Context context) {
        super(context);
    }

    public LoginViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnable(boolean enable) {
        mPagingEnable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is off this returns false, so touches pass on to the page's child views,
        // such as its buttons.
        return mPagingEnable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnable && super.onTouchEvent(ev);
    }
}
