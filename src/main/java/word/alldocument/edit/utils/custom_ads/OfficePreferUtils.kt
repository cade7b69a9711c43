/*
 * Reads and writes settings in the shared OfficeBaseAdsPreferences store. The generic helpers take
 * a key from the caller, and the typed String properties each use one fixed key. Every property
 * getter falls back to an empty string when nothing is stored, and every setter writes straight
 * through to the store. A value set through one property is therefore seen at once by any later
 * reader of that key. The code needs no call order beyond the preferences singleton being
 * obtainable.
 */
package word.alldocument.edit.utils.custom_ads

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeBaseAdsPreferences

/**
 * Each accessor fetches the OfficeBaseAdsPreferences instance on every call, so nothing is cached here. An
 * unset key and a stored empty string read back the same.
 */
object OfficePreferUtils {
    /**
     * The constant values are the stored key names, so changing one makes values already saved
     * under the old name unreachable through these accessors.
     */
    private const val BACKUP_FULL_ADS_DTO = "BACKUP_FULL_ADS_DTO"
    private const val ID_NATIVE_FAN = "ID_NATIVE_FAN"
    private const val ID_IRON = "ID_IRON"
    private const val ID_NATIVE_BANNER_FAN = "ID_NATIVE_BANNER_FAN"
    private const val ID_BANNER_FAN = "ID_BANNER_FAN"
    private const val ID_FULL_FAN = "ID_FULL_FAN"
    private const val ID_NATIVE_ADMOB = "ID_NATIVE_ADMOB"
    private const val ID_BANNER_ADMOB = "ID_BANNER_ADMOB"
    private const val SUPER_SALE = "SUPER_SALE"
    private const val PACK_TRANSFER = "PACK_TRANSFER"
    private const val NOTIFICATION = "NOTIFICATION"
    private const val FEEDBACK_NEW = "FEEDBACK_NEW"
    private const val COUNTRY_TIER = "COUNTRY_TIER"
    private const val ONETIME = "ONETIME"
    private const val SUB_DAY_TRIAL = "SUB_DAY_TRIAL"
    private const val XMAS_SALE = "XMAS_SALE"
    private const val NEW_YEAR_SALE = "NEW_YEAR_SALE"
    private const val BLACK_6_SALE = "BLACK_6_SALE"
    private const val KEY_APP = "KEY_APP"
    private const val TYPE_ADS = "TYPE_ADS"
    private const val NOTIFY_OFFLINE = "NOTIFY_OFFLINE"
    private const val STORE_VERSION = "STORE_VERSION"
    private const val IS_OPEN_ADS = "IS_OPEN_ADS"
    private const val CONTROL_TRANSFER_DIALOG = "CONTROL_TRANSFER_DIALOG"

    /**
     * Passes the key and the caller's default straight to the shared store, so the rule for when
     * the default is returned is whatever that store applies.
     */
    fun getBoolean(key: String, default: Boolean): Boolean {
        return OfficeBaseAdsPreferences.getInstance().getBoolean(key, default)
    }

    fun putBoolean(key: String, value: Boolean) {
        OfficeBaseAdsPreferences.getInstance().putBoolean(key, value)
    }

    /**
     * With no default given, callers get an empty string for an unset key, the same fallback the
     * typed properties use.
     */
    fun getString(key: String, default: String = ""): String {
        return OfficeBaseAdsPreferences.getInstance().getString(key, default)
    }

    /**
     * Calling putString(key) with no value writes an empty string under that key; it makes no
     * removal call on the store.
     */
    fun putString(key: String, value: String = "") {
        OfficeBaseAdsPreferences.getInstance().putString(key, value)
    }

    /**
     * Getter and setter both use the NOTIFICATION key, so setting "x" and then reading returns "x"
     * until the next write to that key.
     */
    var notification: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(NOTIFICATION, "")
        }
        set(notification) {
            OfficeBaseAdsPreferences.getInstance().putString(NOTIFICATION, notification)
        }

    /**
     * The setter parameter name differs from the property name, but the value is written under
     * COUNTRY_TIER exactly as given.
     */
    var countryTierConfig: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(COUNTRY_TIER, "")
        }
        set(countryTier) {
            OfficeBaseAdsPreferences.getInstance().putString(COUNTRY_TIER, countryTier)
        }

    var feedbackConfig: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(FEEDBACK_NEW, "")
        }
        set(feedback) {
            OfficeBaseAdsPreferences.getInstance().putString(FEEDBACK_NEW, feedback)
        }

    var saleConfig: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(SUPER_SALE, "")
        }
        set(saleData) {
            OfficeBaseAdsPreferences.getInstance().putString(SUPER_SALE, saleData)
        }

    var oneTimeConfig: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(ONETIME, "")
        }
        set(oneTimeData) {
            OfficeBaseAdsPreferences.getInstance().putString(ONETIME, oneTimeData)
        }

    var subDayTrial: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(SUB_DAY_TRIAL, "")
        }
        set(trial) {
            OfficeBaseAdsPreferences.getInstance().putString(SUB_DAY_TRIAL, trial)
        }

    /**
     * xmasConfig, newYearConfig and black6Config each use their own key, so storing one sale
     * config never changes the others.
     */
    var xmasConfig: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(XMAS_SALE, "")
        }
        set(xmasConfig) {
            OfficeBaseAdsPreferences.getInstance().putString(XMAS_SALE, xmasConfig)
        }

    var newYearConfig: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(NEW_YEAR_SALE, "")
        }
        set(newYearConfig) {
            OfficeBaseAdsPreferences.getInstance().putString(NEW_YEAR_SALE, newYearConfig)
        }

    var black6Config: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(BLACK_6_SALE, "")
        }
        set(black6Config) {
            OfficeBaseAdsPreferences.getInstance().putString(BLACK_6_SALE, black6Config)
        }

    var notifyOfflineConfig: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(NOTIFY_OFFLINE, "");
        }
        set(value) {
            OfficeBaseAdsPreferences.getInstance().putString(NOTIFY_OFFLINE, value);
        }

    /**
     * storeVersion is kept as text; any conversion to a number is left to callers.
     */
    var storeVersion: String
        get() {
            return OfficeBaseAdsPreferences.getInstance().getString(STORE_VERSION, "");
        }
        set(value) {
            OfficeBaseAdsPreferences.getInstance().putString(STORE_VERSION, value);
        }

}
