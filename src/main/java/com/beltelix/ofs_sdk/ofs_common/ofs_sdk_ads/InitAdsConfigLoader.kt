/*
 * Restores the ads setup from local storage into an OfficeConfigAds instance. load parses a cached
 * CacheDto from OfficeBaseAdsPreferences and stops early if that fails. It then reads each config
 * object from ads.mRepository, copies them onto ads, and fires the one-shot init listener. After
 * that it resolves the open-ad id and backup full ad, and sets hashCache to say whether the cache
 * is still fresh. Any exception in this chain is caught and sent to Firebase Analytics instead of
 * being thrown to the caller.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BackUpAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.CacheDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.ScreenAds
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.ofs_enum.SaleType
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences
import kotlin.jvm.internal.Ref

/**
 * Loads the cached ads configuration from local storage into [OfficeConfigAds].
 */
class InitAdsConfigLoader(
    private val ads: OfficeConfigAds,
    private val activity: Activity,
    private val hashCache: Ref.BooleanRef
) {

    suspend fun load() {
        try {
            val jsonCache =
                OfficeBaseAdsPreferences.getInstance().getString("CACHE_ADS_DTO", "")
            // If parsing throws or gives null, the elvis return leaves before ads or hashCache is
            // touched, so both keep their earlier values.
            val cacheDto = try {
                Gson().fromJson(jsonCache, CacheDto::class.java)
            } catch (ex: Exception) {
                null
            } ?: return

            // This is in seconds, the same unit that CACHE_ADS_TIME is written in further down, so
            // the two can be subtracted.
            val nowTime = System.currentTimeMillis() / 1000L
            val fullAdsDto = ads.mRepository?.getFullDto()
            val openAdsDtoList = ads.mRepository?.getAllOpen()
            val listBannerAds = ads.mRepository?.getAllBanner()

            // A value of -1 means no cache time was ever stored; the first-run branch below
            // handles that case.
            val cacheTime = OfficeBaseAdsPreferences.getInstance().sharedPreferences
                ?.getLong("CACHE_ADS_TIME", -1L) ?: -1L
            
            val otherAdsDto = ads.mRepository?.getOtherDto()
            val isEnableHwp = ads.mRepository?.getEnableHwp()

            val jsonBackup =
                OfficeBaseAdsPreferences.getInstance().getString("BACKUP_FULL_ADS_DTO", "")

            val normalPremium = ads.mRepository?.getSaleDto(SaleType.normalPremium.value)
            val oneTimeDto = ads.mRepository?.getOneTimeDto()
            val superSale = ads.mRepository?.getSaleDto(SaleType.saleSuper.value)
            val xmasSale = ads.mRepository?.getSaleDto(SaleType.saleXmas.value)
            val newYearSale = ads.mRepository?.getSaleDto(SaleType.saleNewYear.value)
            val black6Sale = ads.mRepository?.getSaleDto(SaleType.saleBlack6.value)
            val dialogIntroDto = ads.mRepository?.getDialogIntroDto()
            val notifyDto = ads.mRepository?.getNotifyDto()
            val notifyOfflineDto = ads.mRepository?.getNotifyOfflineDto()
            val trialDto = ads.mRepository?.getDayTrialDto()
            val storeVersionDto = ads.mRepository?.getVersionDto()
            val countryTierDto = ads.mRepository?.getCountryTierDto()
            val feedbackDto = ads.mRepository?.getFeedbackDto()

            // If there is no repository or it returns null, HWP stays enabled.
            ads.mEnableHwp = isEnableHwp ?: true
            ads.mOtherAdsDto = otherAdsDto
            ads.mFullAdDto = fullAdsDto
            ads.oneTimeDto = oneTimeDto
            ads.superSaleDto = superSale
            ads.black6SaleDto = black6Sale
            ads.xmasSaleDto = xmasSale
            ads.newYearSaleDto = newYearSale
            ads.dialogIntroDto = dialogIntroDto
            ads.dayTrial = trialDto
            ads.storeVersionDto = storeVersionDto
            ads.mCountryTier = countryTierDto
            ads.mFeedbackDto = feedbackDto

            // The listener is called once and then cleared, so a later load will not notify it
            // again.
            ads.onDataInitSuccessListener?.action?.invoke(true)
            ads.onDataInitSuccessListener = null

            var inAppOpenAds = openAdsDtoList?.firstOrNull {
                it.screenName == ScreenAds.IN_APP.value
            }
            // The id comes from the first of these that exists: the repository's IN_APP open ad,
            // then otherOpen from the other-ads config, then the default in mOtherOpenAds.
            var openId = inAppOpenAds?.idAds ?: (ads.mOtherAdsDto?.otherOpen?.idAds ?: ads.mOtherOpenAds.idAds)

            ads.mOpenAdsId = openId

            // If the key is absent, a block time of 500 is used.
            ads.mBlockTimeShowAds =
                activity
                    .getSharedPreferences("KEY_APP", Context.MODE_PRIVATE)
                    ?.getLong("BLOCK_TIME_FILL_ADS", 500L) ?: 500L

            val backupDto = try {
                Gson().fromJson(jsonBackup, BackUpAdsDto::class.java)
            } catch (ex: Exception) {
                null
            }
            // A backup entry only replaces mBackupFullAds when both its id and name are non-blank;
            // otherwise the earlier value is kept.
            if (backupDto != null && backupDto.idAds.isNotBlank() && backupDto.adsName.isNotBlank()) {
                ads.mBackupFullAds = backupDto
            }

            // On the first run this stamps the current time and marks the cache as not fresh. The
            // local cacheTime stays -1, so the age computed below is large.
            if (cacheTime < 0L) {
                val currentTime = System.currentTimeMillis() / 1000
                val prefsCache = OfficeBaseAdsPreferences.getInstance().sharedPreferences
                val editor = prefsCache?.edit()
                editor?.putLong("CACHE_ADS_TIME", currentTime)
                editor?.apply()
                hashCache.element = false
            }

            val listOpenAds = openAdsDtoList
            // Example: cacheTime 1000 and nowTime 1500 give an age of 500, which counts as fresh
            // only if cacheDto.cacheTime is above 500. If this check fails, hashCache is not
            // changed.
            if (fullAdsDto != null && !listOpenAds.isNullOrEmpty() && !listBannerAds.isNullOrEmpty() &&
                (nowTime - cacheTime) < cacheDto.cacheTime
            ) {
                hashCache.element = true
            }
        } catch (e: Exception) {
            val errorMessage = "ConfigAds_ RemoteConfig load cache: ${e.stackTraceToString()}"
            // This inner try keeps a failure in analytics logging from escaping the outer catch.
            try {
                FirebaseAnalytics.getInstance(OfficeMyAdsApp.context())
                    .logEvent("debugException_debug", Bundle().apply {
                        putString(
                            "error_debug",
                            "[:0]$errorMessage"
                        )
                    })
            } catch (debugException: Exception) {
                debugException.printStackTrace()
            }
        }
    }
}
