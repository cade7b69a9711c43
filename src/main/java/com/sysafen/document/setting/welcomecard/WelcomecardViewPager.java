package com.sysafen.document.setting.welcomecard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The welcome cards' pager (layout id vpInduce): one card a page. */
public class WelcomecardViewPager extends ViewPager {

    public WelcomecardViewPager(Context context) {
        super(context);
    }

    public WelcomecardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
