/*
 * Builds threads at maximum priority whose uncaught exceptions are logged under tag "error" with
 * the thread name.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread

import android.util.Log

import java.util.concurrent.ThreadFactory

class AdsBackgroundThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        return Thread(runnable).apply {
            // Concatenation gives every thread the same name, "CustomThread1".
            name = "CustomThread" + 1
            priority = Thread.MAX_PRIORITY
            uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
                Log.e("error", t.name + " encountered an error: " + e.message)
            }
        }
    }
}
