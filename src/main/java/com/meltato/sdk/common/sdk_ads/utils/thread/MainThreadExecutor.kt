/*
 * Runs each command later on the main thread by posting it to the main looper's queue, never
 * inline.
 */
package com.meltato.sdk.common.sdk_ads.utils.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
    private val handler = Handler(Looper.getMainLooper())
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
