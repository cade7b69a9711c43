/*
 * Shows the zoom ratio or "page / count" as a toast at the bottom centre and cancels it after 1.5
 * seconds, reading the numbers from the engine at the moment of the call. Each call first cancels
 * the previous toast and its pending timeout, so only the latest text shows. A surface with its
 * indicators hidden stops it from showing anything.
 */
package com.privenex.office.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.privenex.office.evengine.CoCoreFunctionInterface;

/**
 * The indicator over the document that tells, for a moment, the page shown (type 1, "3 / 12") or
 * the zoom (type 2, "150%").
 */
public class UxPageInfo {

    public static final int TYPE_PAGE = 1;
    public static final int TYPE_ZOOM = 2;
    private static final long SHOW_TIME = 1500;

    private final Activity mActivity;
    private final UxSurfaceView mSurfaceView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    public UxPageInfo(Activity activity, UxSurfaceView surfaceView) {
        mActivity = activity;
        mSurfaceView = surfaceView;
    }

    public void setPageInfoTimer(int type) {
        if (mSurfaceView != null && !mSurfaceView.isIndicatorsShown())
            return;
        CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
        // Any type other than 2 shows pages, and both numbers are clamped to at least 1, so an
        // engine that reports 0 pages shows "1 / 1".
        String text = type == TYPE_ZOOM ? core.getCurrentZoomRatio() + "%"
                : Math.max(1, core.getCurrentPageNumber()) + " / " + Math.max(1, core.getPageCount());
        killPageInfoTimer();
        mToast = Toast.makeText(mActivity, text, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mToast.show();
        mHandler.postDelayed(this::killPageInfoTimer, SHOW_TIME);
    }

    public void killPageInfoTimer() {
        // Passing null drops every pending runnable on this handler, and the timeout is the only
        // one it is ever given.
        mHandler.removeCallbacksAndMessages(null);
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
