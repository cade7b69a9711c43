/*
 * Creates threads at maximum priority whose uncaught exceptions are only printed.
 */
package com.meltato.sdk.common.sdk_ads.utils.thread

import java.util.concurrent.ThreadFactory

class AdsBackgroundThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        val thread = Thread(r)
        // Concatenating the Int 1 names every thread "CustomThread1".
        thread.name = "CustomThread" + 1
        thread.priority = Thread.MAX_PRIORITY
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }
        return thread
    }
}
