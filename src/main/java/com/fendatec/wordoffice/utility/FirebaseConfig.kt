/*
 * Reads remotely delivered settings by key from a shared in-memory map and turns them into typed
 * values. Each object names one key, and the getters look that key up through
 * RemoteConfigManager.getRemoteConfig. Several objects parse the stored string as JSON with Gson
 * into a data class, and fall back to that class's defaults when the value is missing or parses to
 * null. The map starts empty. The first lookup starts a background load from IKSdkController and
 * returns the still-empty map, so reads made before the load finishes see absent keys and get
 * defaults.
 */
package com.fendatec.wordoffice.utility

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.fendatec.editor.update_app.UpdateAppDto
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Both getters cast key to String, which holds because every subclass here is declared
 * FirebaseConfig<String>.
 */
sealed class FirebaseConfig<T>(val key: T) {
    /** The remote value under this key, or null before values load or when it is absent. */
    fun getValueString(): String? = RemoteConfigManager.getRemoteConfig()[key as String]?.getString()

    /** The remote flag under this key; false while it is absent. */
    fun getValueBoolean(): Boolean = RemoteConfigManager.getRemoteConfig()[key as String]?.getBoolean() ?: false

    /** Whether the reading screen's banner sits at the bottom instead of the top. */
    object BannerReadBottom : FirebaseConfig<String>("banner_read_bottom")

    object GetConfigAdsInApp : FirebaseConfig<String>("config_ads_inapp") {
        /**
         * Parses the value on every call, so a later load of the remote map is picked up without
         * caching.
         */
        fun getConfigAdsInApp(): ConfigAdsInApp {
            getValueString()?.let {
                val config = Gson().fromJson(it, ConfigAdsInApp::class.java)
                if (config != null) {
                    return config
                }
            }
            return ConfigAdsInApp()
        }
    }

    /**
     * Every parameter has a default, so Kotlin provides a no-argument constructor; Gson uses it,
     * and JSON fields left out keep these values, for example numberShowAdsSplash stays 1.
     */
    data class ConfigAdsInApp(
        @SerializedName("enable_ads_splash_external_ss2")
        val enableAdsSplashExternalSs2: Boolean = false,
        @SerializedName("enable_native_ads_read_file")
        val enableNativeAdsReadFile: Boolean = false,
        @SerializedName("number_show_ads_splash")
        val numberShowAdsSplash: Long = 1
    )

    object GetConfigInAppScript : FirebaseConfig<String>("in_app_script") {
        fun getConfig(): ConfigInAppScript {
            getValueString()?.let {
                val config = Gson().fromJson(it, ConfigInAppScript::class.java)
                if (config != null) {
                    return config
                }
            }
            return ConfigInAppScript()
        }
    }

    /**
     * maxNumberAds stays null when the JSON omits it, unlike the Boolean fields which fall back to
     * false.
     */
    data class ConfigInAppScript(
        @SerializedName("enable_show_premium_click_item")
        val enableShowPremiumClickItem: Boolean = false,
        @SerializedName("enable_ads_in_list")
        val enableAdsInList: Boolean = false,
        @SerializedName("max_number_ads")
        val maxNumberAds: Int? = null,
        @SerializedName("enable_language_onboard_new_anim")
        val enableLanguageOnboardNewAnim: Boolean = false,
    )

    object GetConfigSetAppDf : FirebaseConfig<String>("config_set_app_df") {
        val configSetAppDf: ConfigSetAppDf
            /**
             * Each read of this property runs getConfigSetAppDf again, so Java callers get a fresh
             * parse through configSetAppDf().
             */
            @JvmName("configSetAppDf") get() = getConfigSetAppDf()

        fun getConfigSetAppDf(): ConfigSetAppDf {
            getValueString()?.let {
                val config = Gson().fromJson(it, ConfigSetAppDf::class.java)
                if (config != null) {
                    return config
                }
            }
            return ConfigSetAppDf()
        }
    }

    data class ConfigSetAppDf(
        @SerializedName("banner_set_app_default")
        val bannerSetAppDefault: Boolean = false,
        @SerializedName("enable_set_df_back_main")
        val enableSetDfBackMain: Boolean = false,
        @SerializedName("enable_set_default_file_type")
        val enableSetDefaultFileType: Boolean = false,
        @SerializedName("allow_set_df_open_file")
        val allowSetDfOpenFile: Boolean = false,
    )

    /**
     * One class serves two keys: INSTANCE reads force_update_default and INSTANCE1 reads
     * flow_splash_type, each parsed into the same UpdateAppDto shape.
     */
    class GetDataUpdateApp(key: String) : FirebaseConfig<String>(key) {
        companion object {
            val INSTANCE = GetDataUpdateApp("force_update_default")
            val INSTANCE1 = GetDataUpdateApp("flow_splash_type")
        }

        fun dataUpdate(): UpdateAppDto? {
            // The anonymous TypeToken subclass captures UpdateAppDto as the target type. When
            // getValueString returns null because nothing is loaded yet, Gson returns null, so
            // callers must handle a null result.
            val typeObject = object : TypeToken<UpdateAppDto>() {}.type
            return Gson().fromJson(getValueString(), typeObject)
        }
    }

    object SetAppDefaultMain : FirebaseConfig<String>("apply_set_app_default_main")
    object UserTier : FirebaseConfig<String>("tier_premium_config") {
        fun isTier1(): Boolean {
            val json = RemoteConfigManager.getRemoteConfig()[key]?.getString() ?: ""
            // The value is read as a flat JSON object of integers, such as {"userTier":1}.
            val config: Map<String, Int>? = Gson().fromJson(json, object : TypeToken<Map<String, Int>?>() {}.type)
            // Only a userTier entry equal to 1 gives true. {"userTier":2}, a missing entry or a
            // null map all give false.
            return try {
                (config?.get("userTier") == 1)
            } catch (e: Exception) {
                false
            }
        }
    }
    object ApplyMainSAF:FirebaseConfig<String>("apply_main_saf")

    /** Whether the premium offers go to the subscription with a free trial. */
    object ApplyIAPTrial : FirebaseConfig<String>("apply_iap_trial") {
        fun isApply(): Boolean = getValueBoolean()
    }

    /** Whether the onboarding keeps its ad on every page instead of only the first. */
    object ApplyFullOnboardAds : FirebaseConfig<String>("apply_full_onboard_ads")
    object FlowSplashHzl:FirebaseConfig<String>("flow_splash_hzl_config")
    object FlowSplashHzlPremium:FirebaseConfig<String>("flow_splash_hzl_premium_config")
    object GetLanguageNotiPms:FirebaseConfig<String>("language_noti_pms")
    object PaidAdsNetwork:FirebaseConfig<String>("paid_network_ad")

    object SetAppDefaultReadFileCount: FirebaseConfig<String>("apply_set_app_default_back_document_count") {
        fun count(): Long {
            // Falls back to 5 when the key is absent, including before the first load completes.
            return RemoteConfigManager.getRemoteConfig()[key]?.getLong() ?: 5L
        }
    }

    object IncreaseReward:FirebaseConfig<String>("apply_increase_reward")
    object ShowWidgetStartApp:FirebaseConfig<String>("apply_widget_start_app")
    object CheckPromotionUser:FirebaseConfig<String>("promotion_user")

    object ApplyRemarketingPremiumForAll:FirebaseConfig<String>("apply_remarketing_premium_for_all")
    object ApplyPromotionPremiumForAll:FirebaseConfig<String>("apply_promotion_premium_for_all")

    object RemoteConfigManager {
        /**
         * Volatile makes the map reference assigned on the IO thread visible to readers on other
         * threads. The load replaces the whole map rather than filling the existing one.
         */
        @get:JvmName("remoteConfigMap")
        @Volatile
        var remoteConfig: HashMap<String, IKRemoteConfigValue> = hashMapOf()

        // Starts loading the values in the background while none are cached and returns the current map right away.
        @Suppress("UNCHECKED_CAST")
        fun getRemoteConfig(): HashMap<String, IKRemoteConfigValue> {
            try {
            // Every call that finds the map still empty launches its own coroutine, so several
            // loads can be in flight until one assigns a non-empty map.
            if(remoteConfig.isEmpty()){
                CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                    // The cast assumes the SDK hands back a HashMap keyed by config name.
                    val remoteConfigMap = IKSdkController.getRemoteConfigData() as HashMap<String, IKRemoteConfigValue>
                    remoteConfig = remoteConfigMap
                }
            }}catch (e:Throwable){

            }

            return remoteConfig
        }
    }
}
