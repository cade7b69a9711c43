/*
 * Base for data-bound screens. Before the layout is set, onCreate forces light mode and applies
 * the saved app language. It then binds the layout, calls the subclass's bindView and observeData,
 * and installs a layout listener that keeps isKeyboardShow and keyboardShowCallback in step with
 * the soft keyboard. Shared helpers stack fragments in frameContainer and show an interstitial
 * through one reused ad object, guarded by waitForAds until the ad's loading listener closes.
 * Other helpers launch the premium screen for a result that is reported back through
 * PremiumActionCallBack, and pick the premium splash's sale screen from remote config and stored
 * flags.
 */
package com.fendatec.wordoffice.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fendatec.editor.activity.QuitActivityCallback
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.premium.PremiumActivity
import com.fendatec.wordoffice.business.premium.PremiumSplashActivity
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.tracking.CustomTracking
import com.dortalor.sdk.ik_sdk.d0.a
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.billing.IKBilling
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.officedocument.word.docx.document.viewer.R
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID

/**
 * The same layoutRes goes to AppCompatActivity and to DataBindingUtil.setContentView in onCreate,
 * so T must be the binding class generated for that layout.
 */
abstract class BaseActivity<T : ViewDataBinding>(@LayoutRes private val layoutRes: Int) : AppCompatActivity(layoutRes) {
    /**
     * Null until onCreate binds the layout, so subclasses can rely on it from bindView onwards.
     */
    var mBinding: T? = null
    var mInterAd: IKInterstitialAd? = null
    /** The billing client that the screen's purchase checks go through. */
    val ikBilling = IKBilling()
    /**
     * True from a showInterAd call until the loading listener's onClose; while it is true, further
     * showInterAd calls return without doing anything.
     */
    private var waitForAds: Boolean = false
    /**
     * Set by startPremium and run only when the premium screen returns RESULT_OK.
     */
    private var premiumCallBack: PremiumActionCallBack? = null
    /**
     * Written only by the global layout listener installed in onCreate; keyboardShowCallback fires
     * after each change and can read the new value here.
     */
    var isKeyboardShow: Boolean = false
    var keyboardShowCallback: (() -> Unit)? = null
    /**
     * Called once from onCreate, after mBinding is set and before observeData.
     */
    abstract fun bindView()
    open fun observeData() {}

    /**
     * Registered as a field initializer, so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    private val startPremiumActLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            Log.d("inapp", "start PremiumActivity")
            val resultCode = result.resultCode
            // Result codes other than OK and CANCELED are ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    this.let {
                        premiumCallBack?.run {
                            onQuitPremium()
                        }
                    }
                    Log.i("startIntent", "premium activity result ok")
                }

                Activity.RESULT_CANCELED -> {
                    Log.i("startIntent", "premium activity result cancel")
                }
            }
        }

    /**
     * Appending tag to the class name lets two fragments of the same class coexist; the same
     * string names the back-stack entry. The four animations are enter, exit, pop-enter and
     * pop-exit. The layout must contain frameContainer.
     */
    fun addFragment(fragment: BaseFragment<*>, tag: String = "") {
        val fragmentTag = fragment.javaClass.name + tag
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            .add(R.id.frameContainer, fragment, fragmentTag)
            .addToBackStack(fragmentTag)
            .commit()
    }

    /**
     * Returns the last BaseFragment in the fragment manager's list, or null if there is none; it
     * does not check whether that fragment is visible.
     */
    fun getLastVisibleFragment(): BaseFragment<*>? {
        return supportFragmentManager.fragments.filterIsInstance<BaseFragment<*>>().lastOrNull()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setDefaultNightMode is only called when the mode differs, so every screen is drawn in
        // light mode.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
        }


        // The saved language is applied before super.onCreate and the layout, so inflated text
        // resolves in that language.
        val prefRepository: SharedPrefRepository = SharedPrefRepository.getInstance()
        val languageToLoad = prefRepository.getAppLanguage()
        val locale = Locale(languageToLoad)

        Locale.setDefault(locale)
        val config = resources.configuration
        val currentApiVersion = Build.VERSION.SDK_INT
        config.setLocale(locale)
        if (currentApiVersion >= Build.VERSION_CODES.N) {
            createConfigurationContext(config)
        }
        // Updates this activity's own resources in place with the new locale.
        resources.updateConfiguration(config, resources.displayMetrics)

        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<T>(this, layoutRes)
        setContentView(mBinding?.root)
        // activity_main also holds the older version's main screen (its drawerList), which this app hides.
        mBinding?.root?.findViewById<View>(R.id.drawerList)?.visibility = View.GONE
        // bindView and observeData run after binding so both can use mBinding.
        bindView()
        observeData()

        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken, 0
        )
        // The first child of the content frame is the root of the bound layout.
        val contentView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            private val r = Rect()
            private var wasOpened = false
            // The threshold is 148 dp. At a density of 3.0 this is 444 px.
            private val estimatedKeyboardDp = 48 + 100f
            override fun onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(r)
                // Example: root height 2400 px and visible frame 0 to 1500 give 900 px hidden.
                // Since 900 ≥ 444 at density 3.0, the keyboard counts as shown.
                val heightDiff = contentView.rootView.height - (r.bottom - r.top)
                val isShown = heightDiff >= TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    estimatedKeyboardDp,
                    contentView.resources.displayMetrics
                )
                // Layout passes fire often, so state and callback change only when shown/hidden
                // actually flips.
                if (isShown == wasOpened) {
                    return
                }
                wasOpened = isShown
                isKeyboardShow = isShown
                keyboardShowCallback?.invoke()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the listeners showInterAd stored on the ad and drops the ad, so a later
        // showInterAd builds a fresh one.
        mInterAd?.let {
            it.a.clear()
            it.b.clear()
            it.c = null
        }
        mInterAd = null
    }

    final override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Records this screen on OfficeApp as the current activity each time it comes to the
        // front.
        OfficeApp.instance.curAct = this
    }

    fun showInterAd(listener: IKShowAdListener?, placement: String) {
        if (waitForAds)
            return

        val showAdLoadingsListener = QuitActivityCallback(1, this, listener)
        // One ad object per activity, tied to its lifecycle and reused across calls.
        if (mInterAd == null) {
            mInterAd = IKInterstitialAd(lifecycle)
        }
        mInterAd?.also {
            val loadAdsListener = object : IKLoadingsAdListener() {
                // Hides the ad loading view if the layout has one. Because the exception is
                // caught, waitForAds is still cleared afterwards.
                override fun onClose() {
                    try {
                        findViewById<View>(R.id.loadingAdView)?.let {
                            it.gone()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    waitForAds = false
                }
            }
            // the show listener is kept weakly under a fresh key until the SDK shows the ad
            val listenerKey = UUID.randomUUID().toString()
            it.b[listenerKey] = WeakReference(showAdLoadingsListener)
            it.c = loadAdsListener
            val activityRef = WeakReference<Activity>(this)
            IKSdkController.showInterstitialAdCore(
                activityRef.get(),
                placement,
                it.b[listenerKey]?.get(),
                true,
                it.c
            )
        }
        // Set after the show request, so it stays true until onClose runs.
        waitForAds = true
    }

    fun showLoading() {
        // Shows the progress view and gives it a click handler that does nothing; nothing here
        // hides it again.
        findViewById<ProgressBar>(R.id.loadingView)?.let {
            it.visible()
            it.setOnDelayClickListener(block = {})
        }
    }

    /**
     * saleScreenType goes through premiumTypeName; the default 8 becomes "DEFAULT", and 9 would
     * become "SALE_50".
     */
    fun startPremium(from: String, saleScreenType: Int = 8, premiumCallBack: PremiumActionCallBack? = null) {
        val intent = Intent(this, PremiumActivity::class.java)
        intent.putExtra("PremiumFrom", from)
        intent.putExtra("PremiumType", premiumTypeName(saleScreenType))
        startPremiumActLauncher.launch(intent)
        // Replaces any earlier callback; passing null means a RESULT_OK triggers nothing.
        this.premiumCallBack = premiumCallBack
    }

    /**
     * Reads the shared instance on every access.
     */
    val prefRepository: SharedPrefRepository
        get() = SharedPrefRepository.getInstance()

    fun trackingScreenActive(screenName: String?, actionName: String) {
        CustomTracking.trackingScreenActive(this, screenName, actionName)
    }

    /** Logs where the app was opened from. */
    fun trackingScreenStart(from: String) {
        CustomTracking.trackingScreenStart(this, from)
    }

    fun trackingNotifyEvent(actionName: String, notifyName: String, extra: String?) {
        // Fully qualified because an unqualified call would resolve to this member and recurse.
        com.fendatec.wordoffice.tracking.trackingNotifyEvent(actionName, notifyName, extra)
    }

    fun logEvent(name: String, params: Bundle) {
        a.a(name, params)
    }

    /** The status bar's height in pixels, 0 where the system names none. */
    val statusBarHeight: Int
        get() = systemBarHeight("status_bar_height")

    /** The navigation bar's height in pixels, 0 where the system names none. */
    val navigationBarHeight: Int
        get() = systemBarHeight("navigation_bar_height")

    private fun systemBarHeight(name: String): Int {
        // getIdentifier returns 0 when no such resource exists, hence the 0 fallback.
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Lays the screen out under the system bars, which become see-through (the screens pad their
     * content by statusBarHeight and navigationBarHeight); hideNavigationBar hides the navigation
     * bar until a swipe brings it back.
     */
    fun setFullScreen(hideNavigationBar: Boolean = false) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            if (hideNavigationBar) hide(WindowInsetsCompat.Type.navigationBars())
            else show(WindowInsetsCompat.Type.navigationBars())
        }
    }

    /** Closes the screen a moment later, once the screen it started is on its way. */
    fun finishDelay() {
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 300L)
    }

    /**
     * A fun interface, so callers can pass a lambda for onQuitPremium.
     */
    fun interface PremiumActionCallBack{
        fun onQuitPremium()
    }
    /**
     * Subclasses override this to name themselves; the base returns "unknown".
     */
    open fun getTrackingActivity(): String {
        return "unknown"
    }

    fun startPremiumSplashActivity(){
        val intent = Intent(this, PremiumSplashActivity::class.java)
        intent.putExtra("PremiumFrom", "main_start_app")

        // True only when the key is present and holds true.
        val premium_splash = IKSdkController.getRemoteConfigData()["flow_splash_hzl_premium_config"]
            ?.getBoolean() == true

        // sale screen codes: 8 default, 10 promotion, 11 remarketing
        val saleScreenType = when {
            premium_splash -> {
                8
            }
            IKSdkController.getRemoteConfigData()["apply_promotion_premium_for_all"]?.getBoolean() == true -> {
                10
            }
            // Example: with both remote flags off, a stored keyUserPromotion of true together with
            // a remote promotion_user of true gives 10, "SALE_PROMOTION".
            OfficeApp.context().getSharedPreferences("WordOfficePreferences", Context.MODE_PRIVATE)
                ?.getBoolean("keyUserPromotion", false) == true
                    && IKSdkController.getRemoteConfigData()["promotion_user"]?.getBoolean() == true -> {
                10
            }
            IKSdkController.getRemoteConfigData()["apply_remarketing_premium_for_all"]?.getBoolean() == true -> {
                11
            }
            // Example: keyUserReMKT true with a keyInAppSession of 2 gives 11; with a session
            // count of 1 the code falls through to 8.
            OfficeApp.context().getSharedPreferences("WordOfficePreferences", Context.MODE_PRIVATE)
                ?.getBoolean("keyUserReMKT", false) == true
                    && ((SharedPrefRepository.getInstance())
                .settingPref?.getInt("keyInAppSession", 0) ?: 0) > 1 -> {
                11
            }
            else -> {
                8
            }
        }

        intent.putExtra("PremiumType", premiumTypeName(saleScreenType))
        startActivity(intent)
    }
}

/**
 * Names the sale screen code for PremiumActivity: 5 super sale, 8 default, 9 sale, 10 promotion,
 * 11 remarketing.
 */
private fun premiumTypeName(saleScreenType: Int): String = when (saleScreenType) {
    // Codes not listed, such as 8, fall through to "DEFAULT".
    5 -> "SUPER_SALE"
    9 -> "SALE_50"
    10 -> "SALE_PROMOTION"
    11 -> "SALE_REMARKETING"
    else -> "DEFAULT"
}
