/*
 * Runs submitted tasks asynchronously on the Android main thread by posting them to a main-looper
 * Handler.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

class MainThreadExecutor : Executor {

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}
