/*
 * Mirrors the Activity lifecycle and input callbacks. By default each one only writes a debug line
 * naming the callback and its arguments, so subclasses call super to keep the trace. Output
 * depends on DebugLog.isEnabled(), so nothing is written while it returns false. A few
 * pass-through methods forward isFinishing and receiver registration to the wrapped mActivity.
 */
package com.fenvidor.android.common.helper;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tf.base.DebugLog;

/**
 * Helper class for Activity Lifecycle.
 * 
 * The helper class has same life cycle methods with Activity.
 * 
 * For easy to debug lifecycle, It outputs log messages according to this activity method execution.
 * 
 */
public class BaseALCHelper extends ActivityHelper {
	/**
	 * Tag used by the one-argument log, which subclasses call as well.
	 */
	public static final String TAG = "BaseALCHelper";

	/**
	 * a constructor
	 * 
	 * @param parent
	 *            Activity parent activity
	 */
	public BaseALCHelper(Activity parent) {
		this(parent, null);
	}

	/**
	 * a constructor
	 * 
	 * @param parent
	 *            Activity parent activity
	 * @param handler
	 *            Handler handler
	 */
	public BaseALCHelper(Activity parent, Handler handler) {
		super(parent, handler);
	}

	public static void log(String message) {
		log(TAG, message);
	}

	/**
	 * The debug switch is checked on every call, so a change takes effect immediately. Callers
	 * still build their message strings even when logging is off.
	 */
	public static void log(String tag, String message) {
		if (DebugLog.isEnabled()) {
			Log.d(tag, message);
		}
	}

	/* ===== Activity lifecycle ===== */
	@Override
	public void onBackPressed() {
		log("onBackPressed");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		log("onConfigurationChanged" + "+" + newConfig);
	}

	/**
	 * Returns false, so the event is reported as not consumed. AddOnFunctionALCHelper falls back
	 * to this for every key source other than 64.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		log("dispatchKeyEvent" + "+" + event);
		return false;
	}

	/**
	 * Also returns false, which lets AddOnFunctionALCHelper pass every touch on to its rear
	 * gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		log("onTouchEvent" + "+" + event);
		return false;
	}

	@Override
	public void onUserInteraction() {
		log("onUserInteraction");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		log("onWindowFocusChanged" + "+" + hasFocus);
	}

	@Override
	public void onDestory() {

		log("onDestory");
	}

	@Override
	public void onNewIntent(Intent intent) {
		log("onNewIntent" + "+" + intent);
	}

	@Override
	public void onPause() {
		log("onPause");
	}

	@Override
	public void onRestart() {
		log("onRestart");
	}

	@Override
	public void onResume() {
		log("onResume");
	}

	@Override
	public void onStart() {
		log("onStart");
	}

	@Override
	public void onStop() {
		log("onStop");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		log("onActivityResult" + "+" + "requestCode:" + requestCode + "+" + "resultCode:" + resultCode + "+" + "data:" + intent);
	}

	@Override
	public void onContentChanged() {
		log("onContentChanged");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		log("onCreate" + "+" + savedInstanceState);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		log("onPostCreate" + "+" + savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle state) {
		log("onRestoreInstanceState" + "+" + state);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		log("onSaveInstanceState" + "+" + outState);
	}

	/**
	 * These methods forward directly to mActivity, so they require that the helper was constructed
	 * with a non-null activity.
	 */
	public boolean isFinishing() {
		return this.mActivity.isFinishing();
	}

	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		return this.mActivity.registerReceiver(receiver, filter);
	}

	public void unregisterReceiver(BroadcastReceiver receiver) {
		this.mActivity.unregisterReceiver(receiver);
	}
}
