package word.office.ads.iap_sub

import android.content.Context

/**
 * The purchase flags that billing sets and the screens read: ads removed, subscribed, on a trial.
 * Kept in the app's own preferences; nothing is set until a purchase is confirmed.
 */
object PurchaseAdLibrary {
    private const val PREFS = "iap_sub_purchase"
    private const val KEY_REMOVE_ADS = "enable_rm"
    private const val KEY_SUB = "enable_sub"
    private const val KEY_TRIAL = "trial"

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Some screens ask before they have a context; nothing is known to be bought then. */
    @JvmStatic
    fun isEnableRM(context: Context?): Boolean = context != null && prefs(context).getBoolean(KEY_REMOVE_ADS, false)

    @JvmStatic
    fun setEnableRm(context: Context, enable: Boolean) {
        prefs(context).edit().putBoolean(KEY_REMOVE_ADS, enable).apply()
    }

    @JvmStatic
    fun isEnableSub(context: Context?): Boolean = context != null && prefs(context).getBoolean(KEY_SUB, false)

    @JvmStatic
    fun setEnableSub(context: Context, enable: Boolean) {
        prefs(context).edit().putBoolean(KEY_SUB, enable).apply()
    }

    @JvmStatic
    fun isTrial(context: Context): Boolean = prefs(context).getBoolean(KEY_TRIAL, false)
}
