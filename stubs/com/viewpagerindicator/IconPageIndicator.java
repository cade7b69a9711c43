// Stand-in for the view-pager-indicator library's IconPageIndicator (com.viewpagerindicator): the
// served build of that library is written against the old support ViewPager and lacks the
// indicator margin that the app sets, so the app's AndroidX pagers use this small copy.
package com.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of the pager's page icons (its adapter is an IconPagerAdapter), the current page's icon
 * selected; it follows the pager and hands the pager's page events to its own listener.
 */
public class IconPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout mIconsLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mMarginPx;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mIconsLayout = new LinearLayout(context);
        mIconsLayout.setGravity(Gravity.CENTER);
        addView(mIconsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setViewPager(ViewPager view) {
        if (mViewPager != null)
            mViewPager.removeOnPageChangeListener(this);
        mViewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** The space, in dp, on each side of an icon. */
    public void setIndicatorMargin(int dp) {
        mMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    public void notifyDataSetChanged() {
        mIconsLayout.removeAllViews();
        if (mViewPager == null)
            return;
        PagerAdapter adapter = mViewPager.getAdapter();
        if (!(adapter instanceof IconPagerAdapter))
            return;
        IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
        for (int i = 0; i < iconAdapter.getCount(); i++) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconAdapter.getIconResId(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(mMarginPx, 0, mMarginPx, 0);
            mIconsLayout.addView(icon, params);
        }
        setCurrentItem(mViewPager.getCurrentItem());
    }

    /** Selects the page's icon (and the pager's page). */
    public void setCurrentItem(int item) {
        if (mViewPager != null && mViewPager.getCurrentItem() != item)
            mViewPager.setCurrentItem(item);
        for (int i = 0; i < mIconsLayout.getChildCount(); i++)
            mIconsLayout.getChildAt(i).setSelected(i == item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null)
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (mListener != null)
            mListener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null)
            mListener.onPageScrollStateChanged(state);
    }
}
