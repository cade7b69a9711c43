package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.thread

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The ad front's background work (tracking, the ad actions that follow a load or a show): it runs
 * in order on one background thread of AdsBackgroundThreadFactory.
 */
class CommonAdsExecutor private constructor() {
    private val background: Executor = Executors.newSingleThreadExecutor(AdsBackgroundThreadFactory())

    fun newSingleThreadExecutor(): Executor = background

    companion object {
        private var executorInstance: CommonAdsExecutor? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): CommonAdsExecutor? =
            executorInstance ?: CommonAdsExecutor().also { executorInstance = it }

        val instance: CommonAdsExecutor?
            @JvmName("instance") get() = getInstance()
    }
}
