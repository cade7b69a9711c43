/*
 * Holds the app's ad configuration in one shared object and refreshes it from Firebase Remote
 * Config. getAllRemoteConfig reads a fixed set of keys, parses their JSON with Gson, and falls
 * back to values already in the repository when a key is empty or fails to parse. It then writes
 * the chosen values back to the repository and to preferences. isOtherAdsShowing checks the
 * current activity's class name, and trackingFlowApp logs each stage of the refresh as an
 * analytics event.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import ax.bx.cx.ConnectivityHelper
import ax.bx.cx.ContextHolder
import ax.bx.cx.DebugLog
import ax.bx.cx.DispatcherProvider
import ax.bx.cx.ExceptionUtil
import ax.bx.cx.PrefsHelper
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.TrackingEventName
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigAds {
    companion object {
        lateinit var instance: ConfigAds

        @Synchronized
        fun get(): ConfigAds {
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }
    }

    var fullAdsDto: FullAdsDto? = null
    var otherAdsDto: OtherAdsDto? = null
    var remoteConfig: FirebaseRemoteConfig? = null
    var lastAdsTime: Long = 0

    /**
     * Returns true when the current activity's class name contains any listed substring; a missing
     * activity or a blank name gives false. Matching is case-sensitive, so "applovin" and
     * "AppLovin" are separate entries. For example, a name ending in "gms.ads.AdActivity" matches
     * "ads.AdActivity".
     */
    fun isOtherAdsShowing(): Boolean {
        val currentActivity: Activity? = ContextHolder.getInstance().mCurrentActivity?.get()
        var containAdsActivity = currentActivity?.javaClass?.name

        return if (!containAdsActivity.isNullOrBlank() && (
                containAdsActivity.contains("ads.AdActivity")
                        || containAdsActivity.contains("facebook")
                        || containAdsActivity.contains("UnInstallDialog")
                        || containAdsActivity.contains("bytedance")
                        || containAdsActivity.contains("iron")
                        || containAdsActivity.contains("applovin")
                        || containAdsActivity.contains("mbridge")
                        || containAdsActivity.contains("chartboost")
                        || containAdsActivity.contains("vungle")
                        || containAdsActivity.contains("adcolony")
                        || containAdsActivity.contains("unity3d")
                        || containAdsActivity.contains("hyprmx")
                        || containAdsActivity.contains("inmobi")
                        || containAdsActivity.contains("tapjoy")
                        || containAdsActivity.contains("AppLovin")
                        || containAdsActivity.contains("AppLovinFullscreenActivity")
                        || containAdsActivity.contains("PDFReaderDirectorActivity")
                        || containAdsActivity.contains("PDFReaderOpenDeviceActivity")
                        || containAdsActivity.contains("PremiumActivity")
                )
        ) {
            true
        } else {
            false
        }
    }
    var dismissAction: CommonAdsAction? = null
    var loadAction: CommonAdsAction? = null
    var bannerAction: CommonAdsAction? = null
    var fourthAction: CommonAdsAction? = null
    var backUpAds: BackUpAdsDto? = null
    /**
     * Taken from block_time_show_full_ads. The 500 default applies only when remoteConfig is null,
     * and the value is later stored under BLOCK_TIME_FILL_ADS.
     */
    var backupDelayMillis: Long = 0L
    /**
     * Must be assigned before getAllRemoteConfig runs. An unassigned scope throws inside the outer
     * try, so the rest of the refresh is skipped and only the exception event is logged.
     */
    lateinit var coroutineScope: CoroutineScope
    var firstAdsType: String? = null

    /**
     * Parsed from other_config_data. It keeps its previous value when that key is empty or not
     * valid JSON.
     */
    var adsCache: HashMap<String, Any>? = null

    suspend fun getAllRemoteConfig(context: Context? = null) {
        var fullDto: FullAdsDto? = null
        var openDto: OpenAdsDetails? = null
        var bannerList: List<Any?> = emptyList()
        var rewardedList: List<Any?>? = null
        var userIgnoreList: List<Any?>? = null
        var otherDto: OtherAdsDto? = null

        // Any exception escaping this block skips all later steps, including assigning fullAdsDto
        // and otherAdsDto, and logs remote_config_exception_get_data instead.
        try {
            // This has its own try so that a failure reading the disable flag does not stop the
            // rest of the refresh.
            try {
                val disableShowFirstAds =
                    remoteConfig?.getBoolean("disable_show_first_ads") ?: false
                PrefsHelper.getInstance().putBoolean(
                    "ADS_KEY_DISABLE_SHOW_FIRST_ADS",
                    disableShowFirstAds
                )
            } catch (_: Exception) {

            }
            trackingFlowApp(context, Pair("action_name", "remote_config_start_get_data"))
            val fullJson = remoteConfig?.getString("full_ads_config").orEmpty()
            val openJson = remoteConfig?.getString("open_ads_config").orEmpty()
            val rewardedJson = remoteConfig?.getString("rewarded_ads_config").orEmpty()
            val userJson = remoteConfig?.getString("purchase_user_ignore").orEmpty()
            val bannerJson = remoteConfig?.getString("banner_ads_config").orEmpty()
            val backUpJson = remoteConfig?.getString("backup_full_ads_config").orEmpty()
            val isDisablePremium = remoteConfig?.getBoolean("disable_premium") ?: false
            val otherJson = remoteConfig?.getString("other_config_data").orEmpty()
            val otherAdsJson = remoteConfig?.getString("other_ads_config").orEmpty()

            // A blank or missing first_ads_type falls back to OPEN_AD. The result is kept in
            // firstAdsType and written to FIRST_ADS_TYPE further down.
            var type = remoteConfig?.getString("first_ads_type") ?: FirstAdsType.OPEN_AD.value
            if (type.isBlank()) {
                type = FirstAdsType.OPEN_AD.value
            }
            firstAdsType = type
            val cacheDto = remoteConfig?.getString("cache_config").orEmpty()
            backupDelayMillis = remoteConfig?.getLong("block_time_show_full_ads") ?: 500L
            // The cache config is stored only when non-blank, so an empty remote value keeps the
            // earlier saved string.
            if (!cacheDto.isNullOrBlank()) {
                PrefsHelper.getInstance().putString("CACHE_ADS_DTO", cacheDto)
            }
            // Nếu remote trả về rỗng hoặc null thì giữ nguyên giá trị trong DB.
            fullDto = getRepository()?.getFullDto()
            val openDbDto = getRepository()?.getOpenAdsDto()
            val bannerDb: List<Any?>? = getRepository()?.getAllBanner()
            rewardedList = getRepository()?.getAllRewarded()
            userIgnoreList = getRepository()?.getAllUserBilling()
            otherDto = getRepository()?.getOtherDto()

            // Bad JSON yields null here instead of aborting the refresh. Gson also returns null
            // for an empty string.
            var backUpDto: BackUpAdsDto? = try {
                Gson().fromJson(backUpJson, BackUpAdsDto::class.java)
            } catch (_: Exception) {
                null
            }
            // The !! turns a null parse, such as an empty other_config_data, into an exception
            // caught below. Both adsCache and KEY_OTHER_CONFIG_DATA then keep their previous
            // values.
            try {
                adsCache = Gson().fromJson<HashMap<String, Any>>(
                    otherJson,
                    HashMap::class.java
                )!!
                PrefsHelper.getInstance().putString("KEY_OTHER_CONFIG_DATA", otherJson)
            } catch (_: Throwable) {
            }
            // The backup config is accepted only when both idAds and adsName are non-blank.
            // Otherwise backUpAds and BACKUP_FULL_ADS_DTO stay as they were.
            if (backUpDto?.idAds.isNullOrBlank() || backUpDto?.adsName.isNullOrBlank()) {

            } else {
                backUpAds = backUpDto
                PrefsHelper.getInstance().putString("BACKUP_FULL_ADS_DTO", backUpJson)
            }
            PrefsHelper.getInstance().putBoolean("ADS_KEY_DISABLE_PREMIUM", isDisablePremium)

            // Example: fullJson "" makes Gson return null, so the value read from the repository
            // is kept. Malformed JSON throws and also keeps that value.
            fullDto = try {
                Gson().fromJson(fullJson, FullAdsDto::class.java) ?: fullDto
            } catch (_: Exception) {
                fullDto
            }

            openDto = try {
                Gson().fromJson(openJson, OpenAdsDetails::class.java) ?: openDbDto
            } catch (_: Exception) {
                openDbDto
            }

            // The banner list is parsed as untyped items. Its precedence is the remote list, then
            // the repository list, then an empty list.
            val bannerFromFirebase = try {
                Gson().fromJson<Any>(
                    bannerJson, object : TypeToken<ArrayList<Any?>?>() {}.type
                ) as ArrayList<Any?>?
            } catch (_: Exception) {
                null
            }

            bannerList = bannerFromFirebase ?: bannerDb ?: arrayListOf()

            // Rewarded ads follow the same rule: a non-null remote list replaces the repository
            // list, and otherwise the repository list is kept. A null list becomes empty.
            try {
                val rewardedFromFirebase = Gson().fromJson<Any>(
                    rewardedJson,
                    object : TypeToken<ArrayList<Any?>?>() {}.type
                ) as ArrayList<Any?>?
                if (rewardedFromFirebase == null) {
                    if (rewardedList == null) {
                        rewardedList = arrayListOf()
                    }
                } else {
                    rewardedList = rewardedFromFirebase
                }
            } catch (_: Exception) {
                if (rewardedList == null) {
                    rewardedList = arrayListOf()
                }
            }

            // The user-ignore list prefers the remote list, then the repository list, then an
            // empty list.
            userIgnoreList = try {
                Gson().fromJson<Any>(
                    userJson,
                    object : TypeToken<ArrayList<Any?>?>() {}.type
                ) as ArrayList<Any?>? ?: userIgnoreList ?: arrayListOf()
            } catch (_: Exception) {
                userIgnoreList ?: arrayListOf()
            }

            // The order is the remote value, then the repository value, then the current
            // otherAdsDto field. On a parse exception only the repository value is used, which may
            // be null.
            otherDto = try {
                Gson().fromJson(otherAdsJson, OtherAdsDto::class.java) ?: otherDto ?: otherAdsDto
            } catch (_: Exception) {
                otherDto
            }

            // The in-memory fields change only here, after every parse step has finished.
            fullAdsDto = fullDto
            otherAdsDto = otherDto
            coroutineScope.launch(DispatcherProvider.dispatcher()) {
            }
            openDbDto?.itemAds?.firstOrNull { it.screenName == ScreenAds.IN_APP.value }

            PrefsHelper.getInstance().putString("FIRST_ADS_TYPE", type)

            // Chỉ ghi đè dưới khi giá trị mới không rỗng/null
            if (fullDto != null) getRepository()?.insertFull(fullDto)
            if (openDto != null) getRepository()?.insertOpen(openDto)
            if (bannerList.isNotEmpty()) getRepository()?.insertAllBanner(bannerList)
            // A null context throws here. The later inserts, the reset and onConfigLoaded are then
            // skipped, and the exception event is logged.
            context!!.getSharedPreferences("KEY_APP", Context.MODE_PRIVATE).edit()
                .putLong("BLOCK_TIME_FILL_ADS", backupDelayMillis)
                .apply()
            if (!rewardedList.isNullOrEmpty()) getRepository()?.insertAllRewarded(rewardedList)
            if (!userIgnoreList.isNullOrEmpty()) getRepository()?.insertAllUserBilling(userIgnoreList)
            if (otherDto != null) getRepository()?.insertOther(otherDto)

            // A blank banner, full or open config resets the remote config values.
            if (bannerJson.isBlank() || fullJson.isBlank() || openJson.isBlank()) {
                remoteConfig?.reset()
            }
            // Runs only on the success path, after the repository writes and the possible reset.
            onConfigLoaded()
            trackingFlowApp(context, Pair("action_name", "remote_config_success_get_data"))
        } catch (e: Exception) {
            trackingFlowApp(context, Pair("action_name", "remote_config_exception_get_data"))
            DebugLog.log("ConfigAds_ getAllRemoteConfig:Exception: ${ExceptionUtil.getErrorDetail(e)}")
        }

        if (fullAdsDto == null && openDto == null) {
            bannerList.isEmpty()
        }
    }

    /**
     * Each pair becomes a string in the bundle, with a null value written as "unknown". A
     * status_internet entry of "_yes" or "_no" is added. Every call logs under the FLOW_START
     * event name, and action_name tells the stages apart. Errors are printed rather than thrown,
     * so tracking cannot interrupt getAllRemoteConfig.
     */
    private fun trackingFlowApp(context: Context?, vararg param: Pair<String, String?>) {
        try {
            // When context is null, the context from ContextHolder is used instead.
            val analytics = (context ?: ContextHolder.context()).let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            param.forEach { bundle.putString(it.first, it.second ?: "unknown") }
            bundle.putString(
                "status_internet",
                if (ConnectivityHelper.isNetworkAvailable()) "_yes" else "_no"
            )
            analytics.logEvent(TrackingEventName.FLOW_START.value, bundle)
            Log.d("sdk_ads_tag", "trackingFlowApp: $bundle")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
