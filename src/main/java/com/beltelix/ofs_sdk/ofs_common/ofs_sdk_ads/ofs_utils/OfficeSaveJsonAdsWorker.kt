/*
 * WorkManager task that copies the full, open and banner ad JSON strings from its input data into
 * preferences through OfficePreferUtils.setCacheADS, then reports success.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

internal class OfficeSaveJsonAdsWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Save List Ads Json Cache
        val inputDataFull = inputData.getString(OfficeAdsConstant.KEY_PUT_FULL) ?: ""
        // A missing key is turned into "", so if the enqueuer leaves out a list, that list's
        // stored value is replaced with an empty string.
        val inputDataOpen = inputData.getString(OfficeAdsConstant.KEY_PUT_OPEN) ?: ""
        val inputDataBanner = inputData.getString(OfficeAdsConstant.KEY_PUT_BANNER) ?: ""

        OfficePreferUtils.setCacheADS(inputDataFull, inputDataOpen, inputDataBanner)
        return Result.success()
    }
}
