package com.fenvidor.android.common.sensor;

import android.content.Context;

/** A sensor service (named in BuildConst) that tells its listener of its events. */
public abstract class ServiceHandler {
    public final Context context;
    public final OnServiceChangeListener listener;

    public ServiceHandler(Context context, OnServiceChangeListener listener) {
        this.context = context;
        this.listener = listener;
    }
}
