/*
 * Collects stateless Android helpers for the ads SDK: network classification, intents for the
 * store, browser, email and sharing, ad-eligibility checks built on stored purchase flags,
 * storage-permission checks and small conversions. The object has no fields, so its methods can be
 * called in any order; the only shared state lives in PrefsStore, the default SharedPreferences
 * and the system services. isInternetAvailable works out the connection kind. Below API Q it hands
 * off to sdkNetworkTypeBelowQ, and on Q and above it reads NetworkCapabilities, falling back to
 * the older path if the telephony query throws. The ad checks combine connectivity with two
 * PrefsStore booleans whose keys come from AdsConstant.
 */
package com.meltato.sdk.common.sdk_ads.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import app.shared.support.PrefsStore

import com.meltato.sdk.common.sdk_ads.BaseSdkApplication
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.SDKNetworkType
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UtilsAds {

    /**
     * The result comes from the BaseSdkApplication singleton rather than from the context
     * argument, so a null context still gets an answer.
     */
    @JvmStatic
    fun isConnectionAvailable(context: Context?): Boolean {
       return BaseSdkApplication.getInstance().isInternetAvailable()
    }

    /**
     * Opens the store details page for this app's own package with ACTION_VIEW. There is no catch
     * here, so an ActivityNotFoundException from startActivity reaches the caller, unlike in
     * openStore.
     */
    @JvmStatic
    fun rateApp(mContext: Context) {
        mContext.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.packageName)
            )
        )
    }

    /**
     * Classifies the active network from the legacy NetworkInfo type and subtype. A null manager
     * or no active network returns NotConnect through the elvis return in the when subject. Wi-Fi
     * and Ethernet map directly, and mobile is split by subtype into 2G, 3G, 4G or 5G. An unlisted
     * subtype gives TypeMobileOther and any other type gives TypeOther. Example: TYPE_MOBILE with
     * subtype NETWORK_TYPE_LTE yields TypeMobile4G.
     */
    private fun sdkNetworkTypeBelowQ(manager: ConnectivityManager?): SDKNetworkType {
        val activeNetwork = manager?.activeNetworkInfo
        return when(activeNetwork?.type ?: return SDKNetworkType.NotConnect){
            ConnectivityManager.TYPE_WIFI->{
                SDKNetworkType.TypeWifi
            }
            ConnectivityManager.TYPE_ETHERNET->{
                SDKNetworkType.TypeEthernet
            }
            ConnectivityManager.TYPE_MOBILE->{
                // activeNetwork is known to be non-null here because the when subject already
                // returned on null.
                when(activeNetwork.subtype){
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_IDEN,
                    16,//NETWORK_TYPE_GSM
                    ->{
                        SDKNetworkType.TypeMobile2G
                    }
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP,
                    17,//   NETWORK_TYPE_TD_SCDMA
                    ->{
                        SDKNetworkType.TypeMobile3G
                    }
                    TelephonyManager.NETWORK_TYPE_LTE,
                    18,//NETWORK_TYPE_IWLAN
                    ->{
                        SDKNetworkType.TypeMobile4G
                    }
                    20,//NETWORK_TYPE_NR
                    ->{
                        SDKNetworkType.TypeMobile5G
                    }
                    else->{
                        SDKNetworkType.TypeMobileOther
                    }
                }
            }

            else->{
                SDKNetworkType.TypeOther
            }
        }
    }

    /**
     * Both toast helpers pass the context and message straight to Toast.makeText, so they must run
     * on a thread with a Looper, normally the main thread.
     */
    fun showToastShort(context: Context?, mes: String?) {
        Toast.makeText(context, mes, Toast.LENGTH_SHORT).show()
    }
    fun showToastLong(context: Context?, mes: String?) {
        Toast.makeText(context, mes, Toast.LENGTH_LONG).show()
    }

    /**
     * Builds an ACTION_SEND email with one recipient, the given subject and fixed placeholder
     * text, and wraps it in a chooser. If no activity can handle it, the ActivityNotFoundException
     * becomes a short toast instead of propagating.
     */
    @JvmStatic
    fun sendFeedBack(mContext: Context, mEmail: String, Subject: String?) {
        val TO_send: Array<String> = arrayOf(mEmail)
        val emailIntent: Intent = Intent(Intent.ACTION_SEND)
        emailIntent.setData(Uri.parse("mailto:"))
        emailIntent.setType("message/rfc822")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO_send)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, Subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Enter your FeedBack")

        try {
            mContext.startActivity(Intent.createChooser(emailIntent, "Send FeedBack..."))
        } catch (ex: ActivityNotFoundException) {
            showToastShort(mContext, "There is no email client installed.")
        }
    }
    /**
     * Returns silently on a null context and swallows any exception from parsing or startActivity,
     * so a missing browser or a malformed url has no visible effect. FLAG_ACTIVITY_NEW_TASK lets
     * this start from a non-Activity context such as the application.
     */
    fun openBrowser(context: Context?, url: String?) {
        if (context == null) {
            return
        }
        try {
            val uri: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Follows the same pattern as openBrowser: it returns early on a null context, adds the
     * new-task flag and swallows failures, but builds the store details link from packageName.
     */
    fun openStore(context: Context?, packageName: String?) {
        if (context == null) {
            return
        }
        try {
            val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
        }
    }


    /**
     * Opens a market: search for the publisher name in mStore. There is no new-task flag and no
     * catch, so starting from a non-Activity context, or with no app that handles market: URIs,
     * can throw to the caller.
     */
    fun openMoreApp(mContext: Context, mStore: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("market://search?q=pub:$mStore")
        mContext.startActivity(intent)
    }

    /**
     * Sends plain text containing this app's store link through ACTION_SEND directly, without a
     * chooser, so the system decides how handlers are offered.
     */
    fun shareApp(context: Context) {
        val appPackageName = context.packageName // getPackageName() from Context or Activity object
        val sendIntent: Intent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Check out the App at: https://play.google.com/store/apps/details?id=$appPackageName"
        )
        sendIntent.type = "text/plain"
        context.startActivity(sendIntent)
    }

    /**
     * Ads may load only when the device is online and neither the remove-ads flag nor the purchase
     * flag is set in PrefsStore; both flags default to false when absent. Example: online,
     * keyRemoveAds false and keyPurchase true gives false. A null context returns false before any
     * lookup.
     */
    fun checkHasLoadAds(context: Context?): Boolean {
        context?: return false
        return isConnectionAvailable(context) && !PrefsStore.getInstance().getBoolean(AdsConstant.keyRemoveAds(), false) &&
                !PrefsStore.getInstance().getBoolean(AdsConstant.keyPurchase(), false)
    }

    /**
     * Applies the same two-flag test as checkHasLoadAds but skips the connectivity check, so it
     * can return true while offline.
     */
    fun checkHasShowAds(context: Context?):Boolean {
        context?: return false
        return !PrefsStore.getInstance().getBoolean(AdsConstant.keyRemoveAds(), false) &&
                !PrefsStore.getInstance().getBoolean(AdsConstant.keyPurchase(), false)
    }
    /**
     * For a non-null context this is the exact negation of checkHasShowAds: it is true when either
     * stored flag is set.
     */
    fun checkIsPurchase():Boolean {
        return PrefsStore.getInstance().getBoolean(AdsConstant.keyRemoveAds(), false) ||
                PrefsStore.getInstance().getBoolean(AdsConstant.keyPurchase(), false)
    }
    /**
     * Reads only keyPurchase, so a user who has only the remove-ads flag counts as purchased in
     * checkIsPurchase but not as subscribed.
     */
    fun checkIsSubscribe():Boolean {
        return PrefsStore.getInstance().getBoolean(AdsConstant.keyPurchase(), false)
    }
    /**
     * The body runs only while "Frist_ads" is true, which is the default when the key is missing.
     * It clears that flag, and if the device locale language is Vietnamese it stores "vi" under
     * "lgAds". Otherwise "lgAds" is left as it was.
     */
    fun setLanguageAds(context: Context?) {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (prefs.getBoolean("Frist_ads", true)) {
            prefs.getString("lgAds", "en")
            val editor: SharedPreferences.Editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit()
            editor.putBoolean("Frist_ads", false)
            //show language vi-en lúc đầu vào nếu là vn set default là tiếng việt
            if (Locale.getDefault().language.equals("vi", ignoreCase = true)) editor.putString(
                "lgAds",
                "vi"
            )

            // commit applies both edits in one synchronous write on the calling thread, so the
            // flag and the language are saved together.
            editor.commit()
        }
    }

    /**
     * Fills a fresh MemoryInfo from ActivityManager and reports totalMem to Firebase Analytics as
     * the "total_ram" user property. With a null context the service lookup and the report are
     * skipped, and the MemoryInfo is returned with its default zero values. Any exception yields
     * null.
     */
    fun getMemoryDetail(context: Context?): ActivityManager.MemoryInfo? {
        return try {
            val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memoryInfo)
            if (context!=null) {
                FirebaseAnalytics.getInstance(context)
                    .setUserProperty("total_ram", memoryInfo.totalMem.toString())
            }
            memoryInfo
        } catch (e: Exception) {
           null
        }

    }

    /**
     * Starts whichever intent createEmailIntent returns. setFlags replaces any flags already on
     * that intent with FLAG_ACTIVITY_NEW_TASK, which lets a non-Activity context start it.
     */
    fun sendFeedBack(context: Context, appName: String) {
        context.startActivity(
            createEmailIntent(context, appName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Gathers the device model, OS release, API level and app version into a text body. It first
     * builds an ACTION_SENDTO intent with a mailto: URI, which only email apps resolve. If
     * queryIntentActivities finds no handler, it falls back to a chooser over ACTION_SEND
     * text/plain that carries the same address, subject and body as extras. The recipient comes
     * from R.string.email_feedback.
     */
    fun createEmailIntent(context: Context, appName: String): Intent {
        // Bước 1: Lấy thông tin cần thiết
        val address = context.getString(R.string.email_feedback)
        val version = Build.VERSION.RELEASE
        val api = android.os.Build.VERSION.SDK_INT
        val phoneName:String = Build.MODEL


        val pm = context.packageManager
        var appVer: String? = null
        // appVer stays null if the package lookup fails, and the body then prints "null" as the
        // app version.
        try {
            appVer = pm.getPackageInfo(context.packageName, 0)?.versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }
        val subject: String = appName + " feedback:"
        val client = "customer"
        // trimIndent removes the common leading indentation and the first and last blank lines, so
        // the body starts at the dashed separator.
        val body: String = """
        --------------------
        Device information:
        
        Phone name: $phoneName
        API Level: $api
        Version: $version
        App version: $appVer
        Username: $client
        --------------------
        
        Content: 
        
        """.trimIndent()


        // Bước 2: Build Email Intent
        val intent = Intent(Intent.ACTION_SENDTO)
        // Each part is percent-encoded on its own, so spaces, newlines and '&' in the subject or
        // body cannot break the mailto query string. For example, a space becomes %20.
        val encodedAddress = Uri.encode(address)
        val encodedSubject = Uri.encode(subject)
        val encodedBody = Uri.encode(body)
        intent.setData(
            Uri.parse(
                "mailto:" + encodedAddress + "?subject=" + encodedSubject + "&body=" + encodedBody
            )
        )
        // An empty result means no visible installed activity accepts this mailto: intent, which
        // triggers the ACTION_SEND fallback below.
        val resActivities = context.packageManager
            .queryIntentActivities(intent, 0)
        if (resActivities.isNotEmpty()) {
            return intent
        }


        // Bước 3: Nếu Bước 2 thất bại, build Apps Intent
        val appsIntent = Intent(Intent.ACTION_SEND)
        appsIntent.setType("text/plain")
        appsIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        appsIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        appsIntent.putExtra(Intent.EXTRA_TEXT, body)

        return Intent.createChooser(appsIntent, "Send feedback for developer")

    }
    /**
     * Converts dp to pixels using the display density and truncates toward zero with toInt.
     * Example: 10.5 dp at density 2.0 gives 21 px, and 1.3 dp at density 1.5 gives 1.95, which
     * becomes 1. Any exception returns 0, and the inner return leaves the function straight from
     * the try.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        return try {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            ).toInt()
        } catch (e: Exception) {
            0
        }
    }

    /**
     * The Int overload behaves the same after widening dp to Float. Example: 16 dp at density 3.0
     * gives 48 px.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        return try {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context.resources.displayMetrics
            ).toInt()
        } catch (e: Exception) {
            0
        }
    }
    /**
     * Compares the fully qualified class name with every service ActivityManager reports and logs
     * the outcome. Since API 26, getRunningServices lists only the caller's own services, so this
     * checks services in this app.
     */
    fun isMyServiceRunning(serviceClass: Class<*>, mContext:Context): Boolean {
        val manager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                Log.i("isMyServiceRunning?", "true")
                return true
            }
        }
        Log.i("isMyServiceRunning?", "false")
        return false
    }
    /**
     * Treats the active network as fast when its reported downstream bandwidth is at least 5 Mbps.
     * Kbps is divided by 1000 with integer division, so 4999 Kbps gives 4 and counts as slow,
     * while 5000 gives 5 and counts as fast. Below API M, or with no service or no capabilities,
     * the speed is 0 and the result is false. Only an exception thrown outside runCatching returns
     * true.
     */
    fun isNetworkFast(context: Context?): Boolean {
        return try {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkCapabilities =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && cm != null) cm.getNetworkCapabilities(
                    cm.activeNetwork
                ) else null
            val downSpeed: Int = if (networkCapabilities != null) {
                runCatching {
                    networkCapabilities.linkDownstreamBandwidthKbps / 1000
                }.getOrDefault(0)
            } else {
                0
            }
            downSpeed >= 5
        } catch (e: Exception) {
            true
        }
    }
    /**
     * Picks one language's text from a string such as "en:Hello,,vi:Chao". It splits on the key
     * plus a colon, falls back to "en:" when that key is absent, and returns the whole text when
     * neither marker occurs. Example: key "vi" gives "Chao", and key "fr" falls back to "Hello".
     */
    fun getTextLanguage(mText: String, key: String): String {
        var mTextSplit = mText.split(key + ":").toTypedArray()
        if (mTextSplit.size == 1) {
            val en: String = "en:"
            mTextSplit = mText.split(en).toTypedArray()
        }
        if (mTextSplit.size == 1) {
            return mTextSplit[0]
        }
        // Only the segment right after the first marker is used, cut at the next ",,"; any later
        // marker of the same key is ignored.
        return mText.let { mTextSplit[1].split(",,").toTypedArray()[0] }
    }
    /**
     * Parses with the server pattern from AdsConstant in the device locale. A null parse result or
     * any parse exception returns the current time.
     */
    fun stringToDate(date: String): Date {
        return try {
            SimpleDateFormat(
                AdsConstant.formatDateServer(),
                Locale.getDefault()
            ).parse(date) ?: Date()
        } catch (e: Exception) {
            Date()
        }
    }
    /**
     * Returns the installed app's enabled flag, so a package that is installed but disabled gives
     * false, and NameNotFoundException also gives false. packageName must be non-null, because the
     * NullPointerException thrown by !! is not caught here.
     */
    fun isPackageInstalled(packageName: String?, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getApplicationInfo(packageName!!, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Matches the string against each AdsName value in turn. Any name that matches none of them
     * defaults to AD_MOB.
     */
    fun mapAdsName(adsName: String): AdsName {
        when (adsName) {
            AdsName.AD_MOB.value -> return AdsName.AD_MOB
            AdsName.AD_FAN.value -> return AdsName.AD_FAN
            AdsName.AD_IRON.value -> return AdsName.AD_IRON
            AdsName.AD_MANAGER.value -> return AdsName.AD_MANAGER
            AdsName.AD_MAX.value -> return AdsName.AD_MAX
        }
        return AdsName.AD_MOB
    }
    /**
     * Because && binds tighter than ||, the result is true when read is denied, or when write is
     * denied and all-files access is not granted. A null context returns false. The API R
     * requirement comes from Environment.isExternalStorageManager.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    fun isPermissionStorageNormalDisable(context: Context?): Boolean {
        return if (context == null) {
            return false
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED &&
                    !Environment.isExternalStorageManager()
        }
    }
    /**
     * Returns true when storage access is missing, and false for a null context. Above Q it is
     * missing only if read is denied and all-files access is not granted. On Q and below the R
     * check inside the last clause cannot hold, so the result is read denied or write denied.
     * Example: API 29 with read granted and write denied gives true.
     */
    fun isPermissionStorageDisable(context: Context?): Boolean {
        return if (context == null) {
            return false
        } else {
            val condition =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            // API R is the first level above Q, so this branch can call isExternalStorageManager
            // directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                !Environment.isExternalStorageManager() && condition
            } else {
                condition ||
                        (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED) &&
                        !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
            }
        }
    }

    /**
     * Returns the kind of connection rather than a yes or no, and any exception gives NotConnect.
     * On Q and above it reads the active network's capabilities and tests cellular, then Wi-Fi,
     * then Ethernet. Anything else, or no active network, is NotConnect. MissingPermission is
     * suppressed because dataNetworkType needs READ_PHONE_STATE.
     */
    @SuppressLint("MissingPermission")
    fun isInternetAvailable(context: Context?): SDKNetworkType {
        context ?: return SDKNetworkType.NotConnect
        return try {
            val connectivityManager= context.getSystemService(
                Context.CONNECTIVITY_SERVICE
            )   as? ConnectivityManager
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                sdkNetworkTypeBelowQ(connectivityManager)
            } else {
                val networkCapabilities =
                    connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities ?: return SDKNetworkType.NotConnect
                when {
                    // Cellular is tested first, so a network that reports both cellular and Wi-Fi
                    // transports is classified as mobile.
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        val telephonyManager = context.getSystemService(
                            Context.TELEPHONY_SERVICE
                        ) as? TelephonyManager
                        return try {
                            // Without READ_PHONE_STATE, dataNetworkType throws SecurityException.
                            // The catch then retries through the legacy NetworkInfo path, and if
                            // that also throws it returns TypeMobileAndroidQ. A null
                            // telephonyManager reaches the else branch and gives TypeMobileOther.
                            when (telephonyManager?.dataNetworkType) {
                                TelephonyManager.NETWORK_TYPE_EVDO_0,
                                TelephonyManager.NETWORK_TYPE_EVDO_A,
                                TelephonyManager.NETWORK_TYPE_EVDO_B,
                                TelephonyManager.NETWORK_TYPE_HSDPA,
                                TelephonyManager.NETWORK_TYPE_HSPA,
                                TelephonyManager.NETWORK_TYPE_HSUPA,
                                TelephonyManager.NETWORK_TYPE_UMTS,
                                TelephonyManager.NETWORK_TYPE_EHRPD,
                                TelephonyManager.NETWORK_TYPE_HSPAP,
                                17 ,//NETWORK_TYPE_TD_SCDMA
                                ->{
                                    SDKNetworkType.TypeMobile3G
                                }
                                TelephonyManager.NETWORK_TYPE_LTE,
                                18 ,//NETWORK_TYPE_IWLAN
                                ->{
                                    SDKNetworkType.TypeMobile4G
                                }
                                TelephonyManager.NETWORK_TYPE_1xRTT,
                                TelephonyManager.NETWORK_TYPE_CDMA,
                                TelephonyManager.NETWORK_TYPE_EDGE,
                                TelephonyManager.NETWORK_TYPE_GPRS,
                                TelephonyManager.NETWORK_TYPE_IDEN,
                                16,//NETWORK_TYPE_GSM
                                ->{
                                    SDKNetworkType.TypeMobile2G
                                }
                                20 ,//NETWORK_TYPE_NR
                                ->{
                                    SDKNetworkType.TypeMobile5G
                                }
                                else->{
                                    SDKNetworkType.TypeMobileOther
                                }
                            }
                        } catch (e: Exception) {
                            try {
                                sdkNetworkTypeBelowQ(connectivityManager)
                            } catch (e: Exception){
                                SDKNetworkType.TypeMobileAndroidQ
                            }
                        }

                    }
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        return SDKNetworkType.TypeWifi
                    }

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        return SDKNetworkType.TypeEthernet
                    }

                    else -> return SDKNetworkType.NotConnect
                }

            }
        } catch (e: Exception) {
            SDKNetworkType.NotConnect
        }

    }

    /**
     * Reads a literal PrefsStore key that defaults to false, so it stays false until something
     * stores true.
     */
    fun isDisablePremium(): Boolean {
        return PrefsStore.getInstance().getBoolean("ADS_KEY_DISABLE_PREMIUM", false)
    }

    /**
     * Uses the same pattern as isDisablePremium with its own literal key, also defaulting to
     * false.
     */
    fun isDisableShowFirstAds(): Boolean {
        return PrefsStore.getInstance().getBoolean("ADS_KEY_DISABLE_SHOW_FIRST_ADS", false)
    }

    /**
     * Decodes Base64 with DEFAULT flags and reads the bytes as UTF-8. Malformed input makes
     * Base64.decode throw IllegalArgumentException, which turns into an empty string.
     */
    public final fun decodeJson(base64: String): String {
        return try {
            String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Looks up a layout by resource name in this app's package at runtime. It returns 0 when the
     * context is null or no layout has that name, so callers must check for 0 before inflating.
     */
    fun getLayoutId(context: Context?, layout: String): Int {
        if (context == null) {
            return 0
        }
        return context.resources.getIdentifier(layout, "layout", context.packageName)
    }
}
