package com.sysafen.document.launcher;

import android.app.Activity;
import android.view.ViewGroup;

import com.privenex.common.polink.UIOuterAppData;

/**
 * Opens, inside the launcher, a document that a web link or a shared-group message names: the
 * document lives on the account server and is downloaded before it opens. It waits until the
 * ribbon views are prepared. The account server refuses every request (no one is signed in), so
 * a link document is not downloaded and the launcher goes on as usual.
 */
public class UIOuterDocumentLauncher {

    private final Activity mActivity;
    private ViewGroup mContainer;
    private boolean mRibbonReady;
    private UIOuterAppData mPending;

    public UIOuterDocumentLauncher(Activity activity) {
        mActivity = activity;
    }

    public void bindView(ViewGroup container) {
        mContainer = container;
    }

    public void onRibbonViewPoolTaskCompleted() {
        mRibbonReady = true;
        if (mPending != null) {
            UIOuterAppData data = mPending;
            mPending = null;
            launchWebLinkDoc(data);
        }
    }

    public void launchWebLinkDoc(UIOuterAppData outerAppData) {
        if (!mRibbonReady) {
            mPending = outerAppData;
        }
        // the download request fails: there is nothing to open
    }

    /** True when a pending launch was dropped by the back key. */
    public boolean onBackPressed() {
        if (mPending == null)
            return false;
        mPending = null;
        return true;
    }

    public void onDestory() {
        mPending = null;
        mContainer = null;
    }
}
