/*
 * Abstract callbacks reporting whether an ad loaded into, or failed for, a view group.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_listener

import android.view.ViewGroup

abstract class OfficeAdsEventListener {

    abstract fun onAdLoadSuccess(viewGroup: ViewGroup)
    abstract fun onAdBannerFailed(viewGroup: ViewGroup)
}
