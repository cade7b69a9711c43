/*
 * Reads and writes app settings and counters in one private SharedPreferences file. Each accessor
 * opens that file by the same name and touches a single key. Writers call apply(), so later reads
 * in the process see the value at once while the disk write runs in the background. Readers pass
 * their own default for an absent key, and some of those defaults are empty strings rather than
 * null.
 */
package word.alldocument.edit.extension

import android.content.Context
import android.net.Uri
import java.util.Date
import word.alldocument.edit.utils.Utility

/**
 * Held only in memory, not in the preferences file, so it starts false in every new process.
 */
var doNotShowAds = false

fun Context.putPreferenceURI(uri: Uri) {
    getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        .edit()
        .putString("preferenceUri", uri.toString())
        .apply()
}

/**
 * With no stored URI, getString gives null and Uri.parse throws on it; the catch turns that into a
 * null result.
 */
fun Context.getPreferenceURI(): Uri? {
    return try {
        Uri.parse(getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
            .getString("preferenceUri", null))
    } catch (e: java.lang.Exception) {
        null
    }
}

/**
 * Gives an empty string, not null, when no path was saved.
 */
fun Context.getLastModifiedFile(): String? {
    return getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        .getString("lastModifiedFile", "")
}

fun Context.setLastModifiedFile(path: String) {
    getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putString("lastModifiedFile", path)
        .apply()
}

/**
 * Defaults to true, so the SD card shows until false is stored through the setter below.
 */
fun Context.willShowSDCard(): Boolean {
    return getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        .getBoolean(
            "willShowSDCard",
            true
        )
}

fun Context.willShowSDCard(show: Boolean) {
    getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putBoolean("willShowSDCard", show)
        .apply()
}

fun Context.setDownloadFile(path: String) {
    getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putString("downloadFile", path)
        .apply()
}

fun Context.getDownloadFile(): String? {
    return getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        .getString("downloadFile", "")
}

/**
 * Storing a null path removes the key, so later reads fall back to their default.
 */
fun setLastOpenFile(context: Context, path: String?) {
    context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putString("lastOpenFile", path)
        .apply()
}

fun setOpenAppCountToday(context: Context, count: Int) {
    context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putInt("UserOpenApp", count)
        .apply()
}

fun getLastDayOpenApp(context: Context): String {
    return context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        .getString("LastDayOpenApp", "") ?: ""
}

/**
 * With nothing stored, the current time formatted by Utility.formatTime is returned but not saved,
 * so each call gives a fresh time until a value is written.
 */
fun Context.getFirstDayOpenApp(): String {
    return getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        .getString("FirstDayOpen", Utility.formatTime(Date())) ?: ""
}

fun Context.getLargeFile(): String? {
    return getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
        .getString("largeFile", "")
}

/**
 * Keys get a "sub_" prefix, so key "x" is stored as "sub_x"; a null key becomes "sub_null" through
 * the string template.
 */
fun Context.setUserSubCount(key: String?, value: Int) {
    getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putInt("sub_$key", value)
        .apply()
}

fun setActiveCloudId(context: Context, activeCloudId: String?) {
    context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putString("currentCloudId", activeCloudId)
        .apply()
}

/**
 * Reads the same "sub_"-prefixed key as setUserSubCount and gives 0 when unset.
 */
fun Context.getUserSubCount(key: String?): Int =
    getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getInt("sub_$key", 0)

/**
 * Gives 1 until a value is stored; the sort and order getters below default to 4 and 1 in the same
 * way.
 */
fun getItemViewType(context: Context): Int {
    return context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getInt(
        "itemViewType", 1
    )
}

fun getItemSort(context: Context): Int {
    return context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getInt(
        "itemSort", 4
    )
}

fun getItemOrder(context: Context): Int {
    return context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getInt(
        "itemOrder", 1
    )
}

fun setFunctionNotified(context: Context, notified: Boolean) {
    context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putBoolean("functionNotified", notified)
        .apply()
}

fun setKeepUserNotified(context: Context, notified: Boolean) {
    context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).edit()
        .putBoolean("keepUserNotified", notified)
        .apply()
}
