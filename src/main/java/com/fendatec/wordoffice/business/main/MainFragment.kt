/*
 * Runs the home screen: a pager of four tab fragments switched from a bottom bar, a side drawer of
 * premium, cloud and settings entries, a strip of document-type tabs and a bottom banner ad.
 * bindView wires the pager, listeners and tabs, checks storage permission and shows a loading
 * state that observeData clears once the document view model's fileDataDump emits. The storage
 * check decides whether the file-manager snackbar shows and whether the tabs reload, and it also
 * gates creating a file from the create sheet. Purchase state toggles the premium entries and the
 * banner. Back closes the drawer first, then steps back in the storage tab, then leaves through an
 * interstitial.
 */
package com.fendatec.wordoffice.business.main

import com.fendatec.wordoffice.extension.getStringNonNull
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fendatec.wordoffice.logging.Logger
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.core.view.doOnPreDraw
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fendatec.wordoffice.business.intro.IntroActivity
import com.google.ik_sdk.config.SdkConfigCache
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseMainFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomCreateFileDialog
import com.fendatec.wordoffice.business.template.TemplateExcelFragment
import com.fendatec.wordoffice.business.template.TemplateSlideFragment
import com.fendatec.wordoffice.business.template.TemplateWordFragment
import com.fendatec.wordoffice.business.main.document.DocumentFragment
import com.fendatec.wordoffice.business.main.recent.RecentFragment
import com.fendatec.wordoffice.business.main.storage.StorageFragment
import com.fendatec.wordoffice.business.main.tool.ToolFragment
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.databinding.FragmentMainBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isResumeFromOpenAds
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.MyDocumentType
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.viewmodel.CloudViewModel
import com.fendatec.wordoffice.viewmodel.CustomConfigViewModel
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.launch
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Tabs are reached through the lazily created fragments below, so the pager and every method here
 * act on the same four instances.
 */
class MainFragment : BaseMainFragment<FragmentMainBinding>(R.layout.fragment_main) {

    internal val itemRecent = 1
    internal val itemStorage = 2
    internal val itemTool = 3
    /**
     * Created on first access; bindView adds it to the pager as page 0, and later calls such as
     * scrollToTop and updatePurchaseSuccess reach the same object.
     */
    val docFragment by lazy { DocumentFragment() }
    internal val recentFragment by lazy { RecentFragment() }
    val storageFragment by lazy { StorageFragment() }
    internal val toolFragment by lazy { ToolFragment() }
    /**
     * The document and cloud view models are scoped to the activity, so their state is shared with
     * other fragments of that activity; customConfigViewModel lives only as long as this fragment.
     */
    internal val documentViewModel by activityViewModels<MyDocumentViewModel>()
    internal val cloudViewModel by activityViewModels<CloudViewModel>()
    internal val customConfigViewModel by viewModels<CustomConfigViewModel>()

    var sharedPrefRepository: SharedPrefRepository? = null
    /**
     * Read by trackingFragmentName and onResume; while it is null, tracking falls back to the
     * fixed name "MainFragment".
     */
    var currentChildFm: BaseFragment<*>? = null
    /**
     * Holds the last create sheet shown, which is replaced on every tap of the create button.
     */
    var bottomCreateFileDialog: BottomCreateFileDialog? = null

    // region open doc file
    internal val openDocumentLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { }
    // endregion

    internal val playForwardSpeed = 1.5f
    internal val playBackwardSpeed = -999f
    /**
     * Starts at -1, which matches none of the pager positions 0 to 3.
     */
    internal var lastBottomItem = -1

    /**
     * Registered in observeData for the "reload_create" action and unregistered in onDestroy.
     */
    private val broadcastReload = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The tabs reload first, before the receiver's own handling of the new file.
            loadFileOnPermissionGranted()
            // The new file's own handling: added to the lists, named in the main screen's hint.
            BroadcastReloadReceiver(this@MainFragment, 0).onReceive(context, intent)
        }
    }

    /**
     * Registered for "show_rate" next to broadcastReload, so onDestroy can unregister both.
     */
    private val broadcastShowRating = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    internal var currentTrackingScreenName = ""

    /**
     * Called once the binding exists; the order matters, because showLoading here is undone only
     * by the fileDataDump collector that observeData starts.
     */
    override fun bindView() {
        // The four tabs in the pager; the bottom bar's items move it, and the page callback keeps
        // the toolbar, bottom bar and tracking in step.
        mBinding?.vpMain?.let { pager ->
            val pageAdapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle).apply {
                addFragment(docFragment, "")
                addFragment(recentFragment, "")
                addFragment(storageFragment, "")
                addFragment(toolFragment, "")
            }
            pager.adapter = pageAdapter
            // ViewPager2 keeps up to three pages on each side of the current one alive, so with
            // four pages none is ever destroyed while the pager lives.
            pager.offscreenPageLimit = 3
            pager.registerOnPageChangeCallback(MainPageChangeCallback(pageAdapter, this, pager))
            // Each bottom-bar item posts a runnable carrying its page position in the order added
            // above, from 0 for docFragment to 3 for toolFragment, so the page change runs after
            // the current click handling.
            mBinding?.bottomBar?.lnDoc?.setOnDelayClickListener { pager.post(MainFragmentPagerRunnable(pager, this, 0)) }
            mBinding?.bottomBar?.lnRecent?.setOnDelayClickListener { pager.post(MainFragmentPagerRunnable(pager, this, 1)) }
            mBinding?.bottomBar?.lnStorage?.setOnDelayClickListener { pager.post(MainFragmentPagerRunnable(pager, this, 2)) }
            mBinding?.bottomBar?.lnTool?.setOnDelayClickListener { pager.post(MainFragmentPagerRunnable(pager, this, 3)) }
        }
        mBinding?.bottomBar?.lottieCreate?.startAnimation(AnimationUtils.loadAnimation(context,R.anim.bounce))

        // shared repository is created once and reused
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        // Later reads go through this field, which points at the same shared instance as
        // Logger.prefRepository.
        sharedPrefRepository = checkNotNull(Logger.prefRepository)
        showLoading()

        // Makes the same storage request as the startup check below, but with true as the third
        // argument; the result still reaches handleRequestPms.
        mBinding?.snackbarFileManager?.btnGo?.setOnDelayClickListener {
            (activity as? MainActivity)?.userPerformActionStoragePms(
                trackingFragmentName(),
                1,
                true,
                ::handleRequestPms
            )
        }
        // Observed with the fragment as owner. Every non-null emission opens the intro again while
        // showOnBoarding is still true.
        customConfigViewModel.getDialogIntro().observe(this, {
            if (it != null) {
                if (sharedPrefRepository?.showOnBoarding() == true) {
                    // The intro's screen: IntroActivity hosts IntroFragment (this screen has no navigation graph).
                    startActivity(Intent(context, IntroActivity::class.java))
                }
            }
        })

        // The remove-ads flag goes in as packageCode and the purchase flag as purchaseApp;
        // checkUIPurchaseApp lets the purchase win when both are true.
        checkUIPurchaseApp(AdsConstant.isUserRemoveAds(), AdsConstant.isUserPurchaseApp())
        // The create sheet: its choices come back through onBottomCreateNewFileClick.
        mBinding?.bottomBar?.lottieCreate?.setOnDelayClickListener(action = { view ->
            bottomCreateFileDialog = BottomCreateFileDialog(view.context, MainFragmentCreateFileCallback(this))
            bottomCreateFileDialog?.show()
        })
        // The screens open in the activity's container (MainFragmentClickHandler, by click id):
        // this screen has no navigation graph.
        mBinding?.mainSlider?.lnSettingSlide?.setOnDelayClickListener(action = { view ->
            if (mBinding?.drawerList?.isDrawerOpen(GravityCompat.START) == true) mBinding?.drawerList?.closeDrawer(GravityCompat.START)
            MainFragmentClickHandler(this, 9).invoke(view)
        })
        mBinding?.toolBar?.btnSearch?.setOnDelayClickListener(action = { view ->
            MainFragmentClickHandler(this, 10).invoke(view)
        })
        // Only the first resumed tab, checked in this order, scrolls to the top. The button is
        // hidden in every case.
        mBinding?.ivBackToTop?.setOnDelayClickListener {
            when {
                docFragment.isResumed -> {
                    docFragment.scrollToTop()
                }

                recentFragment.isResumed -> {
                    recentFragment.scrollToTop()
                }

                storageFragment.isResumed -> {
                    storageFragment.scrollToTop()
                }

                toolFragment.isVisible -> {

                }
            }
            mBinding?.ivBackToTop?.visibility = View.GONE
        }
        // Hides the bottom bar while the drawer is fully open and shows it again once it has
        // closed.
        mBinding?.drawerList?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                changeBottomView(true)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                changeBottomView(false)
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
        mBinding?.toolBar?.ivMenuDrawer?.setOnDelayClickListener {
            mBinding?.drawerList?.openDrawer(GravityCompat.START)
        }

        // consumes touches so they don't reach the views behind the slider
        mBinding?.mainSlider?.lnSlider?.setOnClickListener { }
        mBinding?.toolBar?.btnPremium?.setOnDelayClickListener(action = { MainFragmentClickHandler(this, 13).invoke(it) })
        mBinding?.toolBar?.btnSort?.setOnDelayClickListener(action = { MainFragmentClickHandler(this, 14).invoke(it) })

        mBinding?.mainSlider?.lnPremium?.setOnDelayClickListener(action = { MainFragmentClickHandler(this, 3).invoke(it) })

        mBinding?.mainSlider?.lnRemoveAds?.setOnDelayClickListener(action = { MainFragmentClickHandler(this, 4).invoke(it) })

        mBinding?.mainSlider?.lnPremiumSlide?.setOnDelayClickListener(action = { MainFragmentClickHandler(this, 5).invoke(it) })

        // login fragment
        mBinding?.mainSlider?.lnCloudSlide?.setOnDelayClickListener(action = { view ->
            mBinding?.drawerList?.closeDrawer(GravityCompat.START)
            MainFragmentClickHandler(this, 6).invoke(view)
        })
        mBinding?.mainSlider?.lnCloudSlideBanner?.setOnDelayClickListener(action = { view ->
            mBinding?.drawerList?.closeDrawer(GravityCompat.START)
            MainFragmentClickHandler(this, 7).invoke(view)
        })
        mBinding?.mainSlider?.ivToLogin?.setOnDelayClickListener(action = { view ->
            mBinding?.drawerList?.closeDrawer(GravityCompat.START)
            MainFragmentClickHandler(this, 8).invoke(view)
        })

        // Formats welcome_user with the guest string; the text becomes null if the fragment has no
        // context.
        mBinding?.mainSlider?.tvWelcome?.text = context?.run {
            getString(
                R.string.welcome_user,
                context?.getString(R.string.guest)
            )
        }

        val context = context
        // From Android R the all-files-access grant decides the result. Below it, both the read
        // and the write storage permissions must be granted, so one without the other counts as
        // denied. onBottomCreateNewFileClick and onPermissionGrant repeat this same check.
        val isStorageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            // Falls back to the application context so the check still runs when the fragment is
            // detached.
            val permissionContext = context ?: OfficeApp.context()
            ContextCompat.checkSelfPermission(permissionContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(permissionContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        // Granted: the snackbar hides and the app-update check runs. Denied: the snackbar shows
        // and the activity requests storage access, with the result going to handleRequestPms.
        if (isStorageGranted) {
            setSnackBarFileManagerVisible(false)
            checkUpdateApp()
        } else {
            setSnackBarFileManagerVisible(true)
            (activity as? MainActivity)?.userPerformActionStoragePms(
                trackingFragmentName(),
                1,
                false,
                ::handleRequestPms
            )
        }

        //  setup tabLayout
        val listTab = mutableListOf(
            getStringNonNull(R.string.all),
            getStringNonNull(R.string.pdf),
            getStringNonNull(R.string.word),
            getStringNonNull(R.string.excel),
            getStringNonNull(R.string.slides))

        // When the remote flag is true, the extra tab goes in at index 1, which pushes pdf, word,
        // excel and slides one place right (six tabs instead of five).
        if (SdkConfigCache.configValues["enableHwp"] == true) {
            listTab.add(1, getStringNonNull(R.string.hwp))
        }
        // Each tab uses item_tab_layout, whose first child must be a TextView, or the casts throw
        // ClassCastException.
        mBinding?.tabDocumentFake?.apply {
            listTab.forEachIndexed { index, s ->
                val tab = this.newTab().setText(s)
                val customView = LayoutInflater.from(this.context).inflate(R.layout.item_tab_layout, null) as ViewGroup
                (customView.getChildAt(0) as TextView).text = s
                // Only the first tab, "all", starts bold, blue and selected; the other tabs keep
                // the layout's default style.
                if(index == 0 && this.context != null) {
                    val textView = customView.getChildAt(0) as TextView
                    textView.setTypeface(null, Typeface.BOLD)
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.blue))
                    tab.select()
                }
                tab.customView = customView
                this.addTab(tab)
            }
        }

        // Posted so the banner starts loading after the root view's current layout pass.
        mBinding?.root?.post { loadBaseBannerAds() }

        // Runs last in bindView, so at this point the remote config value decides the snackbar's
        // visibility, whatever the permission branch above set.
        mBinding?.snackbarFileManager?.root?.setVisible(
            IKSdkController.getRemoteConfigData()["flow_splash_hzl_config"]?.getBoolean() == true
        )
    }

    fun setSnackBarFileManagerVisible(visible: Boolean) {
        mBinding?.snackbarFileManager?.root?.apply {
            if (visible) visible() else gone()
        }
    }

    /**
     * Callback for the storage requests made from bindView and the snackbar button: a grant hides
     * the snackbar and reloads the tabs, a denial keeps the snackbar showing.
     */
    private fun handleRequestPms(granted: Boolean) {
        if (granted) {
            setSnackBarFileManagerVisible(false)
            loadFileOnPermissionGranted()
        } else {
            setSnackBarFileManagerVisible(true)
        }
    }

    /**
     * invokes when user picks a document type to create from the bottom create dialog
     */
    internal fun onBottomCreateNewFileClick(type: MyDocumentType) {
        // Wrapped in a lambda so it can run either at once or after a later permission grant.
        // Word, Excel and Slide each show an interstitial with the same placement name and then
        // add their template screen; any other type does nothing.
        val createFile = {
            when (type) {
                MyDocumentType.TYPE_WORD -> {
                    showInterAd("StartFromMainFragment") {
                        addFragment(TemplateWordFragment(), true)
                    }
                }

                MyDocumentType.TYPE_EXCEL -> {
                    showInterAd("StartFromMainFragment") {
                        addFragment(TemplateExcelFragment(), true)
                    }
                }

                MyDocumentType.TYPE_SLIDE -> {
                    showInterAd("StartFromMainFragment") {
                        addFragment(TemplateSlideFragment(), true)
                    }
                }

                else -> {}
            }
        }
        val context = context
        val isStorageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val permissionContext = context ?: OfficeApp.context()
            ContextCompat.checkSelfPermission(permissionContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(permissionContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        // Example: without storage access, a tap on Word first tracks the request click, then asks
        // for permission, and only on a grant reloads the tabs and opens the Word templates; a
        // denial leaves the snackbar up and creates nothing.
        if (isStorageGranted) {
            createFile()
        } else {
            CustomTracking.trackingScreenActive(this.context, trackingFragmentName(), "click_request_pms_storage")
            (activity as? MainActivity)?.userPerformActionStoragePms(trackingFragmentName(), 1, true) {
                if (it) {
                    setSnackBarFileManagerVisible(false)
                    loadFileOnPermissionGranted()
                    createFile()
                } else {
                    setSnackBarFileManagerVisible(true)
                }
            }
        }
    }

    /**
     * Logs a tracking event, then starts the SDK's app-update check with an empty callback, so its
     * outcome is not handled here.
     */
    fun checkUpdateApp() {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "check_update_app")
        IKSdkController.checkUpdateApp { }
    }

    /**
     * Receivers are registered only when a context exists. onDestroy unregisters both without
     * checking, and unregisterReceiver throws IllegalArgumentException for a receiver that was
     * never registered.
     */
    override fun observeData() {
        context?.let { context ->
            documentViewModel.clearFileDump(context)
            val broadcastReload = broadcastReload
            val broadcastShowRating = broadcastShowRating
            // From Android 13 (TIRAMISU) registerReceiver needs an explicit exported flag. Below
            // it, ContextCompat still applies the not-exported flag to "reload_create", while
            // "show_rate" is registered without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(broadcastReload, IntentFilter("reload_create"),
                    Context.RECEIVER_NOT_EXPORTED
                )
                context.registerReceiver(broadcastShowRating, IntentFilter("show_rate"),
                    Context.RECEIVER_EXPORTED
                )
            } else {
                ContextCompat.registerReceiver(context, broadcastReload, IntentFilter("reload_create"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
                context.registerReceiver(broadcastShowRating, IntentFilter("show_rate"))
            }
        }
        // Collects for as long as the fragment's lifecycle scope lives; every emission hides the
        // loading state shown in bindView.
        lifecycleScope.launch {
            documentViewModel.fileDataDump.collect {
                hideLoading()
            }
        }
        // Requests the active account before observing it, so the observer receives the result of
        // this call.
        cloudViewModel.getActiveAccount()
        observeActiveAccount()
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(broadcastReload)
        context?.unregisterReceiver(broadcastShowRating)
    }

    /**
     * Re-checks storage access and reloads only on a grant; when access is still missing it leaves
     * the snackbar as it is.
     */
    fun onPermissionGrant() {
        val context = context
        val isStorageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            val permissionContext = context ?: OfficeApp.context()
            ContextCompat.checkSelfPermission(permissionContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(permissionContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
        if (isStorageGranted) {
            setSnackBarFileManagerVisible(false)
            loadFileOnPermissionGranted()
        }
    }

    /**
     * invokes when call from activity handler back press btn
     */
    override fun handlerBackPress() {
        // When this screen is not the last visible fragment, the back press goes to that fragment
        // instead.
        val lastVisibleFragment = baseActivity?.getLastVisibleFragment()
        if (lastVisibleFragment is MainFragment) {
            // The order matters: close the drawer first, then let the storage tab step back
            // through its own navigation, and leave only after the back-app interstitial (the
            // exit listener asks first when the ad cannot show).
            if (mBinding?.drawerList?.isDrawerOpen(GravityCompat.START) == true) {
                mBinding?.drawerList?.closeDrawer(GravityCompat.START)
                return
            }
            // the pager keeps every tab's view attached: only the tab shown is resumed
            if (storageFragment.isResumed) {
                /* pass back button event to storage fragment
                 */
                storageFragment.handlerBackPress()
                return
            }
            showInterAdBackApp(MainFragmentAdListener(this, 1))
        } else {
            lastVisibleFragment?.handlerBackPress()
        }
    }

    /**
     * update ui when user has purchased success
     */
    override fun updatePurchaseSuccess(productId: String) {
        // Every tab hears of the purchase first, and then this screen's own premium and banner
        // views are updated.
        docFragment.updatePurchaseSuccess(productId)
        storageFragment.updatePurchaseSuccess(productId)
        recentFragment.updatePurchaseSuccess(productId)
        toolFragment.updatePurchaseSuccess(productId)

        // purchaseApp is true for a product in either the one-time or the subscription list;
        // packageCode is true for a product in the remove-ads list.
        this.checkUIPurchaseApp(
            packageCode = AdsConstant.listPackageRemoveAds.contains(productId),
            purchaseApp = AdsConstant.LIST_CONFIG_PUR.contains(
                productId
            ) || AdsConstant.LIST_CONFIG_SUB.contains(
                productId
            )
        )
    }

    /**
     * Three states. With purchaseApp, every premium entry and the banner hide. With packageCode
     * only, the premium entries stay and only the remove-ads entry and the banner hide. With
     * neither, everything shows.
     */
    fun checkUIPurchaseApp(packageCode: Boolean, purchaseApp: Boolean) {
        if (purchaseApp) {
            mBinding?.toolBar?.btnPremium?.gone()
            mBinding?.mainSlider?.lnPremium?.gone()
            mBinding?.mainSlider?.lnPremiumSlide?.gone()
            mBinding?.mainSlider?.lnRemoveAds?.gone()
            nativeScreenLayout()?.gone()
        } else if (packageCode) {
            mBinding?.toolBar?.btnPremium?.visible()
            mBinding?.mainSlider?.lnPremium?.visible()
            mBinding?.mainSlider?.lnPremiumSlide?.visible()
            mBinding?.mainSlider?.lnRemoveAds?.gone()
            nativeScreenLayout()?.gone()
        } else {
            mBinding?.toolBar?.btnPremium?.visible()
            mBinding?.mainSlider?.lnPremium?.visible()
            mBinding?.mainSlider?.lnPremiumSlide?.visible()
            mBinding?.mainSlider?.lnRemoveAds?.visible()
            nativeScreenLayout()?.visible()
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipped when the fragment is hidden or ads are removed. A resume caused by an open-app
        // ad consumes the flag once and reloads nothing.
        if (isVisible && !AdsConstant.isUserRemoveAds()) {
            if (isResumeFromOpenAds.get()) {
                isResumeFromOpenAds.set(false)
            } else {
                (currentChildFm as? DocumentFragment)?.currentFm?.documentListAdapter?.handleLoadInListAds(false)
                nativeScreenLayout()?.let {
                    it.visible()
                    // Reloads when the banner has not loaded yet or is still loading; a banner
                    // that has already loaded stays as it is.
                    if (!it.isIkmLoadSuccess || it.isIkmWidgetLoading) {
                        loadBaseBannerAds()
                    }
                }
            }
        }
    }

    override fun loadBaseBannerAds() {
        // The session count is 1 when there is no repository, 0 when its settings prefs are
        // missing, and otherwise the stored value with a default of 0.
        val inAppSession = sharedPrefRepository?.let { it.settingPref?.getInt("keyInAppSession", 0) ?: 0 } ?: 1
        // The remote threshold defaults to 1 when it is absent. Example: a stored session of 0
        // against the default threshold of 1 hides the banner, and a session of 2 shows it.
        val isShow = inAppSession.toLong() >= (IKSdkController.getRemoteConfigData()["show_ads_session_config"]?.getLong() ?: 1L)
        if (isShow) {
            // A banner that already loaded is kept rather than requested again.
            if (nativeScreenLayout()?.isIkmLoadSuccess == true) {
                return
            }
            nativeScreenLayout()?.visible()
            // A banner that fails to show is hidden (showWidgetAd).
            nativeScreenLayout()?.let { showWidgetAd(it, nativeScreenName()) }
        } else {
            nativeScreenLayout()?.gone()
        }
    }

    /**
     * @return [IkmWidgetAdView] banner ad view of the main screen
     */
    override fun nativeScreenLayout(): IkmWidgetAdView? = mBinding?.layoutBanner

    /**
     * name screen app tracking
     */
    override fun trackingFragmentName(): String = currentChildFm?.trackingFragmentName() ?: "MainFragment"

    /**
     * name screen ads config
     */
    override fun nativeScreenName(): String = "main_bottom"

    override fun statusBarColor(): Int? = ResourcesCompat.getColor(resources, R.color.bg_home, null)

    override fun statusBarIconIsDark(): Boolean = true

    /**
     * reload child fragment data once storage permission is granted
     */
    fun loadFileOnPermissionGranted() {
        // Does nothing without a context, and skips any tab not yet added, since its views and
        // data sources are not ready.
        context?.run {
            if(docFragment.isAdded) {
                docFragment.loadDataOnPermissionGrant()
            }
            if (recentFragment.isAdded) {
                val fragment = recentFragment
                // The recent tab shows its loading state on its next view message and starts
                // loading just before its next draw, so the spinner is on screen while data loads.
                // A null view skips both steps.
                fragment.view?.post {
                    fragment.showLoading()
                    fragment.view?.doOnPreDraw {
                        fragment.loadData()
                    }
                }
            }
            if (storageFragment.isAdded) {
                storageFragment.loadPermissionData()
            }
        }
    }

    /**
     * control visible of main bottom ui
     */
    fun changeBottomView(hide: Boolean) {
        // Used by the drawer listener; hide is true while the drawer is open.
        mBinding?.bottomBar?.lnBottomBar?.setVisible(!hide)
    }
}
