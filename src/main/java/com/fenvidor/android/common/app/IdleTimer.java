package com.fenvidor.android.common.app;

import android.app.Application;

/** The application's idle timer; its callers only make it for the application that it watches. */
public class IdleTimer {
    public final Application application;

    public IdleTimer(Application application) {
        this.application = application;
    }
}
