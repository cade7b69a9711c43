/*
 * Persists one batch of ad settings. The isEnableHwp flag, the full and other ad records, and each
 * non-empty ad or billing list go to mRepository, while the first ad type and the block time go to
 * preferences. When mRepository is null, every repository write is skipped and only the preference
 * writes happen.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.content.Context
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OpenAdsDetails
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OtherAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.RewardedAdsDetails
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.UserBillingDetail
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import kotlin.jvm.internal.Ref

suspend fun OfficeConfigAds.getAllFlurryConfig3(
    isEnableHwp: Boolean,
    listAdsFull: FullAdsDto?,
    listAdsOpen: MutableList<OpenAdsDetails>,
    listAdsBanner: MutableList<BannerAdsDto>,
    adsType: Ref.ObjectRef<String?>,
    activity: Context,
    listAdsRewarded: MutableList<RewardedAdsDetails>,
    listUser: MutableList<UserBillingDetail>,
    otherAds: OtherAdsDto?
) {
    mRepository?.putEnableHwp(isEnableHwp)
    listAdsFull?.let {
        mRepository?.insertFull(it)
    }
    if (listAdsOpen.isNotEmpty()) {
        mRepository?.insertAllOpen(listAdsOpen)
    }
    if (listAdsBanner.isNotEmpty()) {
        mRepository?.insertAllBanner(listAdsBanner)
    }
    // adsType.element must be non-null here; otherwise !! throws after the flag, full, open and
    // banner writes have already run, and the rewarded, user and other writes never happen.
    OfficeBaseAdsPreferences.getInstance().putString("FIRST_ADS_TYPE", adsType.element!!)
    val sharedAds = activity.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE)
    val editor = sharedAds.edit()
    editor.putLong("BLOCK_TIME_FILL_ADS", mBlockTimeShowAds)
    // apply updates the in-memory KEY_APP preferences at once and writes them to disk in the
    // background.
    editor.apply()
    if (listAdsRewarded.isNotEmpty()) {
        mRepository?.insertAllRewarded(listAdsRewarded)
    }
    if (listUser.isNotEmpty()) {
        mRepository?.insertAllUserBilling(listUser)
    }
    otherAds?.let {
        mRepository?.insertOther(it)
    }
}
