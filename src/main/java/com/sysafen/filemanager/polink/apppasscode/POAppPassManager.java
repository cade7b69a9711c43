package com.sysafen.filemanager.polink.apppasscode;

import android.app.Activity;
import android.content.Intent;

import com.privenex.CommonContext;
import com.privenex.common.PoLinkLifecycleListener;

/**
 * Locks the app behind its passcode: while the passcode is on, coming back from the background
 * opens the passcode screen in lock state, unless the app itself sent the user to another app.
 */
public class POAppPassManager implements PoLinkLifecycleListener.ApplicationBackgroundStateListener {
    static final String PASSCODE_ACTIVITY = "com.sysafen.document.activity.ActPOPasscode";

    private boolean mReqOtherApp = false;

    public boolean checkPoPasscodeSetting() {
        return POAppPassPreferenceUtil.getAppPasscodeSetting(CommonContext.getApplicationContext());
    }

    /** Set while the app opens another app, so that coming back does not ask for the passcode. */
    public void setReqOtherapp(boolean reqOtherApp) {
        mReqOtherApp = reqOtherApp;
    }

    public void settingApplicationBackgoundStateListener() {
        CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(this);
    }

    public void removeApplicationBackgoundStateListener() {
        CommonContext.getLifecycleListener().removeApplicationBackgroundStateListener(this);
    }

    @Override
    public void onBecameForeground(Activity activity) {
        if (mReqOtherApp) {
            mReqOtherApp = false;
            return;
        }
        if (checkPoPasscodeSetting() && !activity.getClass().getName().equals(PASSCODE_ACTIVITY)) {
            Intent intent = new Intent().setClassName(activity, PASSCODE_ACTIVITY);
            intent.putExtra("STATE_ACTION", PoPasscodeDefine.PoPasscodeState.STATE_PASS_LOCK.ordinal());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onBecameBackground(Activity activity) {}
}
