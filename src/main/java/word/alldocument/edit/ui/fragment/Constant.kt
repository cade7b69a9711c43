package word.alldocument.edit.ui.fragment

import android.content.Context

/** Keys of the storage screen's saved permission state. */
object Constant {
    const val KEY_STORAGE_PERMISSION_STATUS = "storage_permission_status"
    const val KEY_NOTIFICATION_PERMISSION_STATUS = "notification_permission_status"
}

/** The app's preferences ("OfficeSubSharedPreferences") with one-call reads and writes. */
class PreferenceManager(context: Context) {
    private val preferences = context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)
}

fun Context.getPreferenceManager() = PreferenceManager(this)
