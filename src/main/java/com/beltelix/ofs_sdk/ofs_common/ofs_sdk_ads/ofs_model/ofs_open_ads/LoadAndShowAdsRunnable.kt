/*
 * Decides, each time it runs, whether the manager's cached app open ad can be shown. If no ad is
 * showing, a fresh ad exists and neither the remove-ads nor the purchase flag is set, it hands off
 * to showAdIfAvailable, which makes its own further checks. Otherwise it tracks ADS_NOT_VALID and
 * gives the listener one reason; when no ad is cached, it also starts a silent fetch.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_open_ads

import android.app.Activity

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener.ShowOpenAdsListener
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionAdsName
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ActionWithAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.StatusAdsResult
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.TrackingManager
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences

/** Shows the app open ad when it can be shown, otherwise reports why it can not. */
class LoadAndShowAdsRunnable(
    private val manager: AppOpenManager,
    private val trackingScreen: String,
    private val activity: Activity,
    private val delayAds: Long,
    private val listener: ShowOpenAdsListener?
) : Runnable {
    override fun run() {
        val callbackDone = {
            logDebugException("AppOpenManager loadAndShowAds ads Available")
            manager.showAdIfAvailable(
                activity,
                delayAds,
                trackingScreen,
                listener
            )
        }
        val callbackFail = { value: String ->
            logDebugException("AppOpenManager loadAndShowAds ads Available fail ")
            TrackingManager.trackingAllAds(
                activity,
                actionName = ActionAdsName.OPEN,
                statusResult = StatusAdsResult.ADS_NOT_VALID,
                screen = trackingScreen,
                actionWithAds = ActionWithAds.LOAD_AND_SHOW_ADS
            )
            listener?.onAdsShowFail(value)
        }
        // Fast path: all three conditions must hold before the show is delegated.
        if (!manager.isShowingAd && manager.isAdAvailable()) {
            if (!(OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false)
                || OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false))
            ) {
                callbackDone()
                return
            }
        }
        // Reasons are checked in order: a missing ad ("load_fail"), then "another_showing", then
        // "has_purchase". "unknown" is reached only if the state changes between the reads above
        // and these.
        if (!manager.isAdAvailable()) {
            // The fetch starts, but this run still reports failure; the new ad is not shown by
            // this runnable.
            manager.fetchAd(manager.getAdsId(), true, trackingScreen)
            callbackFail("load_fail")
        } else if (manager.isShowingAd) {
            callbackFail("another_showing")
        } else if (OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_REMOVE_ADS", false) ||
            OfficeBaseAdsPreferences.getInstance().getBoolean("KEY_APP_PURCHASE", false)
        ) {
            callbackFail("has_purchase")
        } else callbackFail("unknown")
        // Logged after every failure reason, but not after the fast path, which returns early.
        logDebugException("AppOpenManager Can not show ad.")
    }
}
