/*
 * Wraps one ad tracking call as a Runnable so it can be queued on an executor. run passes the
 * captured values to TrackingManager.trackingAllAds.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking

import android.content.Context
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult

/** One ad event for TrackingManager.trackingAllAds, run on the ad executor; adsName is the network ("ads_mob", ...). */
class TrackingTask(
    private val statusResult: StatusAdsResult,
    private val context: Context?,
    private val actionName: ActionAdsName,
    private val screen: String?,
    private val actionWithAds: ActionWithAds,
    private val adsName: String?
) : Runnable {
    override fun run() {
        // Kotlin's toString on a null screen yields the text "null", not an empty string.
        TrackingManager.trackingAllAds(context, actionName, statusResult, screen.toString(), actionWithAds, adsName)
    }
}
