/*
 * Reads and writes config strings, cached ad lists, billing data and purchase flags through the
 * single OfficeBaseAdsPreferences instance, each under its own key constant, with the purchase
 * keys coming from OfficeAdsConstant. The config getters from feedback to notification return
 * String? with "" as the fallback, and the cache and id getters also turn a null result into their
 * fallback, so their callers always get a non-null value. setCacheADS stores three ad lists
 * together, and OfficeSaveJsonAdsWorker calls it from background work. The block-time pair takes a
 * Context on every call because it goes through Context.getSharedPreferences rather than the
 * shared instance.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils

import android.content.Context

internal object
OfficePreferUtils {
    private const val ID_BANNER_FAN = "ID_BANNER_FAN"
    private const val ID_NATIVE_FAN = "ID_NATIVE_FAN"
    private const val ID_FULL_FAN = "ID_FULL_FAN"
    private const val ID_BANNER_ADMOB = "ID_BANNER_ADMOB"
    private const val ID_NATIVE_ADMOB = "ID_NATIVE_ADMOB"
    private const val ID_NATIVE_BANNER_FAN = "ID_NATIVE_BANNER_FAN"
    private const val ID_IRON = "ID_IRON"
    private const val NOTIFICATION = "NOTIFICATION"
    private const val KEY_APP = "KEY_APP"

    private const val STORE_VERSION = "STORE_VERSION"

    private const val SUB_DAY_TRIAL = "SUB_DAY_TRIAL"
    private const val NOTIFY_OFFLINE = "NOTIFY_OFFLINE"

    //Feedback Config
    private const val FEEDBACK_NEW = "FEEDBACK_NEW"

    //Tier Config
    private const val COUNTRY_TIER = "COUNTRY_TIER"

    //Sale Config
    private const val SUPER_SALE = "SUPER_SALE"
    private const val BLACK_6_SALE = "BLACK_6_SALE"
    private const val XMAS_SALE = "XMAS_SALE"
    private const val NEW_YEAR_SALE = "NEW_YEAR_SALE"

    //Ads Back Up
    private const val FIRST_ADS_TYPE = "FIRST_ADS_TYPE"
    private const val OPEN_ADS_ID = "OPEN_ADS_ID"
    private const val FULL_ADS_BACK_UP_ADS_ID = "FULL_ADS_BACK_UP_ADS_ID"

    //Latest ads Cache
    private const val CACHE_ADS_TIME = "CACHE_ADS_TIME"
    private const val CACHE_ADS_DTO = "CACHE_ADS_DTO"
    private const val PACK_TRANSFER = "PACK_TRANSFER"
    private const val BLOCK_TIME_FILL_ADS = "BLOCK_TIME_FILL_ADS"
    private const val CONTROL_TRANSFER_DIALOG = "CONTROL_TRANSFER_DIALOG"

    //Server Json
    private const val LIST_USER_BILLING_OBJECT = "LIST_USER_BILLING_OBJECT"
    private const val LIST_FULL_AD_OBJECT = "LIST_FULL_AD_OBJECT"
    private const val LIST_OPEN_AD_OBJECT = "LIST_OPEN_AD_OBJECT"
    private const val LIST_BANNER_AD_OBJECT = "LIST_BANNER_AD_OBJECT"
    private const val LIST_REWARDED_AD_OBJECT = "LIST_REWARDED_AD_OBJECT"
    private const val LIST_OTHER_ADS_CONFIG = "LIST_OTHER_ADS_CONFIG"
    private const val IS_OPEN_ADS = "IS_OPEN_ADS"
    private const val TYPE_ADS = "TYPE_ADS"

    // Stores the content exactly as given, with no parsing or checking here, so a malformed config
    // is only found by whatever reads it back.
    fun setFeedbackConfig(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(FEEDBACK_NEW, content)
    }

    // Returns "" when nothing was ever stored; the return type stays nullable, so callers still
    // have to handle null.
    fun getFeedbackConfig(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(FEEDBACK_NEW, "")
    }

    fun setCountryTierConfig(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(COUNTRY_TIER, content)
    }

    fun getCountryTierConfig(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(COUNTRY_TIER, "")
    }

    // The general sale config sits under SUPER_SALE, while the Black6, Xmas and New Year configs
    // each have their own key, so writing one never overwrites another.
    fun setSaleConfig(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(SUPER_SALE, content)
    }

    fun getSaleConfig(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(SUPER_SALE, "")
    }

    fun setBlack6Config(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(BLACK_6_SALE, content)
    }

    fun getBlack6Config(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(BLACK_6_SALE, "")
    }

    fun setXmasConfig(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(XMAS_SALE, content)
    }

    fun getXmasConfig(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(XMAS_SALE, "")
    }

    fun setNewYearConfig(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(NEW_YEAR_SALE, content)
    }

    fun getNewYearConfig(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(NEW_YEAR_SALE, "")
    }

    fun setNotifyOfflineConfig(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(NOTIFY_OFFLINE, content)
    }

    fun getNotifyOfflineConfig(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(NOTIFY_OFFLINE, "")
    }

    // The trial value is stored as a string, not a number, so callers must parse it themselves.
    fun setSubDayTrial(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(SUB_DAY_TRIAL, content)
    }

    fun getSubDayTrial(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(SUB_DAY_TRIAL, "")
    }

    fun getStoreVersion(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(STORE_VERSION, "")
    }

    fun setStoreVersion(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(STORE_VERSION, content)
    }

    fun getNotification(): String? {
        return OfficeBaseAdsPreferences.getInstance().getString(NOTIFICATION, "")
    }

    fun setNotification(content: String) {
        OfficeBaseAdsPreferences.getInstance().putString(NOTIFICATION, content)
    }

    // The default is false, so an install that never stored a purchase is treated as having ads.
    fun isPurchaseRemoveAds(): Boolean {
        return OfficeBaseAdsPreferences.getInstance()
            .getBoolean(OfficeAdsConstant.KEY_REMOVE_ADS, false)
    }

    // This flag is separate from the remove-ads flag, so setting one never changes the other.
    fun isPurchaseSubscribeApp(): Boolean {
        return OfficeBaseAdsPreferences.getInstance()
            .getBoolean(OfficeAdsConstant.KEY_PURCHASE, false)
    }

    fun setPurchaseRemoveAds(purchase: Boolean) {
        OfficeBaseAdsPreferences.getInstance()
            .putBoolean(OfficeAdsConstant.KEY_REMOVE_ADS, purchase)
    }

    fun setPurchaseSubscribeApp(purchase: Boolean) {
        OfficeBaseAdsPreferences.getInstance().putBoolean(OfficeAdsConstant.KEY_PURCHASE, purchase)
    }

    // Returns -1 until setCacheTime has been called, which lets a caller tell "never cached" apart
    // from any time that was stored; no unit is applied to the Long either way.
    fun getCacheTime(): Long {
        return OfficeBaseAdsPreferences.getInstance().getLong(CACHE_ADS_TIME, -1L)
    }

    fun setCacheTime(time: Long) {
        OfficeBaseAdsPreferences.getInstance().putLong(CACHE_ADS_TIME, time)
    }

    // Both a missing key and a null from the delegate come back as "", so an empty string is the
    // only "no data" value callers need to check for.
    fun getFullCacheADS(): String {
        return OfficeBaseAdsPreferences.getInstance().getString(LIST_FULL_AD_OBJECT, "") ?: ""
    }

    fun getOpenCacheADS(): String {
        return OfficeBaseAdsPreferences.getInstance().getString(LIST_OPEN_AD_OBJECT, "") ?: ""
    }

    fun getBannerCacheADS(): String {
        return OfficeBaseAdsPreferences.getInstance().getString(LIST_BANNER_AD_OBJECT, "") ?: ""
    }

    fun getRewardedCacheADS(): String {
        return OfficeBaseAdsPreferences.getInstance().getString(LIST_REWARDED_AD_OBJECT, "") ?: ""
    }

    fun getUserBillingCache(): String {
        return OfficeBaseAdsPreferences.getInstance().getString(LIST_USER_BILLING_OBJECT, "") ?: ""
    }

    fun setUserBillingCache(value: String) {
        return OfficeBaseAdsPreferences.getInstance().putString(LIST_USER_BILLING_OBJECT, value)
    }

    fun setRewardedCacheADS(value: String) {
        return OfficeBaseAdsPreferences.getInstance().putString(LIST_REWARDED_AD_OBJECT, value)
    }

    // The other-ads config has its own key, and setCacheADS does not write it.
    fun setOtherAdsCache(value: String) {
        return OfficeBaseAdsPreferences.getInstance().putString(LIST_OTHER_ADS_CONFIG, value)
    }

    fun getOtherAdsCache(): String {
        return OfficeBaseAdsPreferences.getInstance().getString(LIST_OTHER_ADS_CONFIG, "") ?: ""
    }

    // Issues three separate puts, in the order full, open, banner; the rewarded list is not part
    // of this set and is written only by setRewardedCacheADS.
    fun setCacheADS(full: String, open: String, banner: String) {
        OfficeBaseAdsPreferences.getInstance().putString(LIST_FULL_AD_OBJECT, full)
        OfficeBaseAdsPreferences.getInstance().putString(LIST_OPEN_AD_OBJECT, open)
        OfficeBaseAdsPreferences.getInstance().putString(LIST_BANNER_AD_OBJECT, banner)
    }

    fun getCacheDto(): String {
        return OfficeBaseAdsPreferences.getInstance().getString(CACHE_ADS_DTO, "") ?: ""
    }

    // The parameter named time is stored as-is under CACHE_ADS_DTO, the same key getCacheDto
    // reads.
    fun setCacheDto(time: String) {
        OfficeBaseAdsPreferences.getInstance().putString(CACHE_ADS_DTO, time)
    }

    // The default is used twice: as the fallback for a missing key and again if the delegate
    // returns null. For example, getFullBackupAds("x") before any setFullBackUpAds call returns
    // "x".
    fun getFullBackupAds(default: String): String {
        return OfficeBaseAdsPreferences.getInstance()
            .getString(FULL_ADS_BACK_UP_ADS_ID, default) ?: default
    }

    fun setFullBackUpAds(time: String) {
        OfficeBaseAdsPreferences.getInstance().putString(FULL_ADS_BACK_UP_ADS_ID, time)
    }

    fun setFirstAdsType(adsType: String) {
        OfficeBaseAdsPreferences.getInstance().putString(FIRST_ADS_TYPE, adsType)
    }

    fun getFirstAdsType(default: String): String {
        return OfficeBaseAdsPreferences.getInstance().getString(FIRST_ADS_TYPE, default)
            ?: default
    }

    fun setOpenAdsId(adsType: String) {
        OfficeBaseAdsPreferences.getInstance().putString(OPEN_ADS_ID, adsType)
    }

    // Because of the default, calling getOpenAdsId() with no argument gives "" when no open-ads id
    // has been stored.
    fun getOpenAdsId(default: String = ""): String {
        return OfficeBaseAdsPreferences.getInstance().getString(OPEN_ADS_ID, default) ?: default
    }

    // Takes any key, so a key that equals one of the private constants reads the same slot as the
    // matching typed accessor.
    fun getString(key: String, default: String = ""): String {
        return OfficeBaseAdsPreferences.getInstance().getString(key, default) ?: default
    }

    // With the default value, putString(key) stores an empty string; it does not remove the key.
    fun putString(key: String, value: String = "") {
        OfficeBaseAdsPreferences.getInstance().putString(key, value)
    }

    // The second argument is the fallback returned when the key is absent, not a value that gets
    // written.
    fun getBoolean(key: String, value: Boolean): Boolean {
        return OfficeBaseAdsPreferences.getInstance().getBoolean(key, value)
    }

    fun putBoolean(key: String, value: Boolean) {
        OfficeBaseAdsPreferences.getInstance().putBoolean(key, value)
    }

    // Kept in the separate KEY_APP preferences file
    fun setTimeBlockShowAds(mContext: Context, timeOpenApp: Long) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getTimeBlockShowAds call right after this one in the same process already sees the new
        // value.
        val sharedPreferences =
            mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putLong(BLOCK_TIME_FILL_ADS, timeOpenApp)
        editor.apply()
    }

    fun getTimeBlockShowAds(mContext: Context, defValue: Long): Long {
        val sharedPreferences =
            mContext.getSharedPreferences(KEY_APP, Context.MODE_PRIVATE)
        // Returns defValue when no block time was ever saved; for example,
        // getTimeBlockShowAds(ctx, 0L) on a fresh install gives 0.
        return sharedPreferences?.getLong(BLOCK_TIME_FILL_ADS, defValue) ?: defValue
    }
}
