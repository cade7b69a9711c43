/*
 * Supplies the shared behaviour of the app's data-binding fragments: it inflates the binding, runs
 * bindView then observeData once the view exists, and clears the binding in onDestroyView. A
 * CompletableDeferred completed on the first onResume holds back the screen's widget ad until
 * then. A receiver registered in onCreate and unregistered in onDestroy routes purchase broadcasts
 * to updatePurchaseSuccess. Navigation helpers place fragments in R.id.frameContainer, tagged and
 * back-stacked under their class name, and the delayed pop helpers retry through a backTrial
 * counter they share. Ad, premium and editor calls mostly forward to the host BaseActivity, the ad
 * SDK or DocumentEditorActivity.
 */
package com.fendatec.wordoffice.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.ProgressBar

import com.fendatec.wordoffice.logging.Logger
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.fendatec.wordoffice.repository.PremiumRepository
import com.fendatec.iap.AdsConstant
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.billing.IKBilling
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes layoutId to Fragment too, but onCreateView below inflates it through DataBindingUtil
 * instead, so subclasses reach the views through mBinding.
 */
abstract class BaseFragment<T : ViewDataBinding>(val layoutId: Int) : Fragment(layoutId) {
    /**
     * Non-null only between onCreateView and onDestroyView; code running while no view exists sees
     * null.
     */
    var mBinding: T? = null
    var mInterAd: IKInterstitialAd? = null
    var rewardAdCr: IKRewardAd? = null
    /** The billing client that the screen's purchase buttons go through. */
    val ikBilling = IKBilling()
    /**
     * Set and cleared inside the runnables posted by showLoading and hideLoading, so it changes
     * only once the main thread runs them, and showLoading leaves it unchanged when no loadingView
     * is found.
     */
    var isLoadingShow = false

    // Signals that the fragment is ready for Ads.
    val screenShown = CompletableDeferred<Boolean>()

    /**
     * Subclasses return their widget ad view here; with the default null, loadBaseBannerAds and
     * updateRemoveAdsSuccess touch no view.
     */
    open fun nativeScreenLayout(): IkmWidgetAdView? = null

    /**
     * The default listener hides the screen's ad view when showing fails and leaves shows and
     * clicks unhandled.
     */
    open fun nativeScreenAdsCallBack(): IKShowWidgetAdListener = object : IKShowWidgetAdListener {
        override fun onAdShowed() {
        }

        override fun onAdShowFail(error: IKAdError) {
            nativeScreenLayout()?.gone()
        }

        override fun onAdClick() {
        }
    }

    open fun nativeScreenName(): String = ""

    /** Whether the screen takes back itself (its host hands back to handlerBackPress). */
    open val isHandlerBackPressEnabled: Boolean = false

    /** Ads load only for a user who has not bought the app. */
    fun shouldLoadAds(): Boolean = !AdsConstant.isUserPurchaseApp()

    abstract fun bindView()

    /**
     * Suspends on screenShown inside lifecycleScope, so nothing runs before the first onResume,
     * and the wait is cancelled if the fragment is destroyed first.
     */
    open fun loadBaseBannerAds() {
        lifecycleScope.launch(Dispatchers.Main) {
            screenShown.await()

            if (nativeScreenLayout()?.a_4 == true) {
                if (nativeScreenLayout() != null) {
                }
            } else {
                // Reached whenever a_4 is not true, including when nativeScreenLayout is null,
                // where the safe calls skip both steps.
                nativeScreenLayout()?.visible()
                nativeScreenLayout()?.a(nativeScreenName(), nativeScreenAdsCallBack())
            }
        }
    }

    abstract fun observeData()

    /**
     * Finishes the activity when its fragment manager holds a single fragment, otherwise pops the
     * top back-stack entry.
     */
    open fun handlerBackPress() {
        try {
            if (activity?.supportFragmentManager?.fragments?.size == 1) {
                activity?.finish()
            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
        } catch (e: IllegalStateException) {
            // popBackStack throws IllegalStateException once the activity state is saved; the
            // immediate pop is then attempted and any failure of it is ignored.
            try {
                activity?.supportFragmentManager?.popBackStackImmediate()
            } catch (e: Exception) {
            }
        }
    }

    val baseActivity: BaseActivity<*>?
        get() = activity as? BaseActivity<*>

    /**
     * Reuses an existing instance rather than the passed one: with back stack A, B, C, passing a
     * new B pops C, leaves the original B on top and drops the new object.
     */
    fun replaceFragment(fragment: BaseFragment<*>) {
        val name: String = fragment::class.java.name
        if (activity?.supportFragmentManager?.popBackStackImmediate(name, 0) == true) return
        // A fragment already present under this tag but absent from the back stack, such as one
        // added with addToBackStack false, blocks the replace, so the call does nothing.
        val currentFragment = activity?.supportFragmentManager?.findFragmentByTag(name)
        currentFragment ?: let {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                setCustomAnimations(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right
                )
                replace(R.id.frameContainer, fragment, name)
                addToBackStack(name)
                // commitAllowingStateLoss lets the transaction run after the state is saved, at
                // the cost of it being lost if the activity is restored.
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Adds on top of the current fragments without removing them or checking the tag, so two calls
     * with the same class stack two instances under one tag.
     */
    open fun addFragment(fragment: BaseFragment<*>?, addToBackStack: Boolean = true) {
        fragment ?: return
        val name: String = fragment::class.java.name
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            add(R.id.frameContainer, fragment, name)
            // Without a back-stack entry, popping the stack does not remove this fragment.
            if (addToBackStack) addToBackStack(name)
            commitAllowingStateLoss()
        }
    }

    open fun trackingFragmentName(): String? {
        return null
    }

    /** Logs an action on this screen, under its tracking name. */
    fun trackingScreenActive(actionName: String) =
        com.fendatec.wordoffice.tracking.CustomTracking.trackingScreenActive(context, trackingFragmentName(), actionName)

    /**
     * Posts to the main looper so callers on any thread may use it; the view is looked up in the
     * host activity, not in this fragment's layout.
     */
    fun showLoading() {
        Handler(Looper.getMainLooper()).post {
            activity?.findViewById<ProgressBar>(R.id.loadingView)?.apply {
                visible()
                isLoadingShow = true
                setOnDelayClickListener {

                }
            }
        }
    }

    fun hideLoading() {
        Handler(Looper.getMainLooper()).post {
            activity?.findViewById<ProgressBar>(R.id.loadingView)?.gone()
            isLoadingShow = false
        }
    }

    fun showDialogError(message: String) {
        Handler(Looper.getMainLooper()).post {
        }
    }

    /**
     * onStackChange unwraps this with !!, so an override returning null makes that call throw
     * NullPointerException.
     */
    open fun statusBarColor(): Int? {
        return ResourcesCompat.getColor(
            resources,
            R.color.white, null
        )
    }

    /**
     * CameraFragment gets light status bar icons by default; every other screen gets dark icons on
     * its white bar.
     */
    open fun statusBarIconIsDark(): Boolean {
        if (this is CameraFragment) {
            return false
        }
        return true
    }


    /**
     * Fed by the registration in onCreate; a broadcast lacking the price extra reaches
     * updatePurchaseSuccess as an empty string.
     */
    private val billingBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val priceStr = intent?.getStringExtra(Constant.PRICE_SUBSCRIBE_EXTRA).orEmpty()
            updatePurchaseSuccess(priceStr)
        }
    }

    open fun updatePurchaseSuccess(priceStr: String) {
    }

    open fun updateRemoveAdsSuccess() {
        nativeScreenLayout()?.gone()
    }

    /**
     * Both branches register only for the purchase_successfully action and as not exported, so
     * other apps' broadcasts are not delivered; ContextCompat handles the older API levels. With a
     * null context nothing is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                billingBroadcastReceiver,
                IntentFilter("purchase_successfully"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context?.let {
                ContextCompat.registerReceiver(
                    it,
                    billingBroadcastReceiver,
                    IntentFilter("purchase_successfully"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    /**
     * Applies this screen's status bar colour and icon shade to the host, changing nothing when
     * the host is not a BaseActivity.
     */
    fun onStackChange() {
        val statusBarColor: Int = statusBarColor()!!
        baseActivity?.window?.statusBarColor = statusBarColor
        val statusBarIsDark = statusBarIconIsDark()
        baseActivity?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.decorView.windowInsetsController?.let {
                    // A light status bar appearance draws dark icons
                    if (statusBarIsDark) {
                        it.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    } else {
                        // A value of 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears only
                        // that bit, giving light icons.
                        it.setSystemBarsAppearance(
                            0,
                            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                        )
                    }
                }
            } else {
                // Assigning systemUiVisibility replaces every other system UI flag on the decor
                // view, not just the light status bar bit.
                if (statusBarIsDark) {
                    window.decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    window.decorView.systemUiVisibility = 0
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        mBinding?.root?.setOnDelayClickListener {

        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindView runs first so views are set up before any observer started by observeData can
        // update them.
        bindView()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        screenShown.complete(true)
    }

    override fun onDestroyView() {
        // Dropping the binding keeps a fragment waiting in the back stack from holding its
        // destroyed views.
        mBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        try {
            // Throws when nothing was registered, as when context was null in onCreate; that error
            // is swallowed.
            context?.unregisterReceiver(billingBroadcastReceiver)
        } catch (_: Throwable) {
        }
        super.onDestroy()
    }

    val nonNullContext: Context
        @JvmName("nonNullContext") get() = getNonNullContext()

    fun getNonNullContext(): Context {
        // Falls back to OfficeApp.context() while the fragment is not attached.
        return context ?: OfficeApp.context()
    }

    /**
     * Picks the funnel value passed to BaseActivity.startPremium from the stored premium view
     * count and two remote-config thresholds.
     */
    fun startPremiumCustomTier(action: String, callBack: BaseActivity.PremiumActionCallBack?) {
        //Get count click premium screen
        if (Logger.premiumRepository == null) {
            Logger.premiumRepository = PremiumRepository()
        }
        val protectedRepository = Logger.premiumRepository!!
        val countClickBtnBack = protectedRepository.premiumViewCount()
        val gson = Gson()
        val type = object : TypeToken<Map<String, Int>>() {}.type

        //Get config saleCount, superSaleCount
        val json =
            IKSdkController.getRemoteConfigData()["tier_premium_config"]?.string ?: ""
        // An empty or absent config makes Gson return null, so the defaults 3 and 6 apply;
        // malformed JSON throws JsonSyntaxException out of this method.
        val map: Map<String, Int>? = gson.fromJson(json, type)
        val sale = map?.get("saleCount") ?: 3
        val superSale = map?.get("superSaleCount") ?: 6

        // Thresholds are checked from the highest down: with the defaults, a count of 7 gives 5, 4
        // gives 9 and 2 gives 8.
        val startPremiumFunnel = if (countClickBtnBack >= superSale) {
            //superSale
            5
        } else {
            if (countClickBtnBack >= sale) {
                9
            } else {
                8
            }
        }
        baseActivity?.startPremium(action, startPremiumFunnel, callBack)
    }

    /**
     * Each call launches on a new MainScope, not tied to the fragment, waits 300 ms and then pops;
     * activity is read after the wait, so a detached fragment pops nothing.
     */
    fun popBackStack(name: String? = null, flag: Int = 0) {
        MainScope().launch(Dispatchers.Main) {
            runCatching {
                delay(300)
                activity?.supportFragmentManager?.popBackStack(name, flag)
                backTrial = 5
            }.onFailure {
                // On failure it retries up to backTrial more times; the counter is shared with the
                // no-argument overload and reset to 5 after any success.
                if (backTrial > 0) {
                    backTrial -= 1
                    popBackStack(name, flag)
                }
            }
        }
    }

    var backTrial = 5
    fun popBackStack(){
        MainScope().launch(Dispatchers.Main) {
            runCatching {
                delay(300)
                activity?.supportFragmentManager?.popBackStack()
                backTrial = 5
            }.onFailure {
                if (backTrial > 0) {
                    backTrial -= 1
                    popBackStack()
                }
            }
        }
    }
    /**
     * Unlike popBackStack, it retries only once after a further 300 ms, ignores a second failure
     * and leaves backTrial untouched.
     */
    fun popBackStackImmediate(){
        MainScope().launch(Dispatchers.Main) {
            runCatching {
                delay(300)
                activity?.supportFragmentManager?.popBackStackImmediate()
            }.onFailure {
                delay(300)
                runCatching { activity?.supportFragmentManager?.popBackStackImmediate() }
            }
        }
    }

    /**
     * Opens item.path as a file URI in the editor; nothing happens while the fragment has no
     * context.
     */
    fun doConvertToPDF(item: MyDocument) {
        context?.let {
            // editor option 2: export to PDF
            DocumentEditorActivity.startEditor(
                it, Uri.fromFile(File(item.path)), 2
            )
        }
    }

    fun doConvertToDocX(item: MyDocument) {
        context?.let {
            // editor option 3: export to DOCX
            DocumentEditorActivity.startEditor(
                it, Uri.fromFile(File(item.path)), 3
            )
        }
    }

    /**
     * Passes from through to the editor, using in_app_list when the caller gives none.
     */
    open fun doOpenFile(item: MyDocument, from: String = "in_app_list") {
        context?.let {
            DocumentEditorActivity.startEditor(
                it, Uri.fromFile(File(item.path)), from = from
            )
        }
    }

    /**
     * Returns at once when a_4 is true; otherwise shows the view, ties it to this fragment's
     * lifecycle and calls a with a listener that hides the view on show failure.
     */
    fun showWidgetAd(widgetAd: IkmWidgetAdView, screenTag: String) {
        if (widgetAd.a_4) return

        widgetAd.visible()
        widgetAd.attachLifecycle(lifecycle)

        widgetAd.a(screenTag, object : IKShowWidgetAdListener {
            override fun onAdShowed() {
            }

            override fun onAdShowFail(error: IKAdError) {
                widgetAd.gone()
            }

            override fun onAdClick() {
            }
        })
    }

    /**
     * Same steps, but failure handling is left to callBack, so the view stays visible unless
     * callBack hides it.
     */
    fun showWidgetAd(widgetAd: IkmWidgetAdView, screenTag: String, callBack: IKShowWidgetAdListener) {
        if (widgetAd.a_4) return

        widgetAd.visible()
        widgetAd.attachLifecycle(lifecycle)

        widgetAd.a(screenTag, callBack)
    }

    /**
     * Forwards to the host and does nothing when the host is not a BaseActivity.
     */
    fun showInterAd(callBack: IKShowAdListener, screenName: String) {
        baseActivity?.showInterAd(callBack, screenName)
    }

    fun showInterAd(screenName: String, callBack: IKShowAdListener) = showInterAd(callBack, screenName)

    /**
     * Creates the interstitial once, tied to this fragment's lifecycle, and reuses it for every
     * back_app show; activity is passed as is, possibly null.
     */
    fun showInterAdBackApp(callback: IKShowAdListener) {
        if (mInterAd == null){
            mInterAd = IKInterstitialAd(lifecycle)
        }
        mInterAd?.show(activity, "back_app", callback)
    }

    /**
     * Does nothing while rewardAdCr is null; otherwise the callback reaches the ad wrapped in
     * RewardAdShowListener.
     */
    fun showRewardAd(callBack: IKShowRewardAdListener, screenName: String) {
        rewardAdCr?.show(activity, screenName, RewardAdShowListener(callBack, this))
    }
}
