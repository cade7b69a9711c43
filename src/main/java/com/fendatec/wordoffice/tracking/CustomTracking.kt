/*
 * Builds analytics event bundles for screen activity, default-app prompts, file opens and edits,
 * crash reports and app start, and passes them to a.a under fixed event names. A few calls also
 * report to FirebaseAnalytics, IKSdkController or IKCustomEventTracker. getFileType and getFileExt
 * turn a path into the file_type and file_type_code values shared by the read_file events. State
 * lives in the singleton and in the settings preferences, which hold the install time and the last
 * reported install-age bucket.
 */
package com.fendatec.wordoffice.tracking

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.extension.capitalize
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isOtherDocFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.tracking.customevent.IKCustomEventTracker
import com.dortalor.sdk.ik_sdk.d0.a
import androidx.core.os.bundleOf
import com.fendatec.wordoffice.extension.isInternet

object CustomTracking {

    /**
     * As a field of an object, this flag is one value for the whole process and starts false each
     * time the process starts.
     */
    var hasSentThisSession = false

    /**
     * A null context makes this a no-op, and any exception from Firebase is printed instead of
     * reaching the caller.
     */
    fun trackingUserProperties(context: Context?, data: String?) {
        try {
            context?.let {
                FirebaseAnalytics.getInstance(it).setUserProperty("user_type", data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends an install-age bucket as user_property_date to both Firebase and IKSdkController, then
     * stores it so the same bucket is not sent twice in a row.
     */
    fun trackUserTypeByInstallDays(activity: BaseActivity<*>) {
        // Creates the shared repository on first use so that the !! on the next line finds a
        // value.
        if (SharedPrefRepository.prefRepository == null) {
            SharedPrefRepository.prefRepository = SharedPrefRepository()
        }
        val prefRepository = SharedPrefRepository.prefRepository!!
        val pref = prefRepository.settingPref
        val keyFirstInstallTime = "keyFirstInstallTime"
        // A missing preferences object or key yields 0, so the age below is measured from the
        // epoch and lands in the greater-than-90-day bucket.
        val firstInstallTime = pref?.getLong(keyFirstInstallTime, 0L) ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        val diffInMillis = currentTimeMillis - firstInstallTime
        // Whole days come from integer division by 86,400,000 ms; for example, 20 days and 5 hours
        // gives 20, which falls in the 14..28 bucket.
        val daysInstalled = (diffInMillis / (24 * 60 * 60 * 1000)).toInt()
        val trackedKey = "user_type_tracked"
        val trackedUserType = pref?.getString(trackedKey, "") ?: ""

        // Each install-age bucket is reported only once; the last reported one is stored.
        val userTypeToTrack = when {
            daysInstalled > 90 && trackedUserType != "user_type_gt_90_day" -> "user_type_gt_90_day"
            daysInstalled in 60..89 && trackedUserType != "user_type_60_89_day" -> "user_type_60_89_day"
            daysInstalled in 29..59 && trackedUserType != "user_type_29_59_day" -> "user_type_29_59_day"
            daysInstalled in 14..28 && trackedUserType != "user_type_14_28_day" -> "user_type_14_28_day"
            else -> null
        }

        // Ages under 14 days, or a bucket equal to the stored one, leave this null, so nothing is
        // sent or written.
        if (userTypeToTrack != null) {
            FirebaseAnalytics.getInstance(activity).setUserProperty("user_property_date", userTypeToTrack)
            IKSdkController.setUserProperty("user_property_date", userTypeToTrack)
            // Without preferences this write is skipped, so the same bucket is sent again on the
            // next call.
            pref?.edit()?.putString(trackedKey, userTypeToTrack)?.apply()
        }
    }

    /**
     * Returns the extension with its dot, so "/docs/plan.docx" gives ".docx".
     */
    fun getFileExt(filePath: String?): String {
        if (filePath == null) {
            return "unknown"
        }
        return try {
            val index = filePath.lastIndexOf(".")
            // With no dot, lastIndexOf returns -1 and substring throws; the catch then returns the
            // whole path, so "README" yields "README".
            filePath.substring(index)
        } catch (e: Exception) {
            filePath
        }
    }

    fun getFileType(filePath: String?): String {
        // The checks run in this order and the first match wins, so a path accepted by several
        // predicates gets the earliest label.
        return when {
            filePath == null -> "Unknown"
            filePath.isWordFile() -> "Word"
            filePath.isPdfFile() -> "PDF"
            filePath.isHangulFile() -> "HWP"
            filePath.isExcelFile() -> "Excel"
            filePath.isSlideFile() -> "Slide"
            filePath.isOtherDocFile() -> "Other"
            else -> "Unknown"
        }
    }

    @JvmStatic
    fun trackingScreenActive(mContext: Context?, screenName: String?, actionName: String) {
        // A null screen name drops the event instead of logging it without that field.
        if (screenName == null) return
        val params = Bundle().apply {
            putString("action_type", "action")
            putString("screen_name", screenName)
            putString("action_name", actionName)

            var internet = "no"
            // internet_status records "yes" or "no" from isInternet at the moment of logging.
            if (isInternet(mContext)) {
                internet = "yes"
            }

            putString("internet_status", internet)
        }
        a.a("screen_active", params)
    }

    @JvmStatic
    fun trackingShowSetAppDefault(screenName: String?, from: String) {
        try {
            // bundleOf stores the nullable screenName as a null value instead of leaving the key
            // out.
            val params = bundleOf(
                "action_type" to "start",
                "screen_name" to screenName,
                "from" to from
            )
            a.a("set_app_default", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun trackingCrash(context: Context?, from: String?) {
        val pm = context?.packageManager
        var info: PackageInfo? = null

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and later use the PackageInfoFlags overload. The !! runs only when pm
                // is non-null, which means context was non-null.
                info = pm?.getPackageInfo(
                    context!!.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                info = pm?.getPackageInfo(context!!.packageName, 0)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        val params = bundleOf(
            "action_type" to "action",
            "action_name" to "crash"
        ).apply {
            putString("from", from)
            putString("crash_type", "no activity handle APPLICATION_DETAILS_SETTINGS")
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            // A model that already starts with the manufacturer name is used alone; otherwise the
            // capitalized manufacturer is put before it with a space.
            val deviceName = if (model.startsWith(manufacturer)) {
                capitalize(model)
            } else {
                "${capitalize(manufacturer)} $model"
            }
            putString("device_name", deviceName)
            putString("android_ver", Build.VERSION.SDK_INT.toString())
            putString("app_ver", info?.versionName.toString())
        }

        a.a("rating", params)
    }

    fun trackingActionSetAppDefault(
        status: String?,
        currentScreenName: String?,
        screenNameAllow: String?
    ) {
        try {
            val params = bundleOf(
                "action_type" to "action",
                "action_name" to "click_allow",
                "status" to status,
                "screen_name" to currentScreenName,
                "from" to screenNameAllow
            )
            a.a("set_app_default", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

  /**
   * The ft_set_app_df event follows the set_app_default log; if the first step throws, the second
   * is skipped and the exception is printed.
   */
  fun trackingAuthorizedSetAppDefault(screenNameAllow: String?) {
        try {
            val params = bundleOf(
                "action_type" to "action",
                "action_name" to "authorized",
                "from" to screenNameAllow
            )
            a.a("set_app_default", params)
            IKCustomEventTracker.trackEvent("ft_set_app_df")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

  @JvmStatic
  fun trackingSaveFileStatus(txt: String?, convertStatus: String?) {
        val params = bundleOf(
            "action_type" to "action",
            "action_name" to "edit"
        ).apply {
            putString("file_type", getFileType(txt))
            putString("file_type_code", getFileExt(txt))
            putString("save_status", convertStatus)
        }
        a.a("read_file", params)
    }

    @JvmStatic
    fun trackingEditFileAction(action: String, path: String?, fileType: String?) {
        val params = Bundle().apply {
            putString("action_type", "action")
            putString("action_name", action)
            putString("file_type", getFileType(path))
            putString("file_type_code", getFileExt(path))
            putString("access_type", fileType)
        }
        a.a("read_file", params)
    }

    fun trackingOpenFileStatus(
        fromScreen: String?,
        filePath: String?,
        openStatus: String,
        countryCode: String
    ) {
        val params = Bundle().apply {
            putString("action_type", "start")
            putString("from", fromScreen)
            putString("file_type", getFileType(filePath))
            putString("file_type_code", getFileExt(filePath))
            putString("open_status", openStatus)
            putString("ik_country_code", countryCode)
        }

        a.a("read_file", params)

        // The extra read_file custom event goes out only when openStatus is exactly "success".
        if (openStatus == "success") {
            IKCustomEventTracker.trackEvent("read_file")
        }
    }

    /** Logs where the app was opened from, as BaseActivity.trackingScreenStart does. */
    @JvmStatic
    fun trackingScreenStart(context: Context?, from: String) {
        a.a("start_app", bundleOf("from" to from))
    }

    @JvmStatic
    fun trackingNotifyEvent(actionName: String, notifyName: String, extra: String?) {
        // The call is fully qualified so it reaches the package-level function of the same name;
        // an unqualified call here would resolve to this member and recurse.
        com.fendatec.wordoffice.tracking.trackingNotifyEvent(actionName, notifyName, extra)
    }
}
