/*
 * createLayout must run before any other method, because each of them uses the drawer, frames or
 * navigator it creates. It builds the drawer views in code and chooses the main fragment from the
 * controller's storage type. It gives that fragment either the saved state or fresh arguments,
 * then commits both fragments in one transaction. Whether the drawer is open is written by
 * onSaveInstanceState and read back by the next createLayout.
 */
package com.sysafen.document.mgr;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.UIOuterAppData;
import com.sysafen.document.controller.UIHomeController;
import com.sysafen.document.fragment.FmtHomeFileBrowser;
import com.sysafen.document.fragment.FmtHomeNavigator;
import com.sysafen.document.fragment.FmtHomeScreen;

/**
 * The home's drawer: inside the home's content frame it lays a drawer whose main frame holds the
 * home screen (or the file browser when the home shows a storage) and whose start drawer holds
 * the navigator.
 */
public class ActNHomeDrawerMgr {

    /**
     * Key under which the drawer's open state is saved and later read back.
     */
    private static final String KEY_DRAWER_OPENED = "KEY_DRAWER_OPENED";

    private final AppCompatActivity mActivity;
    private final UIHomeController mController;
    private DrawerLayout mDrawerLayout;
    private FrameLayout mContentLayout;
    private FrameLayout mNavigatorLayout;
    private FmtHomeNavigator mNavigator;

    public ActNHomeDrawerMgr(AppCompatActivity activity, UIHomeController controller) {
        mActivity = activity;
        mController = controller;
    }

    public void createLayout(FrameLayout content, Bundle savedInstanceState, UIOuterAppData outerAppData, boolean bRecreate) {
        mDrawerLayout = new DrawerLayout(mActivity);
        mContentLayout = new FrameLayout(mActivity);
        // The frames get generated ids because the fragment transaction below needs container ids
        // to replace into; each call makes new ids.
        mContentLayout.setId(View.generateViewId());
        mNavigatorLayout = new FrameLayout(mActivity);
        mNavigatorLayout.setId(View.generateViewId());
        mDrawerLayout.addView(mContentLayout, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        DrawerLayout.LayoutParams navParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // START gravity makes this frame the drawer. openDrawer, closeDrawer and isDrawerOpened
        // all use START, so they must keep matching it.
        navParams.gravity = Gravity.START;
        mDrawerLayout.addView(mNavigatorLayout, navParams);
        content.addView(mDrawerLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mNavigator = new FmtHomeNavigator();
        // The navigator gets the saved state as it is, which is null on a first launch.
        mNavigator.OnRestoreActivitySavedInstanceState(savedInstanceState);
        String tag;
        FmtPOCloudBase screen;
        if (mController.getUIStatus().getStorageType() == EStorageType.Home) {
            tag = FmtHomeScreen.TAG;
            screen = new FmtHomeScreen();
        } else {
            tag = FmtHomeFileBrowser.TAG;
            screen = new FmtHomeFileBrowser();
        }
        // On a recreate the screen gets the whole saved bundle. Otherwise it gets a new bundle
        // marked as the initial fragment.
        if (bRecreate) {
            screen.OnRestoreActivitySavedInstanceState(savedInstanceState);
        } else {
            Bundle arguments = new Bundle();
            // This is true only when saved state exists and holds true under this key; a null
            // bundle gives false.
            arguments.putBoolean("KEY_REGIST_FROM_APP", savedInstanceState != null && savedInstanceState.getBoolean("KEY_REGIST_FROM_APP"));
            arguments.putBoolean("KEY_INITIAL_FRAGMENT", true);
            // Outer app data is passed on only when it carries an action other than ACTION_NONE.
            if (outerAppData != null && outerAppData.getAction() != UIOuterAppData.ACTION_NONE)
                arguments.putParcelable("KEY_OUTER_APP_DATA", outerAppData);
            screen.OnRestoreActivitySavedInstanceState(arguments);
        }
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(mContentLayout.getId(), screen, tag);
        transaction.replace(mNavigatorLayout.getId(), mNavigator, FmtHomeNavigator.TAG);
        // commitAllowingStateLoss lets the commit go ahead even after the activity's state was
        // saved, at the cost that the change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();

        // Reopens the drawer if it was open when the state was saved by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_DRAWER_OPENED))
            openDrawer();
    }

    public void setDrawerListener(DrawerLayout.DrawerListener listener) {
        mDrawerLayout.addDrawerListener(listener);
    }

    public void hideNavigatorLayout() {
        mNavigator.hideNavigatorLayout();
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_DRAWER_OPENED, isDrawerOpened());
    }

    public int getContentLayoutId() {
        return mContentLayout.getId();
    }

    public boolean isDrawerOpened() {
        return mDrawerLayout.isDrawerOpen(Gravity.START);
    }

    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        mDrawerLayout.closeDrawer(Gravity.START);
    }
}
