/*
 * Posts runnables to a main-looper Handler and remembers only the last one, so removeCallbacks
 * cancels just that most recent pending runnable.
 */
package com.fendatec.wordoffice.utility.excutor

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
    val handler: Handler = Handler(Looper.getMainLooper())
    var runnable: Runnable = Runnable { }

    override fun execute(runnable: Runnable) {
        this.runnable = runnable
        handler.post(runnable)
    }

    fun removeCallbacks() {
        handler.removeCallbacks(runnable)
    }
}
