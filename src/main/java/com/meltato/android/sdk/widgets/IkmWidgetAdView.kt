/*
 * A FrameLayout that places a banner, native-banner or native ad for a named screen and keeps
 * simple load flags for callers. The showBannerAds, showCustomNativeAd and loadAdsForScreen calls
 * record the screen, tracking screen and layout type on the view. They then check the current
 * activity, the visibility and the connection, and ask the provider for the screen's BannerAdsDto.
 * reloadAd reuses those saved values and sends the fetched config to ReloadAdHandler, which picks
 * an enabled detail and either replays the full flow or calls one of the companion's internal load
 * functions. The companion functions pass each show request to the banner or native ads
 * controller, with callbacks that report back to the view. adLoaded and loading are reset at the
 * start of every load and set again by AdsLoadCallbackWrapper when a reload finishes.
 */
package com.meltato.android.sdk.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.meltato.android.sdk.model.dto.ActionAdsName
import com.meltato.android.sdk.model.dto.ActionWithAds
import com.meltato.android.sdk.model.dto.AdsDetail
import com.meltato.android.sdk.model.dto.AdsLayoutType
import com.meltato.android.sdk.model.dto.AdsType
import com.meltato.android.sdk.model.dto.BannerAdsDto
import com.meltato.android.sdk.model.dto.BaseLoadedAdsDto
import com.meltato.android.sdk.model.dto.StatusAdsResult
import com.meltato.android.sdk.utils.IkmSdkUtils
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.sdk_bmik.AdsLogger
import com.officedocument.word.docx.document.viewer.R
import java.lang.ref.WeakReference
import n6.AdsContextHolder
import n6.AdsManagerProvider
import o0.BannerAdsCallbackAdapter
import o4.BannerShowCallback
import r6.AdsLoadCallback
import t6.AdsTrackingHelper
import v6.BannerAdsDtoCallback
import v6.BannerFailAction
import v6.LoadCallbackListener
import v6.NativeBannerCallback
import v6.NativeBannerFailAction
import v6.NativeBannerLoadAction
import v6.NativeCustomCallback
import v6.NativeCustomFailAction
import v6.NativeCustomLoadFailAction
import v6.NativeAdsCallback
import v6.NativeLoadCallback
import v6.NativeLoadFailAction
import v6.NativeLoadFailCallback
import v6.NativeLoadSuccessAction
import v6.NativeSuccessAction
import v6.ShimmerFailAction

/**
 * There is no constructor that takes only a Context, so code that builds the view directly must
 * pass attrs. With null attrs, initAttributes inflates nothing and the view starts with no
 * children.
 */
open class IkmWidgetAdView : FrameLayout {
    /**
     * Last loaded ad recorded through storeLoadedAd. setCcAdView replaces it only when the new DTO
     * carries a non-null loadedAd, so an empty result keeps the previous ad. destroyNativeAds
     * reads this field.
     */
    private var loadedAds: BaseLoadedAdsDto<*>? = null
    /**
     * Public and not assigned anywhere in this class. The reload path passes it as the target
     * container, and the internal banner and native loads call the controller only when it is
     * non-null.
     */
    var adContainer: ViewGroup? = null
    /**
     * When non-null, reloads of a NATIVE_AD config take the custom native path with this layout.
     * showCustomNativeAd sets it.
     */
    var adLayout: IkmWidgetAdLayout? = null
    /**
     * loadAdsForScreen and reloadAd set this to false at the start. AdsLoadCallbackWrapper sets it
     * to true on success and back to false on failure.
     */
    var adLoaded: Boolean = false
    /**
     * Set to true when a load starts and cleared by AdsLoadCallbackWrapper on either outcome.
     */
    var loading: Boolean = false
    /**
     * loadBannerAds and loadNativeAdsCustom read this to show or hide their placeholder. It is
     * open, so a subclass can change the default of true.
     */
    open var enableShimmer: Boolean = true
    /**
     * showCustomNativeAd switches this to the custom container layout, and no method in this class
     * switches it back.
     */
    @LayoutRes
    var containLayoutId: Int = R.layout.layout_native_ad_contain
    /**
     * Inflated into nativeAdShimmer_container by loadNativeAdsCustom. A value of 0 hides that
     * container instead of inflating anything.
     */
    @LayoutRes
    var shimmerLayoutId: Int = R.layout.shimmer_loading_native
    @LayoutRes
    val customLayoutId: Int = R.layout.layout_custom_native_control
    /**
     * Saved by loadAdsForScreen so that reloadAd and ReloadAdHandler can repeat the last request.
     * It stays empty until the first load.
     */
    private var screenName: String = ""
    /**
     * Saved along with screenName and passed to tracking and to the controllers on a reload.
     */
    private var trackingScreen: String = ""
    /**
     * Layout type of the last request. The standard native reload passes it on, while the custom
     * paths always use NORMAL_LAYOUT.
     */
    private var layoutType: AdsLayoutType = AdsLayoutType.NORMAL_LAYOUT
    /**
     * loadAdsForScreen sets this to 1, and reloadAd queries the provider only while it equals 1.
     */
    private var loadState = 1

    /**
     * Delegates with defStyleAttr 0, so the attributes come only from attrs and the theme.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Runs after FrameLayout has been set up, so any layout inflated here attaches to this
        // view as its child.
        initAttributes(context, attrs)
    }

    /**
     * Called only through storeLoadedAd.
     */
    private fun setCcAdView(loadedAd: BaseLoadedAdsDto<*>?) {
        // Returns early when the DTO is null or holds no ad, so loadedAds is never overwritten
        // with an empty value.
        loadedAd?.loadedAd ?: return
        this.loadedAds = loadedAd
    }

    /**
     * Inflates a child only when the styleable attribute is present. A resolvable resource id
     * inflates that layout, otherwise layout_banner_control is used. Without attrs, or without the
     * attribute, no child is added.
     */
    @SuppressLint("Recycle")
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(
                attributeSet, com.meltato.android.sdk.R.styleable.IkmWidgetAdView
            )

            // Index 0 holds the layout to inflate into this view
            if (typedArray.hasValue(0)) {
                // getResourceId returns the default -1 when the value does not resolve to a
                // resource id, and that selects the fallback banner layout below.
                val layoutId = typedArray.getResourceId(
                    0,
                    -1
                )
                if (layoutId != -1) {
                    // attachToRoot is true, so the inflated tree becomes a direct child of this
                    // FrameLayout.
                    LayoutInflater.from(context).inflate(layoutId, this, true)
                } else {
                    LayoutInflater.from(context).inflate(R.layout.layout_banner_control, this, true)
                }
            }

            // Recycled inside the let block, so it runs only when a TypedArray was obtained.
            typedArray.recycle()
        }
    }

    /**
     * Acts only when the stored ad is a NativeAd. It destroys the ad, then destroys any
     * NativeAdView found at either of two depths under this view's first child.
     */
    fun destroyNativeAds() {
        if (loadedAds?.loadedAd is NativeAd) {
            // runCatching swallows any exception from destroy or from the child lookups, so an
            // unexpected hierarchy does not throw to the caller.
            runCatching {
                (loadedAds?.loadedAd as? NativeAd)?.destroy()
                // First depth: a NativeAdView as the first child of this view's first child.
                val container =
                    getChildAt(0) as? ViewGroup
                val nativeAdView = container?.getChildAt(0) as? NativeAdView
                nativeAdView?.destroy()

                // Second depth: the same lookup one ViewGroup deeper. Only a cast that succeeds
                // leads to a destroy call.
                val outerContainer =
                    getChildAt(0) as? ViewGroup
                val innerContainer = outerContainer?.getChildAt(0) as? ViewGroup
                val nestedNativeAdView = innerContainer?.getChildAt(0) as? NativeAdView
                nestedNativeAdView?.destroy()
            }
        }
    }

    /**
     * Puts the view into custom native mode before loading. It switches containLayoutId, stores
     * adLayout so that later NATIVE_AD reloads take the custom path, and stores the shimmer layout
     * that loadNativeAdsCustom inflates. The load itself always uses NORMAL_LAYOUT.
     */
    fun showCustomNativeAd(
        @LayoutRes shimmerLayoutID: Int,
        adLayout: IkmWidgetAdLayout?,
        screen: String,
        trackingScreen : String,
        adsLoadCallback: AdsLoadCallback?,
    ){
        containLayoutId = R.layout.layout_native_ad_contain_custom
        this.adLayout = adLayout
        shimmerLayoutId = shimmerLayoutID
        AdsContextHolder.getCurrentContext()
        loadAdsForScreen(
            screen = screen,
            trackingScreen = trackingScreen,
            layoutType = AdsLayoutType.NORMAL_LAYOUT,
            callback = adsLoadCallback
        )
    }

    /**
     * Saves the request on the view before any check, so even a failed attempt lets reloadAd
     * target this screen. The load fails through the listener when there is no current activity
     * context, when the view is GONE, or when there is no connection. Otherwise the screen's
     * BannerAdsDto is passed to BannerAdsDtoCallback along with the listener, the view, the
     * activity and the request values.
     */
    fun loadAdsForScreen(
        screen: String,
        trackingScreen : String,
        layoutType: AdsLayoutType,
        callback: AdsLoadCallback?,
    ) {
        val activity = AdsContextHolder.getCurrentContext()
        screenName = screen
        this.trackingScreen = trackingScreen
        loadState = 1
        this.layoutType = layoutType
        this.adLoaded = false
        this.loading = true
        // Every failure below goes through this wrapper rather than the caller's raw callback.
        val callbackWrapper = LoadCallbackListener(
            callback = callback, ikmWidgetAdView = this
        )
        if (activity == null) {
            AdsLogger.logInfo(msg = "IkmWidgetAdView handleShowBannerAdsType viewGroup not active")
            callbackWrapper.onAdsLoadFail()
            return
        }
        // Only GONE stops the load; an INVISIBLE view still loads.
        if (visibility == GONE) {
            AdsLogger.logInfo(msg = "IkmWidgetAdView handleShowBannerAdsType viewGroup not active")
            callbackWrapper.onAdsLoadFail()
            return
        }
        if (!IkmSdkUtils.isConnectInternet()) {
            AdsLogger.logInfo(msg = "IkmWidgetAdView can not show")
            callbackWrapper.onAdsLoadFail()
            return
        }
        // The provider is asked for the screen's config only after all three checks have passed.
        AdsManagerProvider.getInstance().getBannerAdsDto(
            screen, BannerAdsDtoCallback(
                callbackWrapper, this, activity, screen, trackingScreen, layoutType
            )
        )
    }

    /**
     * Same as loadAdsForScreen with NORMAL_LAYOUT. ReloadAdHandler also calls it for
     * NATIVE_BANNER_AD and BANNER_AD configs when the matching controller already holds an ad.
     */
    fun showBannerAds(screen: String, trackingScreen: String, callback: AdsLoadCallback?) {
        AdsContextHolder.getCurrentContext()
        loadAdsForScreen(
            screen = screen,
            trackingScreen = trackingScreen,
            layoutType = AdsLayoutType.NORMAL_LAYOUT,
            callback = callback)
    }

    /**
     * Repeats the last request using the saved screenName, trackingScreen and layoutType, so it
     * depends on an earlier loadAdsForScreen call; before one, screenName is empty. It reports
     * through AdsLoadCallbackWrapper, and it checks the view's own context rather than the current
     * activity.
     */
    fun reloadAd(callback: AdsLoadCallback?){
        adLoaded = false
        this.loading = true
        val callbackWrapper = AdsLoadCallbackWrapper(callback, this)
        if (context == null) {
            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd viewGroup not active")
            callbackWrapper.onAdsLoadFail()
            return
        }
        if (visibility == GONE) {
            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd viewGroup not active")
            callbackWrapper.onAdsLoadFail()
            return
        }
        if (!IkmSdkUtils.isConnectInternet()) {
            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd can not show")
            callbackWrapper.onAdsLoadFail()
            return
        }
        // loadAdsForScreen sets loadState to 1, so after any earlier load this branch runs and
        // fetches the config again for screenName.
        if (loadState == 1) {
            AdsManagerProvider.getInstance().getBannerAdsDto(
                screenName, ReloadAdHandler(callbackWrapper, this)
            )
        }
    }

    /**
     * Handles the banner config fetched on reload. For each type it takes the first detail with
     * that type that is enabled. If none matches, the load fails. When the controller already
     * holds a loaded ad, it runs the full loadAdsForScreen flow again with this wrapper as its
     * callback.
     */
    private class ReloadAdHandler(
        private val callback: AdsLoadCallbackWrapper,
        private val view: IkmWidgetAdView
    ) : (BannerAdsDto?) -> Unit {
        /**
         * Worked case: a BANNER_AD config whose details are [NATIVE_AD enabled, BANNER_AD
         * disabled] fails here, because the lookup needs both a matching adsType and enableAds. If
         * a controller already holds an ad, the branch re-enters loadAdsForScreen or
         * showBannerAds, and those fetch the config again.
         */
        override fun invoke(itemAd: BannerAdsDto?) {
            if (itemAd == null) {
                AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd no itemAd")
                callback.onAdsLoadFail()
                return
            }
            // Any exception thrown while choosing or starting a load is reported as a failure
            // through the wrapper.
            try {
                when (itemAd.bannerAdsType) {
                    AdsType.NATIVE_AD.value -> {
                        val itemAds = itemAd.adsDetails.firstOrNull {
                            it.adsType == AdsType.NATIVE_AD.value && it.enableAds
                        } ?: run {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd NATIVE_AD screen disable")
                            callback.onAdsLoadFail()
                            return
                        }
                        if (AdsManagerProvider.getInstance().nativeAdsController?.hasLoadedAd() == true) {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd NATIVE_AD start load 1")
                            // loadAdsForScreen wraps this wrapper again in a LoadCallbackListener.
                            view.loadAdsForScreen(view.screenName, view.trackingScreen, view.layoutType, callback)
                        } else {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd NATIVE_AD start load 2")
                            // A stored adLayout, set by showCustomNativeAd, selects the custom
                            // native path. Otherwise the standard path uses the saved layoutType.
                            val layout = view.adLayout
                            if (layout != null) {
                                loadNativeAdsCustomInternal(
                                    ikmWidgetAdView = view,
                                    context = view.context,
                                    view.adContainer,
                                    view.screenName,
                                    view.trackingScreen,
                                    itemAds,
                                    layout,
                                    callback
                                )
                            } else {
                                loadNativeAdsInternal(
                                    ikmWidgetAdView = view,
                                    context = view.context,
                                    view.adContainer,
                                    view.screenName,
                                    view.trackingScreen,
                                    view.layoutType,
                                    itemAds,
                                    callback
                                )
                            }
                        }
                    }

                    AdsType.NATIVE_BANNER_AD.value -> {
                        val itemAds = itemAd.adsDetails.firstOrNull {
                            it.adsType == AdsType.NATIVE_BANNER_AD.value && it.enableAds
                        } ?: run {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd NATIVE_BANNER_AD screen disable")
                            callback.onAdsLoadFail()
                            return
                        }
                        // Checks the native controller, not a separate one. With a loaded ad it
                        // only replays the request; without one it fails instead of starting a
                        // load.
                        if (AdsManagerProvider.getInstance().nativeAdsController?.hasLoadedAd() == true) {
                            view.showBannerAds(view.screenName, view.trackingScreen, callback)
                        } else {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd NATIVE_AD no Ad to show")
                            callback.onAdsLoadFail()
                        }
                    }

                    AdsType.BANNER_AD.value -> {
                        val itemAds = itemAd.adsDetails.firstOrNull {
                            it.adsType == AdsType.BANNER_AD.value && it.enableAds
                        } ?: run {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd BANNER_AD screen disable")
                            callback.onAdsLoadFail()
                            return
                        }
                        val bannerController = AdsManagerProvider.getInstance().bannerAdsController
                        // A collapsible banner always takes the fresh-load path. For example,
                        // hasLoadedAd true with isCollapseBanner true goes to
                        // loadBannerAdsInternal, and the collapse flag is passed on.
                        if (bannerController?.hasLoadedAd() == true && !itemAd.isCollapseBanner) {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd start load 1")
                            view.showBannerAds(view.screenName, view.trackingScreen, callback)
                        } else {
                            AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd start load 2")
                            loadBannerAdsInternal(
                                ikmWidgetAdView = view,
                                context = view.context,
                                view.adContainer,
                                view.screenName,
                                view.trackingScreen,
                                itemAds,
                                itemAd.isCollapseBanner,
                                callback
                            )
                        }
                    }

                    else -> {
                        // Any bannerAdsType other than the three handled formats fails the reload.
                        AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd no format ad found")
                        callback.onAdsLoadFail()
                    }
                }
            } catch (e: Exception) {
                AdsLogger.logInfo(msg = "IkmWidgetAdView reCallLoadAd ${e.message}")
                callback.onAdsLoadFail()
            }
        }
    }

    /**
     * Forwards results to the optional caller callback and keeps the view's flags in step. On
     * failure the flags are cleared before the caller is told. On success the caller is told first
     * and the flags are set afterward, so the caller's onAdsLoaded still sees loading as true.
     */
    class AdsLoadCallbackWrapper(
        private val callback: AdsLoadCallback?,
        private val ikmWidgetAdView: IkmWidgetAdView,

    ) : AdsLoadCallback() {
        override fun onAdsLoadFail() {
            super.onAdsLoadFail()
            ikmWidgetAdView.adLoaded = false
            ikmWidgetAdView.loading = false
            callback?.onAdsLoadFail()
        }

        override fun onAdsLoaded() {
            super.onAdsLoaded()
            callback?.onAdsLoaded()
            ikmWidgetAdView.adLoaded = true
            ikmWidgetAdView.loading = false
        }
    }

    /**
     * These functions take the view as an argument so that callbacks and handlers outside an
     * instance can drive it.
     */
    companion object {
        /**
         * Lets code outside the view record a loaded ad. It goes through setCcAdView, so a DTO
         * without an ad is ignored.
         */
        fun storeLoadedAd(
            ikmWidgetAdView: IkmWidgetAdView,
            loadedAd: BaseLoadedAdsDto<*>?
        ) {
            ikmWidgetAdView.setCcAdView(loadedAd = loadedAd)
        }

        /**
         * Logs a PRE_SHOW tracking event, shows or hides the bannerAds_loading placeholder
         * according to enableShimmer, empties bannerAds_container, and asks the banner controller
         * to show the ad. BannerShowCallback holds the placeholder, the container and the fail
         * action. Both views are looked up by id, and when one is missing its null-safe calls are
         * skipped.
         */
        fun loadBannerAds(
            ikmWidgetAdView: IkmWidgetAdView,
            context: Context,
            adsContainer: ViewGroup,
            screen: String?,
            trackingScreen: String,
            itemAds: AdsDetail,
            isCollapseBanner: Boolean,
            callback: LoadCallbackListener?
        ) {
            // The context is read back through a WeakReference at once. A null result reports
            // failure and stops the load.
            val contextRef = WeakReference(context)
            val contextValue = contextRef.get()
            if (contextValue == null) {
                AdsLogger.logDebug(msg = "IkmWidgetAdView loadBannerAds , context null")
                callback?.onAdsLoadFail()
                return
            }
            // Built before the try block so that the outer catch can run it.
            val shimmerFailAction = ShimmerFailAction(
                adContainer = adsContainer,
                callback = callback
            )
            try {
                AdsTrackingHelper.trackAdsAction(
                    ActionAdsName.BANNER,
                    StatusAdsResult.PRE_SHOW,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    null
                )
                try {
                    val shimmer = adsContainer.findViewById<View>(R.id.bannerAds_loading)
                    if (ikmWidgetAdView.enableShimmer){
                        shimmer?.visibility = VISIBLE
                    }else {
                        shimmer?.visibility = GONE
                    }
                    val adContainer = adsContainer.findViewById<FrameLayout>(R.id.bannerAds_container)
                    // Removing the children before the controller call means no earlier ad view
                    // remains in the container beside the new one.
                    adContainer?.removeAllViews()
                    AdsManagerProvider.getInstance().bannerAdsController?.showBannerAd(
                        context = contextValue,
                        adsContainer = adsContainer,
                        adSource = screen,
                        itemAds = itemAds,
                        loadCollapse = isCollapseBanner,
                        trackingScreen = trackingScreen,
                        enableAction = true,
                        callback = BannerShowCallback(
                            shimmer = shimmer,
                            adsContainer = adsContainer,
                            shimmerFailAction = shimmerFailAction,
                            callback = callback
                        )
                    )
                } catch (reinflateError: Exception) {
                    AdsLogger.logDebug(
                        msg = "IkmWidgetAdView loadBannerAds,reinflate shimmer: ${reinflateError.stackTraceToString()}"
                    )
                }
            } catch (e: Exception) {
                // The outer catch handles a failure in the tracking call, which happens before the
                // show request.
                shimmerFailAction.invoke()
                AdsLogger.logDebug(msg = "IkmWidgetAdView loadBannerAds ," + e.stackTraceToString())
            }
        }

        /**
         * Logs a PRE_SHOW tracking event for NATIVE_BANNER, then asks the native controller to
         * show a native banner. NativeBannerLoadAction is the controller's fail callback, and
         * NativeBannerCallback is tied to the view.
         */
        fun loadNativeBannerAds(
            ikmWidgetAdView: IkmWidgetAdView,
            context: Context,
            adsContainer: ViewGroup?,
            screen: String?,
            trackingScreen: String,
            layoutType: AdsLayoutType,
            itemAds: AdsDetail?,
            callback: LoadCallbackListener?
        ) {
            val contextRef = WeakReference(context)
            val contextValue = contextRef.get()
            if (contextValue == null) {
                AdsLogger.logDebug("IkmWidgetAdView loadNativeBannerAds , context null")
                callback?.onAdsLoadFail()
                return
            }
            // Runs only when this function itself throws. Failures reported by the controller go
            // to failLoad instead.
            val failAction = NativeBannerFailAction(
                adContainer = adsContainer,
                callback = callback
            )

            try {
                AdsTrackingHelper.trackAdsAction(
                    ActionAdsName.NATIVE_BANNER,
                    StatusAdsResult.PRE_SHOW,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    null
                )
                val failLoad = NativeBannerLoadAction(
                    adContainer = adsContainer,
                    callback = callback
                )
                AdsLogger.logDebug("IkmWidgetAdView loadNativeBannerAds ,start show")
                AdsManagerProvider.getInstance().nativeAdsController?.showNativeBannerAd(
                    context = contextValue,
                    adsContainer = adsContainer,
                    adNativeSource = screen,
                    itemAds = itemAds,
                    trackingScreen = trackingScreen,
                    failCallback = failLoad,
                    layoutType = layoutType,
                    enableAction = true,
                    callback = NativeBannerCallback(ikmWidgetAdView = ikmWidgetAdView)
                )
            } catch (e: Exception) {
                failAction.invoke()
                AdsLogger.logDebug(msg = "IkmWidgetAdView loadNativeBannerAds ," + e.stackTraceToString())
            }
        }

        /**
         * Same flow as loadNativeBannerAds for a full native ad. Its actions and callback carry
         * sourceType 0, while loadNativeAdsCustomInternal passes 1 to the same classes.
         */
        fun loadNativeAds(
            ikmWidgetAdView: IkmWidgetAdView,
            context: Context,
            adsContainer: ViewGroup?,
            screen: String?,
            trackingScreen: String,
            layoutType: AdsLayoutType,
            itemAds: AdsDetail?,
            callback: LoadCallbackListener?
        ) {
            val contextRef = WeakReference(context)
            val contextValue = contextRef.get()
            if (contextValue == null) {
                AdsLogger.logDebug("IkmWidgetAdView loadNativeAds , context null")
                callback?.onAdsLoadFail()
                return
            }
            // Runs only when this function throws. The controller reports its own failures to
            // failLoad.
            val failAction = NativeSuccessAction(
                callback = callback,
                sourceType = 0
            )

            try {
                AdsTrackingHelper.trackAdsAction(
                    ActionAdsName.NATIVE,
                    StatusAdsResult.PRE_SHOW,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    null
                )
                val failLoad = NativeLoadFailAction(
                    callback = callback,
                    sourceType = 0
                )
                AdsLogger.logDebug("IkmWidgetAdView loadNativeAds ,start show")
                AdsManagerProvider.getInstance().nativeAdsController?.showNativeAd(
                    context = contextValue,
                    adsContainer = adsContainer,
                    adNativeTag = screen,
                    itemAds = itemAds,
                    failCallback = failLoad,
                    layoutType = layoutType,
                    trackingScreen = trackingScreen,
                    enableAction = true,
                    callback = NativeAdsCallback(ikmWidgetAdView = ikmWidgetAdView, sourceType = 0 )
                )
            } catch (e: Exception) {
                failAction.invoke()
                AdsLogger.logDebug(msg = "IkmWidgetAdView loadNativeAds ," + e.stackTraceToString())
            }
        }

        /**
         * Prepares nativeAdShimmer_container before tracking and showing. With enableShimmer set,
         * the container is shown and refilled with a fresh inflation of shimmerLayoutId, or hidden
         * when that id is 0; with enableShimmer off, it is hidden. The controller then receives
         * this container, the caller's adLayout and a fixed NORMAL_LAYOUT.
         */
        fun loadNativeAdsCustom(
            ikmWidgetAdView: IkmWidgetAdView,
            context: Context,
            adsContainer: ViewGroup,
            screen: String?,
            trackingScreen: String,
            itemAds: AdsDetail?,
            adLayout: IkmWidgetAdLayout,
            callback: LoadCallbackListener?
        ) {
            val contextRef = WeakReference(context)
            val contextValue = contextRef.get()
            if (contextValue == null) {
                AdsLogger.logDebug("IkmWidgetAdView loadNativeAdsCustom , context null")
                callback?.onAdsLoadFail()
                return
            }
            // Fixed value; the custom path takes no layout type from its callers.
            @Suppress("LocalVariableName") val LayoutType: AdsLayoutType =
                AdsLayoutType.NORMAL_LAYOUT
            val shimmer = adsContainer.findViewById<ViewGroup>(R.id.nativeAdShimmer_container)
            if (ikmWidgetAdView.enableShimmer){
                shimmer?.visibility = VISIBLE
                if (ikmWidgetAdView.shimmerLayoutId == 0){
                    shimmer?.visibility = GONE
                }else {
                    // Old children are removed first, so repeated loads do not stack placeholders.
                    shimmer?.removeAllViews()
                    // Inflated with a null parent and then added by hand, so the root's layout_
                    // attributes in the shimmer XML are not applied.
                    shimmer?.addView(LayoutInflater.from(contextValue).inflate(ikmWidgetAdView.shimmerLayoutId, null, false))
                }
            }else {
                shimmer?.visibility = GONE
            }
            // Runs only when this function throws. Failures reported by the controller go to
            // failLoad.
            val failAction = NativeCustomLoadFailAction(
                callback = callback
            )

            try {
                AdsTrackingHelper.trackAdsAction(
                    ActionAdsName.NATIVE,
                    StatusAdsResult.PRE_SHOW,
                    trackingScreen,
                    ActionWithAds.SHOW_ADS,
                    null
                )
                val failLoad = NativeCustomFailAction(
                    callback = callback
                )
                AdsLogger.logDebug("IkmWidgetAdView loadNativeAdsCustom ,start show")
                AdsManagerProvider.getInstance().nativeAdsController?.showNativeAdCustom(
                    context = contextValue,
                    adsContainer = adsContainer,
                    shimmerContainer = shimmer,
                    adNativeTag = screen,
                    itemAds = itemAds,
                    failCallback = failLoad,
                    layoutType = LayoutType,
                    trackingScreen =trackingScreen,
                    IkmWidgetAdLayout = adLayout,
                    callback = NativeCustomCallback(ikmWidgetAdView = ikmWidgetAdView )
                )
            } catch (e: Exception) {
                failAction.invoke()
                AdsLogger.logDebug(msg = "IkmWidgetAdView loadNativeAdsCustom ," + e.stackTraceToString())
            }
        }

        /**
         * Reload-path banner load. Unlike loadBannerAds, it logs no tracking event and does not
         * touch the placeholder. It calls the banner controller only when adsContainer is
         * non-null, and BannerAdsCallbackAdapter combines BannerFailAction with the wrapper.
         */
        fun loadBannerAdsInternal(
            ikmWidgetAdView: IkmWidgetAdView,
            context: Context,
            adsContainer: ViewGroup?,
            screen: String?,
            trackingScreen: String,
            itemAds: AdsDetail,
            isCollapseBanner: Boolean,
            callback: AdsLoadCallbackWrapper?
        ) {
            val contextRef = WeakReference(context)
            val contextValue = contextRef.get()
            // A null context fails through the wrapper, which also clears the view's adLoaded and
            // loading flags.
            if (contextValue == null) {
                callback?.onAdsLoadFail()
                return
            }
            val failAction = BannerFailAction(
                callback = callback
            )

            try {
                if (adsContainer != null) {
                    AdsManagerProvider.getInstance().bannerAdsController?.showBannerAd(
                        context = contextValue,
                        adsContainer = adsContainer,
                        adSource = screen,
                        itemAds = itemAds,
                        loadCollapse = isCollapseBanner,
                        trackingScreen = trackingScreen,
                        enableAction = true,
                        callback = BannerAdsCallbackAdapter(failAction = failAction, callback = callback)
                    )
                }
            } catch (reinflateError: Exception) {
                try {
                    AdsLogger.logDebug(msg = "IkmWidgetAdView loadBannerAds,reinflate shimmer: ${reinflateError.stackTraceToString()}")
                }catch (e: Exception) {
                    failAction.invoke()
                    AdsLogger.logDebug(msg = "IkmWidgetAdView loadBannerAds ," + e.stackTraceToString())
                }
            }
        }

        /**
         * Reload-path version of loadNativeAds, with no tracking event. Failures reported by the
         * controller go to NativeLoadSuccessAction, exceptions thrown here go to
         * NativeLoadFailCallback, and results reach the view through NativeLoadCallback.
         */
        fun loadNativeAdsInternal(
            ikmWidgetAdView: IkmWidgetAdView,
            context: Context,
            adsContainer: ViewGroup?,
            screen: String?,
            trackingScreen: String,
            layoutType: AdsLayoutType,
            itemAds: AdsDetail,
            callback: AdsLoadCallbackWrapper?
        ) {
            val contextRef = WeakReference(context)
            val contextValue = contextRef.get()
            if (contextValue == null) {
                callback?.onAdsLoadFail()
                return
            }
            val failAction = NativeLoadFailCallback(
                callback = callback
            )

            try {
                val failLoad = NativeLoadSuccessAction(
                    callback = callback
                )
                if (adsContainer != null) {
                    AdsManagerProvider.getInstance().nativeAdsController?.showNativeAd(
                        context = contextValue,
                        adsContainer = adsContainer,
                        adNativeTag = screen,
                        itemAds = itemAds,
                        failCallback = failLoad,
                        layoutType = layoutType,
                        trackingScreen =trackingScreen,
                        enableAction = true,
                        callback = NativeLoadCallback(ikmWidgetAdView = ikmWidgetAdView )
                    )
                }
            } catch (e: Exception) {
                failAction.invoke()
                AdsLogger.logDebug(msg = "IkmWidgetAdView loadNativeAds ," + e.stackTraceToString())
            }
        }

        /**
         * Reload-path version of loadNativeAdsCustom, with no tracking and no placeholder, so the
         * controller gets a null shimmerContainer. It passes sourceType 1 to NativeSuccessAction,
         * NativeLoadFailAction and NativeAdsCallback, where loadNativeAds passes 0.
         */
        fun loadNativeAdsCustomInternal(
            ikmWidgetAdView: IkmWidgetAdView,
            context: Context,
            adsContainer: ViewGroup?,
            screen: String?,
            trackingScreen: String,
            itemAds: AdsDetail,
            adLayout: IkmWidgetAdLayout,
            callback: AdsLoadCallbackWrapper?
        ) {
            val contextRef = WeakReference(context)
            val contextValue = contextRef.get()
            if (contextValue == null) {
                callback?.onAdsLoadFail()
                return
            }
            val failAction = NativeSuccessAction(
                callback = callback,
                sourceType = 1
            )

            try {
                val failLoad = NativeLoadFailAction(
                    callback = callback,
                    sourceType = 1
                )
                if (adsContainer != null) {
                    AdsManagerProvider.getInstance().nativeAdsController?.showNativeAdCustom(
                        context = contextValue,
                        adsContainer = adsContainer,
                        shimmerContainer = null,
                        adNativeTag = screen,
                        itemAds = itemAds,
                        failCallback = failLoad,
                        layoutType = AdsLayoutType.NORMAL_LAYOUT,
                        trackingScreen =trackingScreen,
                        IkmWidgetAdLayout = adLayout,
                        callback = NativeAdsCallback(ikmWidgetAdView = ikmWidgetAdView, sourceType = 1 )
                    )
                }
            } catch (e: Exception) {
                failAction.invoke()
                AdsLogger.logDebug(msg = "IkmWidgetAdView loadNativeAds ," + e.stackTraceToString())
            }
        }
    }
}
