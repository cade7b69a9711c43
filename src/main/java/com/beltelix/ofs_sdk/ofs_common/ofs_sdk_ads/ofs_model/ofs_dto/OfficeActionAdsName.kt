/*
 * Pairs each ad action with a fixed string key held in value. The keys are not derived from the
 * constant names; for example, FULL maps to _force_ads.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

enum class OfficeActionAdsName(val value : String) {
    REWARDED("_ads_reward"),
    REWARDED_INTERSTITIAL("rewarded_interstitial_ad"),
    LOAD_FLURRY("load_Flurry"),
    LOAD_OPEN("load_open_ad"),
    BANNER("banner_ad"),
    NATIVE("native_ad"),
    NATIVE_BANNER("native_banner_ad"),
    OPEN("open_ad"),
    FULL("_force_ads"),
}
