/*
 * Sits between the preview pager and the page listener stored on it: each of the three page events
 * is passed on to that listener when one is set, and a page selection first marks the pager's
 * selected preview as pressed.
 */
package com.fenvidor.android.manager.content;

import androidx.viewpager.widget.ViewPager;

/**
 * The preview pager's page changes: on the new page the preview that the arrow keys chose is
 * pressed; then the pager's own listener hears.
 */
public class PageChangeRelay implements ViewPager.OnPageChangeListener {
    private final RecentPreviewViewPager pager;

    public PageChangeRelay(RecentPreviewViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        ViewPager.OnPageChangeListener listener = RecentPreviewViewPager.getPageListener(pager);
        if (listener != null) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Pressing comes before the pager's own listener hears, so that listener already finds the
        // chosen preview pressed on the new page.
        RecentPreviewViewPager.setItemPressed(pager, RecentPreviewViewPager.getSelectedIndex(pager), true);
        ViewPager.OnPageChangeListener listener = RecentPreviewViewPager.getPageListener(pager);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ViewPager.OnPageChangeListener listener = RecentPreviewViewPager.getPageListener(pager);
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
