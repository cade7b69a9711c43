/*
 * A ScrollView that clamps its measured size to limits held by the outer TabView: height to the
 * maximum height less a visible name strip, width to the minimum width.
 */
package com.fenvidor.android.spopup.view;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public class TabView$LimitedScrollView extends ScrollView
{

    public final TabView tabView;

    public TabView$LimitedScrollView(TabView tabview, Context context)
    {
        super(context);
        tabView = tabview;
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The superclass must measure first so there are values to clamp; setMeasuredDimension
        // then replaces them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // The private limits are read through TabView's static accessors.
        int maxHeight = TabView.getMaxHeight(tabView);
        // A shown name strip's height is taken off the cap: for example, 400 minus a
        // 60 px strip leaves 340.
        if(TabView.getTabContainer(tabView).getVisibility() == View.VISIBLE)
            maxHeight -= TabView.getTabContainer(tabView).getMeasuredHeight();
        if(height > maxHeight)
            height = maxHeight;
        int minWidth = TabView.getMinWidth(tabView);
        // The minimum width serves as an upper bound here: a 500 px measure with a 300 px limit is
        // reported as 300.
        if(width > minWidth)
            width = minWidth;
        setMeasuredDimension(width, height);
    }
}
