package com.fenvidor.android.common.license;

import com.fenvidor.android.common.util.LicenseUtil;

/**
 * Carries the licence server's answer to the LicenseCheckActivity: the progress dialog (4) goes
 * and the activity closes licensed, or shows the unlicensed (2), no network (3) or error (1)
 * dialog.
 */
public class LicenseChecker {
    private final LicenseCheckActivity activity;

    public LicenseChecker(LicenseCheckActivity activity) {
        this.activity = activity;
    }

    public void allow() {
        if (finishing()) {
            return;
        }
        LicenseUtil.setLicenseState(activity, true);
        activity.setResult(-1);
        activity.finish();
    }

    public void dontAllow() {
        show(2);
    }

    public void networkError() {
        show(3);
    }

    public void applicationError(String message) {
        activity.errorMessage = message;
        show(1);
    }

    private void show(int dialogId) {
        if (finishing()) {
            return;
        }
        activity.showDialog(dialogId);
    }

    private boolean finishing() {
        activity.removeDialog(4);
        return activity.isFinishing();
    }
}
