package com.sysafen.officemanager.actioncontrol.fragment;

import android.content.Intent;

import com.privenex.office.common.UxOfficeBaseActivity;
import com.sysafen.officemanager.actioncontrol.accessory.AccessoryActivity;

import java.util.ArrayList;

/**
 * Shows the editors' option pages (the ribbon's pop-up fragments) for the current editor screen.
 * Each page opens full screen in CommonBaseFragmentActivity, one host a page, so back returns to
 * the page before (fragment UI type 0 on every device).
 */
public class UiNavigationController {

    private static UiNavigationController sInstance;

    private UxOfficeBaseActivity mActivity;
    private AccessoryActivity mFragmentActivityForPhone;
    private final ArrayList<AccessoryActivity> mHosts = new ArrayList<>();

    public static synchronized UiNavigationController getInstance() {
        if (sInstance == null)
            sInstance = new UiNavigationController();
        return sInstance;
    }

    public void setActivity(UxOfficeBaseActivity activity) {
        mActivity = activity;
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
        UiCommonBaseFragment.setShowingFragmentForPhone(fragment);
        mActivity.startActivity(new Intent(mActivity, CommonBaseFragmentActivity.class));
    }

    /** Closes every open page. */
    public void dismiss() {
        while (mFragmentActivityForPhone != null)
            mFragmentActivityForPhone.finish();
        UiCommonBaseFragment.clearShowingFragmentForPhone();
    }

    /** Goes back to the page before. */
    public void popBackStack() {
        if (mFragmentActivityForPhone != null)
            mFragmentActivityForPhone.finish();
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
