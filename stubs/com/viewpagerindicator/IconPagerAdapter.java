// Stand-in for the view-pager-indicator library's IconPagerAdapter (com.viewpagerindicator): the
// served build of that library is written against the old support ViewPager and lacks the
// indicator margin that the app sets, so the app's AndroidX pagers use this small copy.
package com.viewpagerindicator;

/** A pager adapter that gives the indicator an icon for each page. */
public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
