package com.fendatec.wordoffice.base;

public abstract class BaseMainFragment extends BaseFragment {
    /**
     * Starts as true for every subclass; subclasses or callers must clear it to enable tracking.
     */
    public boolean skipTrackingViewPager;

    public BaseMainFragment(int i) {
        super(i);
        this.skipTrackingViewPager = true;
    }
}
