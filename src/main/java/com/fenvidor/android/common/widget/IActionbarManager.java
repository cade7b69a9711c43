package com.fenvidor.android.common.widget;

/**
 * The action bar of an ActionFrameWorkActivity.
 */
public interface IActionbarManager {
}
