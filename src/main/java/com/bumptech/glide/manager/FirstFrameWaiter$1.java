/*
 * On each draw pass of the watched view, this draw listener builds a Worker$2 task from itself
 * with the arguments 16 and false. It posts that task to Glide's shared UI-thread handler instead
 * of doing the work inside onDraw.
 */
package com.bumptech.glide.manager;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.work.Worker$2;

import com.bumptech.glide.util.Util;

public final class FirstFrameWaiter$1 implements ViewTreeObserver.OnDrawListener {
    public final FirstFrameWaiter this$0;
    public final View val$view;

    public FirstFrameWaiter$1(FirstFrameWaiter firstFrameWaiter, View view) {
        this.this$0 = firstFrameWaiter;
        this.val$view = view;
    }

    @Override
    public final void onDraw() {
        Worker$2 anon2 = new Worker$2(this, 16, this, false);
        Handler uiThreadHandler = Util.getUiThreadHandler();
        uiThreadHandler.post(anon2);
    }
}
