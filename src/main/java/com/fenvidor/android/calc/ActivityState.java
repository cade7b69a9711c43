package com.fenvidor.android.calc;

/**
 * What a viewer hands on to the instance that replaces it after a configuration change.
 */
public class ActivityState {
}
