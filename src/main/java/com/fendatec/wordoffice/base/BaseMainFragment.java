/*
 * Base fragment that passes its int argument to BaseFragment and starts with skipTrackingViewPager
 * set to true.
 */
package com.fendatec.wordoffice.base;

import androidx.databinding.ViewDataBinding;

public abstract class BaseMainFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    public boolean skipTrackingViewPager;

    public BaseMainFragment(int i) {
        super(i);
        this.skipTrackingViewPager = true;
    }
}
