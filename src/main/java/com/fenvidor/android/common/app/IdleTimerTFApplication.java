/*
 * Installs a new IdleTimer bound to this application after base startup.
 */
package com.fenvidor.android.common.app;

public class IdleTimerTFApplication extends HWPApp {
    
    @Override
    public void onCreate() {
        super.onCreate();
        setIdleTimer(new IdleTimer(this));
    }

}
