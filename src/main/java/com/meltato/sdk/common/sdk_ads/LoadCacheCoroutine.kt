/*
 * Rebuilds the ads state from preferences and the repository. The run method stops early when the
 * cached JSON is missing or cannot be parsed. Otherwise it copies repository data into ads,
 * schedules loadCachedAds on the main dispatcher, and restores the block time, the other config
 * and the backup ad. It sets adsState true only when the full, open and banner ads all exist and
 * the cache age is under the configured limit. Any exception ends the run silently and keeps
 * whatever was set so far.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.content.Context

import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CacheDto
import com.google.gson.Gson

import java.lang.reflect.Type

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import sdk.shared.core.AdsSharedPreferences

/**
 * Restores the ads configuration saved in the local cache and sets [adsState] to true
 * when the cached data is complete and still within its cache time.
 */
class LoadCacheCoroutine(
    private val ads: ConfigAds,
    private val activity: Activity,
    private val adsState: Ref.BooleanRef
) {
    suspend fun run() {
        try {
            val rawCache = AdsSharedPreferences.getInstance().getString("CACHE_ADS_DTO", "")
            // An empty or unparsable cache string yields null, and run returns before any field of
            // ads is changed.
            val cacheJson = try {
                Gson().fromJson(rawCache, CacheDto::class.java)
            } catch (e: Exception) {
                null
            } ?: return
            // The time is in seconds, which matches the CACHE_ADS_TIME value written below.
            val currentTime = System.currentTimeMillis().div(1000)
            val fullAds = ads.repository?.getFullDto()
            val openAds = ads.repository?.getAllOpen()
            val bannerAds = ads.repository?.getAllBanner()
            val cacheTime =
                AdsSharedPreferences.getInstance().getPreferences()?.getLong("CACHE_ADS_TIME", -1L) ?: -1L
            val otherAds = ads.repository?.getOtherDto()
            val backup = AdsSharedPreferences.getInstance().getString("BACKUP_FULL_ADS_DTO", "")

            ads.otherAdsDto = otherAds
            ads.fullAdsDto = fullAds

            // run does not wait for this launch, so the fields assigned after it may not be set
            // yet when loadCachedAds starts.
            ads.coroutineScope.launch(Dispatchers.Main) {
                ads.loadCachedAds()
            }

            ads.blockTimeFillAds = activity.getSharedPreferences(
                "KEY_APP", Context.MODE_PRIVATE
            )?.getLong("BLOCK_TIME_FILL_ADS", 500L) ?: 500L

            // If parsing fails, otherConfigData keeps its previous value.
            runCatching {
                ads.otherConfigData = Gson().fromJson(
                    AdsSharedPreferences.getInstance().getString("KEY_OTHER_CONFIG_DATA", ""),
                    HashMap::class.java as Type
                )
            }

            val backupJson = try {
                Gson().fromJson(backup, BackUpAdsDto::class.java)
            } catch (e: Exception) {
                null
            }
            if (backupJson != null && !backupJson.idAds.isBlank() && !backupJson.adsName.isBlank()) {
                ads.backUpAdsDto = backupJson
            }

            // On the first run the current time is stored and the state is cleared. The local
            // cacheTime stays at -1, so diffTime becomes currentTime + 1.
            if (cacheTime < 0) {
                val editor = AdsSharedPreferences.getInstance().getPreferences()?.edit()
                editor?.putLong("CACHE_ADS_TIME", System.currentTimeMillis().div(1000))
                editor?.apply()
                adsState.element = false
            }

            if (fullAds != null && !openAds.isNullOrEmpty() && !bannerAds.isNullOrEmpty()) {
                val diffTime = currentTime - cacheTime
                val cacheTimeConfig = cacheJson.cacheTime
                // For example, cached at 1000 with a limit of 600: at 1300 the difference is 300,
                // so the state becomes true. At 1700 the difference is 700, and the state is left
                // unchanged.
                if (diffTime < cacheTimeConfig) {
                    adsState.element = true
                }
            }
        } catch (e: Exception) {
            // Errors while restoring the cache are ignored.
        }
    }
}
