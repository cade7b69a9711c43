/*
 * Builds the value string passed to TrackingManagerLambda0 by the AdMob load and show callbacks in
 * this package.
 */
package com.meltato.sdk.common.sdk_ads.model.intertial

import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult

fun trackingAdsValue(
    name: AdsName,
    actionName: ActionAdsName,
    statusResult: StatusAdsResult,
    screen: String,
    actionWithAds: ActionWithAds
): String {
    // Only name shapes the result: AdsName.AD_MOB gives AdsName.AD_MOB.value whatever the action,
    // status or screen.
    return name.value
}
