/*
 * Forwards each paid banner impression to LibraryClass.setRevenueAdValueC, which reports it to
 * Adjust as ad revenue under the banner's ad unit. The secondary constructor takes that unit id
 * from an AdsDetail.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_banner

import android.content.Context
import android.view.View
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsDetail
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads.LibraryClass
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

/** A banner's paid impression (AdMob or Ad Manager), reported as ad revenue for its ad unit. */
class BannerPaidEventListener(
    private val context: Context,
    private val adUnitId: String,
    private val adView: View
) : OnPaidEventListener {
    /**
     * Reads only idAds from the AdsDetail, so two details with the same idAds report under the
     * same unit.
     */
    constructor(context: Context, adsDetail: AdsDetail, adView: View) : this(context, adsDetail.idAds, adView)

    override fun onPaidEvent(adValue: AdValue) {
        // setRevenueAdValueC divides valueMicros by 1,000,000, so 2,500 micros is reported as
        // 0.0025 in the AdValue's currency code.
        LibraryClass.getInstance().setRevenueAdValueC(context, adUnitId, adValue, "admob_sdk", "admob", "", "")
    }
}
