/*
 * Runs the app's launch screen and decides what follows it. onCreate counts the session and tags
 * where the launch came from, then bindView either hands straight off for the set-as-default
 * intents or plays a chained intro animation. In parallel it waits for remote config and purchase
 * data, and for that animation to finish, before dispatching to one start flow picked by the view
 * model. The suspend show* helpers start another screen and then block on a SplashEventBus channel
 * until that screen signals back, so the flows run as linear coroutine code. openDocument handles
 * launches that carry a document Uri.
 */
package com.fendatec.wordoffice.business.splash

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.telephony.TelephonyManager
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.artifex.solib.FileUtils
import com.google.firebase.messaging.FirebaseMessaging
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.business.language.SplashLanguageActivity
import com.fendatec.wordoffice.business.premium.PremiumActivity
import com.fendatec.wordoffice.databinding.ActivityNewAnimSplashBinding
import com.fendatec.wordoffice.extension.finishDelay
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isSkipDocBackAds
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.request_pms.RequestStoragePermissionActivity
import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.wordoffice.utility.FirebaseConfig.GetConfigSetAppDf
import com.fendatec.wordoffice.utility.FirebaseConfig.RemoteConfigManager
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.format.splash.IKSplashAd
import com.dortalor.android.sdk.tracking.customevent.IKCustomEventTracker
import com.dortalor.sdk.ik_sdk.g.t
import com.dortalor.sdk.ik_sdk.w.m0
import com.moloco.sdk.acm.d
import com.moloco.sdk.acm.db.a
import com.moloco.sdk.acm.services.h
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.slf4j.MDC

@SuppressLint("CustomSplashScreen")
abstract class AbstractSplashActivity : BaseActivity<ActivityNewAnimSplashBinding>(R.layout.activity_new_anim_splash),
    FlowSplashFromEvent {

    /**
     * Lazy with no synchronisation, so it must only be touched on the main thread; onCreate and
     * the lifecycleScope coroutines both run there.
     */
    private val splashAd by lazy(LazyThreadSafetyMode.NONE) { IKSplashAd() }
    val viewModel by viewModels<SplashViewModel>()

    companion object {

        // Builds the 300 ms entrance used for the app name and the slogan: the view starts 20 dp
        // above its place and fully transparent, then slides down while fading in. With a density
        // of 3 it starts at -60 px.
        fun createTextAnimator(view: AppCompatTextView): AnimatorSet {
            val offsetY = -20f * view.resources.displayMetrics.density
            val slideUp = ObjectAnimator.ofFloat(view, "translationY", offsetY, 0f)
            val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
            return AnimatorSet().apply {
                duration = 300
                playTogether(slideUp, fadeIn)
            }
        }

    }

    /**
     * Source the app was opened from, used for tracking.
     */
    abstract val from: String


    /**
     * Session counting and source tracking run before super.onCreate, so they happen before the
     * layout is bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setFullScreen()
        val pref = OfficeApp.context().getSharedPreferences("WordOfficePreferences", MODE_PRIVATE)
        // A missing value counts as 0, so the first launch stores 1 and the next stores 2.
        val sessions = pref?.getInt("keyInAppSession", 0) ?: 0
        val currentSession = sessions + 1
        pref?.edit()?.putInt("keyInAppSession", currentSession)?.apply()
        (application as OfficeApp).setOpenFrom(from)
        CustomTracking.trackingScreenActive(this, trackingActivity, "start")
        // Any value other than "external", "shortcut" or "notify" is tracked as "icon".
        when (from) {
            "external" -> {
                val data = intent?.data?.path
                // from email
                if (data != null && data.contains("@")) {
                    com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "start", "from" to "email", "internet_status" to if (isInternet) "yes" else "no"))
                } else {
                    // A launch that came from the in-app set-as-default prompt is tracked apart
                    // from other external opens, and isSkipDocBackAds is set for it.
                    val isSetDefaultFromInApp = intent?.getStringExtra("key_from") == "in_app_set_app_default"
                    if (isSetDefaultFromInApp) {
                        com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "start", "from" to "in_app_set_app_default", "internet_status" to if (isInternet) "yes" else "no"))
                        isSkipDocBackAds.set(true)
                    } else {
                        com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "start", "from" to "external", "internet_status" to if (isInternet) "yes" else "no"))
                        IKCustomEventTracker.trackEvent("from_external")
                    }
                }

            }

            "shortcut" -> {
                com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "start", "from" to "shortcut", "internet_status" to if (isInternet) "yes" else "no"))
            }

            "notify" -> {
                com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "start", "from" to "notify", "internet_status" to if (isInternet) "yes" else "no"))
            }

            else -> {
                com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "start", "from" to "icon", "internet_status" to if (isInternet) "yes" else "no"))
            }
        }
        super.onCreate(savedInstanceState)
        ikBilling.reCheckIAP(null)
        // creates the splash ad before it is loaded
        splashAd
        m0.a(this, "start", null)
        loadInterAd("language_to_main_hzl")
        if (h.instance == null) {
            h.instance = h(20)
        }
        if (h.instance != null) {
            h.setupFunctionNotify(this)
        }
        CustomTracking.trackUserTypeByInstallDays(this)
    }

    /**
     * Final, so subclasses cannot change the launch logic; they only supply from and the flow
     * hooks.
     */
    final override fun bindView() {

        val fullAnimEndTime = Calendar.getInstance().apply {
            set(2025, 8, 10, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // The full-screen animation is shown only before a fixed cutoff time and when
        // MDC.isVietnam returns true. Otherwise it is hidden and any running animation is cleared.
        if (System.currentTimeMillis() < fullAnimEndTime && MDC.isVietnam(this)) {
            mBinding?.animSplashFull?.visible()
            mBinding?.animSplashFull?.playAnimation()
        } else {
            mBinding?.animSplashFull?.gone()
            mBinding?.animSplashFull?.clearAnimation()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // load language
            while (languageLocalSelected == null || languageSystem == null || languageSaveList == null) {
                delay(50)
            }
            langCode = languageLocalSelected
        }
        IKSdkController.setOnRemoteConfigDataListener(a(20))
        // Bottom padding keeps the content clear of the navigation bar.
        mBinding?.root?.setPadding(0, 0, 0, navigationBarHeight)

        // undo the session increment done in onCreate
        val isFromSetDefaultScreen = intent.getBooleanExtra("not_increase_session", false)
        // This intent extra asks that the launch not count as a session, so the counter is
        // rewritten as userSession minus one.
        if (isFromSetDefaultScreen) {
            if (d.prefRepository == null) {
                d.prefRepository = SharedPrefRepository()
            }
            val prefRepository = d.prefRepository!!
            val sessions = prefRepository.userSession
            val currentSession = sessions - 1
            prefRepository.settingPref?.edit()?.putInt("keyInAppSession", currentSession)?.apply()
        }

        val keyFrom = intent.getStringExtra("key_from")
        // Here the default-app choice is recorded and the document opens straight in the editor.
        // Returning early skips the animation and the start flow, so nothing ever waits on
        // loadSplashAnimChannel for this launch.
        if (keyFrom == "in_app_set_app_default") {
            if (d.prefRepository == null) {
                d.prefRepository = SharedPrefRepository()
            }
            val prefRepository = d.prefRepository!!
            prefRepository.setAcceptSetAppDefault()
            handleSetAppDefault()
            DocumentEditorActivity.startEditor(
                activity = this@AbstractSplashActivity,
                pathFile = intent.data,
                openFrom = keyFrom
            )
            finishDelay()
            return
        }
        // Same recording as above, but with no file to open, so it goes straight to the main
        // screen.
        if (keyFrom == "from_set_app_default_without_open") {
            if (d.prefRepository == null) {
                d.prefRepository = SharedPrefRepository()
            }
            val prefRepository = d.prefRepository!!
            prefRepository.setAcceptSetAppDefault()
            handleSetAppDefault()
            goToMain()
            return
        }


        // Topic subscription is attempted only on the first open. The "country_code_all" topic is
        // requested first, so it is still subscribed even if the country lookup throws. A country
        // of "us" gives the topic "country_code_us".
        if (viewModel.isFirstOpenApp()) {
            // subscribe to country topics
            try {
                val networkCountry =
                    (this.getSystemService(TELEPHONY_SERVICE) as TelephonyManager).networkCountryIso
                val countryCodeAll = "country_code_all"
                FirebaseMessaging.getInstance().subscribeToTopic(countryCodeAll)
                    .addOnCompleteListener { }
                val countryCodeNetwork = "country_code_${networkCountry!!}"
                FirebaseMessaging.getInstance().subscribeToTopic(countryCodeNetwork)
                    .addOnCompleteListener { }
            } catch (e: Throwable) {
            }
        }

        mBinding?.apply {
            // The icon follows the same rule as the full animation: the alternate drawable before
            // a separate cutoff and when MDC.isVietnam is true.
            val timeTiktok = Calendar.getInstance().apply {
                set(2025, 4, 2, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            if (System.currentTimeMillis() < timeTiktok && MDC.isVietnam(this@AbstractSplashActivity)) {
                icon.setImageResource(R.drawable.ic_word_office_vn)
            } else {
                icon.setImageResource(R.drawable.ic_word_office)
            }
            // 1. Icon scale animation
            val iconScaleX = ObjectAnimator.ofFloat(icon, "scaleX", 1.5f, 1f)
            val iconScaleY = ObjectAnimator.ofFloat(icon, "scaleY", 1.5f, 1f)
            val iconAnim = AnimatorSet().apply {
                duration = 800
                playTogether(iconScaleX, iconScaleY)
            }
            // Each step makes the next view visible as it ends, so a view is shown only when its
            // own animation is about to play.
            iconAnim.doOnEnd { appName.visible() }

            // 2. App name animation (slides down into place)
            val appNameAnimator = createTextAnimator(appName).apply {
                doOnEnd { welcomeText.visible() }
            }

            // 3. Slogan animation (slides down into place)
            val sloganAnimator = createTextAnimator(welcomeText).apply {
                doOnEnd { animUserChoice.visible() }
            }
            // 4. animUserChoice fade in
            val animUserChoiceAnimator = ObjectAnimator.ofFloat(animUserChoice, "alpha", 0f, 1f)
            val animUserChoiceAnim = AnimatorSet().apply {
                duration = 300
                playTogether(animUserChoiceAnimator)
            }
            // 5. Combine animations: icon -> appName -> slogan -> animUserChoice
            val animatorSet = AnimatorSet().apply {
                playSequentially(iconAnim, appNameAnimator, sloganAnimator, animUserChoiceAnim)
            }
            animatorSet.doOnEnd {
                // Signals the coroutine below that the intro is over; that coroutine waits for
                // this signal before starting any flow.
                lifecycleScope.launch { SplashEventBus.loadSplashAnimChannel.send(Unit) }
            }
            animatorSet.start()
        }

        // Remote config is fetched only when none is cached yet, and the tracked result is success
        // or fail. Purchase data is then queried so that the chosen flow can rely on both.
        lifecycleScope.launch {
            // wait remote config data
            if (RemoteConfigManager.remoteConfig.isEmpty()) {
                CustomTracking.trackingScreenActive(
                    this@AbstractSplashActivity,
                    trackingActivity,
                    if (viewModel.fetchRemoteConfigData()) "fetch_app_config_success" else "fetch_app_config_fail"
                )
            }
            AdsConstant.queryIAPData()
            val flowSplash = viewModel.getFlowSplashType()
            // Only in the first session is the flow name passed on with true, using "flow_default"
            // when the view model returns null.
            if (userSession == 1) {
                com.dortalor.sdk.ik_sdk.d0.a.a(flowSplash ?: "flow_default", true)
            }

            // Suspends until the animation has ended, so a flow never starts over the running
            // intro.
            SplashEventBus.loadSplashAnimChannel.receive()

            // Unknown names and null both fall back to the default flow.
            when (flowSplash) {
                "flow_onboard_new_anim" -> {
                    startFlowOnboardNewAnim()
                }

                "flow_onboard_set_df" -> {
                    startFlowOnboardSetDf()
                }

                "flow_none_ads_onboard" -> {
                    startFlowNoneAdsOnboard()
                }

                "flow_hybrid_weekly" -> {
                    startFlowHybridWeekly()
                }

                "flow_screen_permission" -> {
                    startFlowScreenPermission()
                }

                else -> {
                    startFlowDefault()
                }
            }
        }
    }

    suspend fun showSplashAds() {
        // The Boolean result is discarded. The coroutine resumes only when the callback built by
        // quitActivityAdCallback resumes the continuation it was given.
        suspendCancellableCoroutine<Boolean> { continuation ->
            lifecycleScope.launch {
                val ad = splashAd
                ad.showSplashScreenAd(
                    this@AbstractSplashActivity,
                    quitActivityAdCallback(
                        activity = this@AbstractSplashActivity,
                        continuation = continuation
                    )
                )
            }
        }
    }

    /**
     * A handshake with the language screen. Wait for its first signal, tell it whether an
     * interstitial should be shown, and only in that case wait for a second signal before
     * returning.
     */
    open suspend fun showLanguageScreen(isShowInter: Boolean) {
        val intent = Intent(this@AbstractSplashActivity, SplashLanguageActivity::class.java)
        startActivity(intent)
        SplashEventBus.languageChannel.receive()
        SplashEventBus.interAdsLanguageChannel.send(isShowInter)
        if (!isShowInter) return
        SplashEventBus.languageChannel.receive()

    }

    /**
     * Starts the premium screen and returns whatever value arrives on premiumChannel.
     */
    suspend fun showPremiumScreen(premiumType: String) = run {
        startPremiumSplashActivity(premiumType)
        SplashEventBus.premiumChannel.receive()
    }

    /**
     * CLEAR_TOP with NEW_TASK starts the permission screen; the caller then stays suspended until
     * it signals on permissionChannel.
     */
    suspend fun showPermissionScreen() {
        val intent = Intent(this, RequestStoragePermissionActivity::class.java).apply {
            this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
        SplashEventBus.permissionChannel.receive()
    }

    /**
     * Returns the value the bottom sheet passes to its callback. The caller stays suspended until
     * that callback fires.
     */
    suspend fun showPermissionBottomSheet() =
        suspendCancellableCoroutine { continuation ->
            BottomSetAppDefault(1, this) {
                continuation.resume(it, onCancellation = null)
            }.show()
        }

    /**
     * Assigning flags replaces any existing flags. PremiumFrom carries the concrete subclass's
     * simple name. This waits on the same premiumChannel as showPremiumScreen.
     */
    suspend fun openIPADefaultScreen() {
        val intent = Intent(this@AbstractSplashActivity, PremiumActivity::class.java).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra("PremiumFrom", this@AbstractSplashActivity::class.java.simpleName)
            putExtra("PremiumType", "VERTICAL")
        }
        startActivity(intent)
        SplashEventBus.premiumChannel.receive()
    }

    /**
     * Tiers 1 and 2 count as tier 1; tier 3 and above return false.
     */
    fun isTier1(): Boolean = viewModel.getUserTier() <= 2 // Đang lấy taget tới 2

    /**
     * If starting the editor with the Uri throws, the editor is started with a null path instead,
     * so the user still leaves the splash.
     */
    open fun openFileWithDBRecord(pathFile: Uri, openFrom: String) {
        try {
            DocumentEditorActivity.startEditor(
                activity = this@AbstractSplashActivity,
                pathFile = pathFile,
                openFrom = "external"
            )
        } catch (e: Throwable) {
            DocumentEditorActivity.startEditor(
                activity = this@AbstractSplashActivity,
                pathFile = null,
                openFrom = "external"
            )
        }
        // A recent-documents entry is added only when storage access is granted and both the real
        // path and the file name resolve. Any failure here is swallowed, because the editor has
        // already been started.
        if (isGrantedStoragePermission()) {
            try {
                val realPath = FileUtils.getFilePathFromContentUri(this@AbstractSplashActivity, pathFile)
                val fileName = FileUtils.fileNameFromUri(this@AbstractSplashActivity, pathFile)
                if (realPath != null && fileName != null) {
                    val myDocument = MyDocument(pathFile = realPath, name = fileName)
                    viewModel.addDocumentToRecentDb(myDocument)
                }
            } catch (e: Throwable) {
            }
        }
        finishDelay()
    }

    /**
     * Back is ignored, so the user cannot leave the splash in the middle of a flow.
     */
    final override fun onBackPressed() {
        return
    }

    // --- Entry point for opening document from external or shortcut ---
    override fun openDocument(isAutoShowSetAppDefault: Boolean) {
        // Entry point when a launch carries a document. The launch is tracked first, then the Uri
        // is validated inside a coroutine.
        trackingOpenDocumentFrom()
        lifecycleScope.launch {
            val originalUri = intent.data
            val finalUri = originalUri?.let { viewModel.validateUri(this@AbstractSplashActivity, it) }
            // This is reached only when the intent has no data, since a null original Uri also
            // leaves finalUri null; such launches go to the main screen.
            if (finalUri?.path == null && originalUri == null) {
                goToMain(isLoadInter = isAutoShowSetAppDefault)
                return@launch
            }
            // Prefers the validated Uri and falls back to the original when validation returned
            // null.
            val documentUri = finalUri ?: originalUri!!

            val isSetDefaultFromInApp = intent?.getStringExtra("key_from") == "in_app_set_app_default"
            val firstClickEditorTimes = t.l["first_premium_edit"] as? Boolean
            // The value stored under "first_premium_edit" counts only when it is exactly Boolean
            // true. Launches from the in-app set-default prompt are never routed this way.
            val isFirstClickEditorOnly = firstClickEditorTimes == true && !isSetDefaultFromInApp
            // Without unlocked features, such a launch opens the premium reader instead of the
            // editor. A SecurityException on that Uri falls back to the main screen.
            if (!AdsConstant.isUnlockFeature && isFirstClickEditorOnly) {
                try {
                    startReadFilePremium(documentUri, "external")
                } catch (e: SecurityException) {
                    goToMain()
                }
                return@launch
            }
            openFileWithDBRecord(documentUri, "external")
        }
    }

    open fun trackingOpenDocumentFrom() {
        val data = intent?.data?.path
        // Uses the same '@' rule as onCreate to tell an email launch from a file-manager launch.
        if (data != null && data.contains("@")) {
            com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "action", "screen_name" to trackingActivity, "action_name" to "start_flow_email", "internet_status" to if (isInternet) "yes" else "no"))
        } else {
            com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "action", "screen_name" to trackingActivity, "action_name" to "start_flow_file_mng", "internet_status" to if (isInternet) "yes" else "no"))
        }
    }

    /**
     * isLoadInter and isNavigateToMain are passed on with isFromSplash set to true. finish() then
     * removes the splash from the back stack.
     */
    fun goToMain(isNavigateToMain: Boolean = true, isLoadInter: Boolean = false) {
        com.dortalor.sdk.ik_sdk.d0.a.a("screen_active", bundleOf("action_type" to "action", "screen_name" to trackingActivity, "action_name" to "go_to_main", "internet_status" to if (isInternet) "yes" else "no"))
        h.startMainActivity(this, isLoadInter, isNavigateToMain, isFromSplash = true)
        finish()
    }

    val userSession: Int
        get() = viewModel.userSession

    /**
     * On Android 11 and later this requires all-files access. Earlier versions need both read and
     * write permission granted.
     */
    fun isGrantedStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * oldScreen is empty when the application is not OfficeApp or has no earlier source.
     */
    fun handleSetAppDefault() {
        val oldScreen = (application as? OfficeApp)?.getOldOpenAppFrom() ?: ""
        CustomTracking.trackingAuthorizedSetAppDefault(oldScreen)
        CustomTracking.trackingUserProperties(this, "success_set_app_df")
        com.dortalor.sdk.ik_sdk.d0.a.a("success_set_app_df", true)
        d.providesSharedPreferences().setAcceptSetAppDefault()
        // A per-type flag is stored only when the remote setting allows it. The extra must match
        // one of the dotted extensions exactly, for example ".pdf" sets keySetAppDefaultPdf; other
        // values and null write nothing.
        if (GetConfigSetAppDf.configSetAppDf.enableSetDefaultFileType) {
            val setDefaultForType = intent.getStringExtra("set_default_for_type")
            when (setDefaultForType) {
                ".doc" -> d.providesSharedPreferences().settingPref?.edit()?.putBoolean("keySetAppDefaultWord", true)?.apply()
                ".xls" -> d.providesSharedPreferences().settingPref?.edit()?.putBoolean("keySetAppDefaultExcel", true)?.apply()
                ".ppt" -> d.providesSharedPreferences().settingPref?.edit()?.putBoolean("keySetAppDefaultPpt", true)?.apply()
                ".pdf" -> d.providesSharedPreferences().settingPref?.edit()?.putBoolean("keySetAppDefaultPdf", true)?.apply()
                ".hwp" -> d.providesSharedPreferences().settingPref?.edit()?.putBoolean("keySetAppDefaultHwp", true)?.apply()
            }
        }
    }
}
