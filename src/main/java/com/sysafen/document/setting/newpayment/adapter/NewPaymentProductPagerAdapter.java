/*
 * Supplies a fixed two-page pager in which pages 0 and 1 each create their info fragment, pass it
 * the current level and attach a new presenter. setLevel must be called before the pager asks for
 * pages, because getItem reads mLevel when each fragment is made.
 */
package com.sysafen.document.setting.newpayment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProdInfo1;
import com.sysafen.document.setting.newpayment.fragment.FmtNewPaymentProdInfo2;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentProductInfoPresenter;
import com.sysafen.document.setting.newpayment.presenter.FmtNewPaymentProductInfoPresenterImpl;

public class NewPaymentProductPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_NUMBER = 2;

    /**
     * Replaced each time getItem builds that page, and held only by this adapter.
     */
    private FmtNewPaymentProductInfoPresenter mPresenter1;
    private FmtNewPaymentProductInfoPresenter mPresenter2;

    private int mLevel;

    public NewPaymentProductPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setLevel(final int level) {
        mLevel = level;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                FmtNewPaymentProdInfo1 info1 = FmtNewPaymentProdInfo1.newInstance();
                info1.setLevel(mLevel);
                mPresenter1 = new FmtNewPaymentProductInfoPresenterImpl(info1);
                return info1;
            case 1:
                FmtNewPaymentProdInfo2 info2 = FmtNewPaymentProdInfo2.newInstance();
                info2.setLevel(mLevel);
                mPresenter2 = new FmtNewPaymentProductInfoPresenterImpl(info2);
                return info2;
        }
        // Positions outside 0 and 1 return null; getCount keeps the pager to two pages.
        return null;
    }

    @Override
    public int getCount() {
        return PAGE_NUMBER;
    }
}
