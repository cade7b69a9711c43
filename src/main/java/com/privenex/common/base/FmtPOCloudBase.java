package com.privenex.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.privenex.push.PoLinkHttpPushData;

/**
 * Base of the fragments that a screen's controller drives. A fragment binds itself to its screen
 * under its tag and keeps the controller channel that it gets back; the screen passes on its back
 * key, its navigator and message panel changes, pushes and its saved state.
 */
public class FmtPOCloudBase extends Fragment {
    protected UIControllerChannel mUIController;
    protected Activity mActivity;
    /** The screen's saved state, handed on before the fragment is made, and whether it is one. */
    protected Bundle mActivitySavedInstanceState;
    protected boolean mRecreate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    protected UIControllerChannel onFragmentBinded(String tag, FmtPOCloudBase fragment) {
        if (!(getActivity() instanceof ActPoAppCompatBase)) return null;
        return ((ActPoAppCompatBase) getActivity()).onFragmentBinded(tag, fragment);
    }

    protected void onFragmentUnbinded(String tag, FmtPOCloudBase fragment) {
        if (getActivity() instanceof ActPoAppCompatBase) {
            ((ActPoAppCompatBase) getActivity()).onFragmentUnbinded(tag, fragment);
        }
    }

    /** Whether the fragment has handled the back key. */
    public boolean onBackPressed() {
        return false;
    }

    public void onNavigatorSlide(float slideOffset) {}

    public void onNavigatorOpened() {}

    public void onNavigatorClosed() {}

    public void onMessagePanelShow() {}

    public void onMessagePanelHide() {}

    public void onPushReceived(PoLinkHttpPushData data) {}

    /** The screen's saved state (or its intent's extras), which the fragment reads when it is made. */
    public void OnRestoreActivitySavedInstanceState(Bundle savedInstanceState) {
        mActivitySavedInstanceState = savedInstanceState;
    }

    /** Adds the fragment's state to the screen's saved state. */
    public void onActivitySavedInstanceState(Bundle outState) {}
}
