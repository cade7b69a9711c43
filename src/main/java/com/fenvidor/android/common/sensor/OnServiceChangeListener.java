package com.fenvidor.android.common.sensor;

/** Told of a sensor service's events; each kind of service has its own listener. */
public interface OnServiceChangeListener {
}
