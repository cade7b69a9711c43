/*
 * Builds a pager of payment pages, either a single ad-free page or the Smart and Pro pages, and
 * registers itself as each page's listener. A page's product choice goes up to the hosting payment
 * activity's requestPurchase. Links to the other offer start the matching payment activity. The
 * presenter receives the arguments, picks the start page and sets bar colours back through this
 * view. updatePayLayout lets the activity redraw the attached pages once store prices load.
 */
package com.sysafen.document.setting.newpayment.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.document.setting.newpayment.ActPoNewPaymentAdFree;
import com.sysafen.document.setting.newpayment.ActPoNewPaymentBase;
import com.sysafen.document.setting.newpayment.ActPoNewPaymentProduct;
import com.sysafen.document.setting.payment.PaymentInfo;
import com.sysafen.document.setting.payment.fragment.FmtPaymentContainerPresenter;
import com.sysafen.document.setting.payment.fragment.FmtPaymentContainerPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment screens' product pages in a pager: the ad-free page alone (KEY_ONLY_ADFREE), or the
 * Smart (page 0) and Pro (page 1) plans, opening at the page that the container's presenter
 * chooses for the user. A chosen product is asked of the screen's billing; a page's link to the
 * other offer opens that payment screen.
 */
public class FmtNewPaymentProductContainer extends Fragment implements FmtPaymentContainerPresenter.FmtPaymentContainerView, FmtNewPaymentBase.FmtNewPaymentListener {

    /**
     * The presenter is created with the fragment, before any view exists. onSetStartPage needs
     * mPager, which onCreateView sets before asking for the start page.
     */
    private final FmtPaymentContainerPresenter mPresenter = new FmtPaymentContainerPresenterImpl(this);
    private final List<Fragment> mPages = new ArrayList<>();
    private ViewPager mPager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mPager = (ViewPager) inflater.inflate(R.layout.fmt_new_payment_product_container, container, false);
        // Cleared so that a recreated view doesn't append a second set of pages to the list kept
        // from the earlier view.
        mPages.clear();
        Bundle args = getArguments();
        // Without arguments, or with KEY_ONLY_ADFREE false or absent, the Smart and Pro pages are
        // shown.
        if (args != null && args.getBoolean("KEY_ONLY_ADFREE", false)) {
            FmtNewPaymentAdFree adFree = new FmtNewPaymentAdFree();
            // The ad-free page gets the same argument bundle that the container received.
            adFree.setArguments(args);
            adFree.setPaymentListener(this);
            mPages.add(adFree);
        } else {
            FmtNewPaymentSmart smart = FmtNewPaymentSmart.newInstance();
            smart.setPaymentListener(this);
            mPages.add(smart);
            FmtNewPaymentPro pro = FmtNewPaymentPro.newInstance();
            pro.setPaymentListener(this);
            mPages.add(pro);
        }
        // The adapter returns the fragment objects held in mPages. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }
        });
        // Arguments go to the presenter before setStartPage, so the choice of page can depend on
        // them, and the pager already has its pages by then.
        mPresenter.setArguments(args);
        mPresenter.setStartPage();
        return mPager;
    }

    /** Shows the pages again with the store's current products. */
    public void updatePayLayout() {
        for (Fragment page : mPages) {
            // Pages not yet added have no view to redraw and are skipped.
            if (!page.isAdded())
                continue;
            // FmtNewPaymentBase is tested first, so a page of that kind gets updateUI even if it
            // is also a Smart or Pro page.
            if (page instanceof FmtNewPaymentBase)
                ((FmtNewPaymentBase) page).updateUI();
            else if (page instanceof FmtNewPaymentSmart)
                ((FmtNewPaymentSmart) page).updateButtons();
            else if (page instanceof FmtNewPaymentPro)
                ((FmtNewPaymentPro) page).updateButtons();
        }
    }

    /**
     * The host activity has to be an ActPoNewPaymentBase; with any other host the cast throws.
     */
    @Override
    public void onSelectProductType(PaymentInfo.Type type) {
        ((ActPoNewPaymentBase) getActivity()).requestPurchase(type);
    }

    @Override
    public void onSelectLaunchAdFree() {
        startActivity(new Intent(getActivity(), ActPoNewPaymentAdFree.class));
    }

    @Override
    public void onSelectLaunchProduct() {
        startActivity(new Intent(getActivity(), ActPoNewPaymentProduct.class));
    }

    @Override
    public void onSetStatusBarColor(int color) {
        getActivity().getWindow().setStatusBarColor(color);
    }

    @Override
    public void onSetActionBarColor(int color) {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null)
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public void onSetStartPage(int startPage) {
        // A start page past the last page is ignored. For example, page 1 with only the ad-free
        // page present leaves the pager on page 0.
        if (startPage < mPages.size())
            mPager.setCurrentItem(startPage);
    }
}
