package com.sysafen.officemanager.actioncontrol.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.accessory.AccessoryActivity;

import java.util.ArrayList;

/**
 * Shows the editors' option pages (the ribbon's pop-up fragments) for the current editor screen
 * (fragment UI type 0 on every device). A page that asks to be shown as an activity opens full
 * screen in CommonBaseFragmentActivity, one host a page; the others open over the document in the
 * editor itself, whose screen they act on, each over the one before. Back returns to the page
 * before.
 */
public class UiNavigationController {

    private static UiNavigationController sInstance;

    private UxOfficeBaseActivity mActivity;
    private AccessoryActivity mFragmentActivityForPhone;
    private final ArrayList<AccessoryActivity> mHosts = new ArrayList<>();
    private static final String PAGES = "ribbon_pages";
    /** The editor's holder of the pages that open in it, over the document. */
    private FrameLayout mPageHolder;

    public static synchronized UiNavigationController getInstance() {
        if (sInstance == null)
            sInstance = new UiNavigationController();
        return sInstance;
    }

    public void setActivity(UxOfficeBaseActivity activity) {
        mActivity = activity;
        mPageHolder = null;
        if (activity == null)
            mHosts.clear();
    }

    public UxOfficeBaseActivity getActivity() {
        return mActivity;
    }

    /** Each host (either page host) registers when it opens, and its finish clears it (null): the page before is on top again. */
    public void setFragmentActivityForPhone(AccessoryActivity activity) {
        if (activity != null) {
            mHosts.add(activity);
        } else if (mFragmentActivityForPhone != null) {
            mHosts.remove(mFragmentActivityForPhone);
        }
        mFragmentActivityForPhone = activity != null ? activity : mHosts.isEmpty() ? null : mHosts.get(mHosts.size() - 1);
    }

    public int getFragmentUiType() {
        return 0;
    }

    public void show(UiCommonBaseFragment fragment) {
        show(fragment, 0, 0);
    }

    public void show(UiCommonBaseFragment fragment, int left, int top) {
        if (mActivity == null)
            return;
        if (!fragment.isShowAsActivityOnPhoneUI()) {
            FragmentManager pages = mActivity.getSupportFragmentManager();
            if (mPageHolder == null) {
                mPageHolder = new FrameLayout(mActivity);
                mPageHolder.setId(View.generateViewId());
                mPageHolder.setBackgroundColor(0xFFFFFFFF);
                mPageHolder.setClickable(true);
                ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mPageHolder,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                final FrameLayout holder = mPageHolder;
                pages.addOnBackStackChangedListener(() -> holder.setVisibility(pages.findFragmentById(holder.getId()) != null ? View.VISIBLE : View.GONE));
            }
            mPageHolder.setVisibility(View.VISIBLE);
            pages.beginTransaction().replace(mPageHolder.getId(), fragment).addToBackStack(PAGES).commit();
            return;
        }
        UiCommonBaseFragment.setShowingFragmentForPhone(fragment);
        mActivity.startActivity(new Intent(mActivity, CommonBaseFragmentActivity.class));
    }

    /** The pages open in the editor, or 0. */
    private int getPageCount() {
        return mActivity == null || mPageHolder == null ? 0 : mActivity.getSupportFragmentManager().getBackStackEntryCount();
    }

    /** Closes every open page. */
    public void dismiss() {
        while (mFragmentActivityForPhone != null)
            mFragmentActivityForPhone.finish();
        UiCommonBaseFragment.clearShowingFragmentForPhone();
        if (getPageCount() > 0)
            mActivity.getSupportFragmentManager().popBackStack(PAGES, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /** Goes back to the page before. */
    public void popBackStack() {
        if (mFragmentActivityForPhone != null)
            mFragmentActivityForPhone.finish();
        else if (getPageCount() > 0)
            mActivity.getSupportFragmentManager().popBackStack();
    }

    /** A page shown full screen takes the screen's size, so it needs no new size. */
    public void requestResizeFragment(UiCommonBaseFragment fragment) {
    }

    public void requestNotifyFragmentDismiss(UiCommonBaseFragment fragment) {
        if (UiCommonBaseFragment.getShowingFragmentForPhone() == fragment)
            UiCommonBaseFragment.clearShowingFragmentForPhone();
    }

    public void requestNotifyFragmentDismissForOne(UiCommonBaseFragment fragment) {
        requestNotifyFragmentDismiss(fragment);
    }
}
