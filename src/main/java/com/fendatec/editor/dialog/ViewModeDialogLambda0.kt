/*
 * Builds a value on demand, picked by the integer id fixed at construction. The value can be a
 * shared repository, a reflective SQLite method lookup, a premium tier map parsed from remote
 * config, a new fragment, ad or billing object, a main-looper Handler, or the result of a
 * CloudViewModel lambda. The only shared state is the static repository fields on Logger. Cases 0,
 * 4 and 15 fill the same prefRepository field on first use and return that same object afterwards.
 * Every other case returns a new object on each call.
 */
package com.fendatec.editor.dialog

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.business.main.document.DocumentFragment
import com.fendatec.wordoffice.business.main.recent.RecentFragment
import com.fendatec.wordoffice.business.main.storage.StorageFragment
import com.fendatec.wordoffice.business.main.tool.ToolFragment
import com.fendatec.wordoffice.repository.PremiumRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.fendatec.wordoffice.viewmodel.CloudViewModel
import com.dortalor.android.sdk.billing.IKBilling
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.splash.IKSplashAd
import com.fendatec.wordoffice.logging.Logger
import java.lang.reflect.Method

class ViewModeDialogLambda0(private val `$id`: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        // Cases 7, 9, 13 and 17 return this Unit, so they yield no useful value.
        val captured = Unit
        return when (`$id`) {
            // Same lazy creation of the shared Logger.prefRepository as the dialog's
            // settingRepository.
            0 -> run {
                if (Logger.prefRepository == null) {
                    Logger.prefRepository = SharedPrefRepository()
                }
                // The assertion relies on the field having just been set within this call when it
                // was null.
                Logger.prefRepository!!
            }
            // Case 1 always returns the constant true.
            1 -> true
            2 -> try {
                // Looks up a hidden SQLiteDatabase method and makes it accessible so it can be
                // invoked. Any Throwable, such as a missing method or a denied access, yields
                // null, so callers must handle null.
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").let {
                    it.isAccessible = true
                    it
                }
            } catch (e: Throwable) {
                null
            }
            3 -> try {
                ((FrameworkSQLiteDatabase.`getThreadSessionMethod$delegate` as Lazy<*>).value as Method?)
                    ?.returnType?.getDeclaredMethod(
                        "beginTransaction",
                        Int::class.javaPrimitiveType,
                        SQLiteTransactionListener::class.java,
                        Int::class.javaPrimitiveType,
                        CancellationSignal::class.java
                    )
            } catch (e: Throwable) {
                null
            }
            4 -> run {
                if (Logger.prefRepository == null) {
                    Logger.prefRepository = SharedPrefRepository()
                }
                Logger.prefRepository!!
            }
            5 -> run {
                // Creates the premium repository on first use, in the same way as the preference
                // repository.
                if (Logger.premiumRepository == null) {
                    Logger.premiumRepository = PremiumRepository()
                }
                Logger.premiumRepository!!
            }
            6 -> run {
                // A missing remote value falls back to an empty string, for which Gson.fromJson
                // returns null. Malformed JSON throws and is not caught here.
                val json = (FirebaseConfig.RemoteConfigManager.getRemoteConfig()
                    .get("tier_premium_config") as IKRemoteConfigValue?)?.string ?: ""
                // The anonymous TypeToken keeps the generic Map type at runtime, so untyped JSON
                // numbers arrive as Double.
                val type = object : TypeToken<Map<String, Any>>() {}.type
                Gson().fromJson<Map<String, Any>>(json, type)
            }
            7 -> captured
            // The let receiver is ignored, and each call returns a new interstitial ad.
            8 -> DocumentEditorActivity.instance.let { IKInterstitialAd() }
            9 -> captured.also { DocumentEditorActivity.instance }
            // Creates a new Handler bound to the main thread on each call.
            10 -> android.os.Handler(android.os.Looper.getMainLooper())
            11 -> IKBilling()
            12 -> IKBilling()
            13 -> captured
            // Reads MainActivity.instance, but the returned fragment does not depend on it.
            14 -> MainActivity.instance.let { MainFragment() }
            15 -> MainActivity.instance.let {
                if (Logger.prefRepository == null) {
                    Logger.prefRepository = SharedPrefRepository()
                }
                Logger.prefRepository!!
            }
            16 -> MainActivity.instance.let { IKInterstitialAd() }
            17 -> captured.also { MainActivity.instance }
            18 -> DocumentFragment()
            19 -> RecentFragment()
            20 -> StorageFragment()
            21 -> ToolFragment()
            22 -> IKSplashAd()
            23 -> IKSplashAd()
            // Delegates to CloudViewModel lambdas; any id above 28 falls to the else branch and
            // runs the onCleared lambda.
            24 -> CloudViewModel.`loginOneDrive$lambda$2`()
            25 -> CloudViewModel.`loginGoogleDrive$lambda$4`()
            26 -> CloudViewModel.`loginGoogleDrive$lambda$6`()
            27 -> CloudViewModel.`loginDropBox$lambda$10`()
            28 -> CloudViewModel.`logoutGoogleDrive$lambda$20`()
            else -> CloudViewModel.`onCleared$lambda$21`()
        }
    }
}
