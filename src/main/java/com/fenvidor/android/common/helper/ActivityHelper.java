/*
 * Abstract receiver for an activity's lifecycle, input and result calls, with one method for each
 * call. These run in whatever order the activity forwards them, which follows its own lifecycle.
 * Subclasses reach the activity and the handler given at construction through the two final
 * fields.
 */
package com.fenvidor.android.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** A helper that an activity hands each of its lifecycle and input calls to. */
public abstract class ActivityHelper {
    public final Activity mActivity;
    /**
     * Both fields are final, so a helper stays tied to one activity and one handler for its whole
     * life.
     */
    public final Handler mHandler;

    public ActivityHelper(Activity activity, Handler handler) {
        this.mActivity = activity;
        this.mHandler = handler;
    }

    public abstract void onBackPressed();

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void onUserInteraction();

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void onDestory();

    public abstract void onNewIntent(Intent intent);

    public abstract void onPause();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);

    public abstract void onContentChanged();

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onPostCreate(Bundle savedInstanceState);

    public abstract void onRestoreInstanceState(Bundle state);

    public abstract void onSaveInstanceState(Bundle outState);
}
