/*
 * Reads and writes app settings in one private SharedPreferences file, "WordOfficePreferences",
 * opened through OfficeApp.context() when the instance is built. getInstance hands out a single
 * shared instance, so OfficeApp's context must be available before the first call. Each getter
 * passes a default and also falls back to it when settingPref is null. Each setter commits with
 * apply(), which writes to disk in the background while reads in memory see the change at once.
 * Many key fields are only names for entries that callers read and write themselves.
 */
package com.fendatec.wordoffice.repository

import android.content.Context
import android.content.SharedPreferences

import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.model.OrderByType
import com.fendatec.wordoffice.model.SortType
import com.fendatec.wordoffice.model.SortViewType
import com.fendatec.wordoffice.model.ViewType

import java.util.Locale

class SharedPrefRepository {

    companion object {
        /** The shared instance, made on first use by the screens that read settings. */
        @JvmStatic
        var prefRepository: SharedPrefRepository? = null

        /**
         * Returns the cached instance, or builds one and caches it in prefRepository.
         */
        @JvmStatic
        fun getInstance(): SharedPrefRepository = prefRepository ?: SharedPrefRepository().also { prefRepository = it }
    }

    //SharePreference
    val settingPref: SharedPreferences?
    val keyLastOpenFile = "lastOpenFile"
    val keyRecentFiles = "recentFiles"
    val keyLatestHwpFiles = "latestHwpFiles"
    val keyLatestPdfFiles = "latestPdfFiles"

    val keySAFFileSystem = "ftp_saf_filesystem"
    val keyFtpUserName = "ftp_username"
    val keyFtpPassword = "ftp_password"
    val keyFtpPath = "ftp_path"
    val keyFtpReadOnly = "ftp_read_only"
    val keyFtpSecured = "ftp_secured"
    val keyFtpPort = "ftp_port"
    val keyFtpTimedOut = "ftp_timed_out"
    /**
     * Same string as keyFtpPath, so both names address one stored entry.
     */
    val keyFtpPreferencePath = "ftp_path"
    val keyCloudUserName = "cloud_user_name"
    val keySplashLanguageSelected = "splash_language_selected"
    val keySplashIntroSelected = "splash_intro_selected"
    val keyAppLanguage = "app_language"
    val keyPreferenceUri = "preferenceUri"
    val currentCloudId = "currentCloudId"

    val lastRateTime = "lastRateTime"
    val lastRateValue = "lastRateValue"
    val isShowedFlowRate = "isShowedFlowRate"
    val lastTimeShowNewRate = "lastTimeShowNewRate"
    val lastPreviewDocTime = "lastPreviewDocTime"
    val introTimeCount = "introTimeCount"
    val acceptCloudPolicy = "acceptCloudPolicy"
    val hasTutorialShow = "hasTutorialShow"
    val hasSentLP = "hasSentLP"

    val keyCurrentSaleScreenName: String = "keyCurrentSaleScreenName"
    val keyExpiredSaleDate: String = "keyExpiredSaleDate"

    val keyAskPmsBefore = "keyAskPmsBefore"

    // The document view settings of the view-mode dialog.
    val keyBrightness = "keyBrightness"
    val keyViewMode = "keyViewMode"
    val keyColorMode = "keyColorMode"
    val keyShowPage = "keyShowPage"
    val keyContinuousScrolling = "keyContinuousScrolling"

    init {
        settingPref =
            OfficeApp.context().getSharedPreferences("WordOfficePreferences", Context.MODE_PRIVATE)
    }
    fun getAppLanguage(): String {
        // With no stored code this returns the device's current language, for example "en" on an
        // English device.
        return settingPref?.getString(keyAppLanguage, Locale.getDefault().language)
            ?: Locale.getDefault().language
    }

    fun setAppLanguage(code: String) {
        settingPref?.edit()?.putString(keyAppLanguage, code)?.apply()
    }

    fun getDocumentSortState(): SortViewType {
        val viewTypeString = settingPref?.getString(
            "itemViewType", ViewType.VIEW_TYPE_LIST.type
        ) ?: ViewType.VIEW_TYPE_LIST.type
        // Any stored value other than the list type, including an unknown one, gives the grid
        // view.
        val viewType = if (viewTypeString == ViewType.VIEW_TYPE_LIST.type) ViewType.VIEW_TYPE_LIST
        else ViewType.VIEW_TYPE_GRID

        val sortTypeString =
            settingPref?.getString("itemSort", SortType.SORT_BY_TYPE.type) ?: SortType.SORT_BY_TYPE.type
        // An unset sort reads as SORT_BY_TYPE, but a stored string that matches no case falls back
        // to SORT_BY_NAME.
        val sortType = when (sortTypeString) {
            SortType.SORT_BY_NAME.type -> SortType.SORT_BY_NAME
            SortType.SORT_BY_SIZE.type -> SortType.SORT_BY_SIZE
            SortType.SORT_BY_DATE.type -> SortType.SORT_BY_DATE
            SortType.SORT_BY_TYPE.type -> SortType.SORT_BY_TYPE
            else -> SortType.SORT_BY_NAME
        }

        val orderTypeString =
            settingPref?.getString("itemOrder", OrderByType.ORDER_DESC.type) ?: OrderByType.ORDER_DESC.type
        // Only the exact ascending string gives ORDER_ASC. An unset value or any other string
        // gives ORDER_DESC.
        val orderByType = if (orderTypeString == OrderByType.ORDER_ASC.type) OrderByType.ORDER_ASC
        else OrderByType.ORDER_DESC

        return SortViewType(viewType, sortType, orderByType)
    }
    fun setDocumentSortState(sortViewType: SortViewType) {
        // The three values go into one editor, so they are written together under the same keys
        // that getDocumentSortState reads.
        settingPref?.edit()?.putString("itemViewType", sortViewType.viewType.type)
            ?.putString("itemSort", sortViewType.sortType.type)
            ?.putString("itemOrder", sortViewType.orderType.type)?.apply()
    }

    fun setLoadAllDocument(loaded: Boolean) {
        settingPref?.edit()?.putBoolean("loadAllDocument", loaded)?.apply()
    }

    /**
     * -1 means no time has been saved yet.
     */
    fun getTimeSaveScreenShot(): Long = settingPref?.getLong("timeSaveScreenShot", -1L) ?: -1L

    fun setTimeSaveScreenShot(timeStamp: Long) {
        settingPref?.edit()?.putLong("timeSaveScreenShot", timeStamp)?.apply()
    }

    fun getTimeDetectScreenShot(): Long = settingPref?.getLong("timeDetectScreenShot", -1L) ?: -1L

    fun setTimeDetectScreenShot(timeMillis: Long) {
        settingPref?.edit()?.putLong("timeDetectScreenShot", timeMillis)?.apply()
    }

    fun getListScreenShot(): ArrayList<String> {
        // The set returned by getStringSet must not be modified, so its paths are copied into a
        // new list the caller may change. A missing key gives an empty list.
        val array = settingPref?.getStringSet("keyScreenShot", emptySet())
        val listFilePath = ArrayList<String>()
        array?.let {
            for (s in array) {
                listFilePath.add(s)
            }
        }
        return listFilePath
    }

    /** True until the intro (IntroFragment) has been shown once. */
    fun showOnBoarding(): Boolean = settingPref?.getBoolean(keySplashIntroSelected, false) != true

    /**
     * Only records that permission was asked. It reads nothing back.
     */
    fun isUserRequestPermissionBefore() {
        settingPref?.edit()?.putBoolean(keyAskPmsBefore, true)?.apply()
    }

    fun setShowLastPreviewDocTime(timeMillis: Long) {
        settingPref?.edit()?.putLong(lastPreviewDocTime, timeMillis)?.apply()
    }

    fun setShowedFlowRate(value: Boolean) {
        settingPref?.edit()?.putBoolean(isShowedFlowRate, value)?.apply()
    }

    /** Set once the suggestion to add the home-screen widget has been shown. */
    val keyIsShowAppWidget = "keyIsShowAppWidget"

    /** Whether the user has made the app the default opener of documents ("keySetAppDefault"). */
    fun isAcceptSetAppDefault(): Boolean = settingPref?.getBoolean("keySetAppDefault", false) == true
    /** How many times the app has been opened, as the splash counts it ("keyInAppSession"). */
    fun getUserSession(): Int = settingPref?.getInt("keyInAppSession", 0) ?: 0

    val userSession: Int
        @JvmName("userSessionOf") get() = getUserSession()

    val isAcceptSetAppDefault: Boolean
        /**
         * Same value as isAcceptSetAppDefault(), renamed to avoid the same JVM signature clash.
         */
        @JvmName("acceptSetAppDefaultOf") get() = settingPref?.getBoolean("keySetAppDefault", false) == true

    /**
     * Only ever writes true. Nothing in this class resets the flag.
     */
    fun setAcceptSetAppDefault() {
        settingPref?.edit()?.putBoolean("keySetAppDefault", true)?.apply()
    }

    /** How many times a document was left without the set-as-default offer. */
    var lastTimeShowSetAppDfEdit: Long
        get() = settingPref?.getLong("lastTimeShowSetAppDfEdit", 0L) ?: 0L
        set(value) {
            // Reads as 0 until it is first set.
            settingPref?.edit()?.putLong("lastTimeShowSetAppDfEdit", value)?.apply()
        }

    /** Whether the storage permission was granted, as the permission screen last saw it. */
    fun updatePermission(permission: Boolean) {
        // This key is written here but not read by any method of this class.
        settingPref?.edit()?.putBoolean("keyPermissionGranted", permission)?.apply()
    }



}
