package com.fenvidor.android.common.app;

import android.app.Application;
import android.content.Context;

import com.fenvidor.android.common.license.LicenseManager;

/**
 * Application of the viewer framework: keeps its context for code that has none, and the licence
 * manager.
 */
public class HWPApp extends Application {
    public static Context applicationContext;
    private LicenseManager licenseManager;
    private IdleTimer idleTimer;

    public static Context getAppContext() {
        return applicationContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
    }

    public void setIdleTimer(IdleTimer idleTimer) {
        this.idleTimer = idleTimer;
    }

    public LicenseManager getLicenseManager() {
        if (licenseManager == null) {
            licenseManager = new LicenseManager(this);
        }
        return licenseManager;
    }
}
