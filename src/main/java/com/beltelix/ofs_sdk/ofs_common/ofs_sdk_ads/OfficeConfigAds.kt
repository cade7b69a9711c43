package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsLayoutType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CommonAdsAction
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeOneTimeDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStoreVersionDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSubTrial
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.UserBillingDetail
import word.alldocument.edit.utils.custom_ads.OfficeFeedbackDto
import word.alldocument.edit.utils.custom_ads.OfficeKeepUserDto

/**
 * The older version's ad and remote-config front, written from its callers. No ad SDK is wired
 * here: no full-screen or banner ad is ever loaded, so showing one hands straight on to the
 * caller's dismiss action and a banner slot reports that it failed. The remote-config values keep
 * their defaults (null: every caller falls back to its own default), and the server's list of
 * billing records is empty.
 */
class OfficeConfigAds {
    var dayTrial: OfficeSubTrial? = null
    var superSaleDto: OfficeSuperSaleDto? = null
    var black6SaleDto: OfficeSuperSaleDto? = null
    var xmasSaleDto: OfficeSuperSaleDto? = null
    var newYearSaleDto: OfficeSuperSaleDto? = null
    var feedbackConfig: OfficeFeedbackDto? = null
    var keepUserConfig: OfficeKeepUserDto? = null
    var oneTimeDto: OfficeOneTimeDto? = null
    var storeVersionDto: OfficeStoreVersionDto? = null
    /** Whether the remote config turns the HWP list on; off until it does. */
    var mEnableHwp: Boolean = false

    /** The native ad shown in the exit dialog, once one has loaded. */
    var mAdMobViewExitApp: View? = null

    /** Runs when a full-screen ad closes, or at once when none can show. */
    var onFullAdsDismiss: CommonAdsAction? = null

    fun getListUserBilling(callback: ((List<UserBillingDetail>) -> Unit)?) {
        callback?.invoke(emptyList())
    }

    fun hasExistFullAds(activity: Activity?, screen: String?): Boolean = false

    fun showFullAds(activity: Activity?, screen: String, trackingScreen: String? = screen) {
        val action = onFullAdsDismiss
        onFullAdsDismiss = null
        action?.action?.invoke(false)
    }

    fun handleShowBannerAdsType(
        activity: Activity?,
        container: ViewGroup?,
        screenName: String,
        trackingScreen: String? = screenName,
        layoutType: AdsLayoutType? = null,
        callBackRemove: (() -> Unit)? = null,
        onAdsLoadFail: (() -> Unit)? = null
    ) {
        onAdsLoadFail?.invoke()
    }

    companion object {
        private var officeAdsInstance: OfficeConfigAds? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): OfficeConfigAds =
            officeAdsInstance ?: OfficeConfigAds().also { officeAdsInstance = it }

        val instance: OfficeConfigAds
            @JvmName("instance") get() = getInstance()
    }
}
