/*
 * Hosts the tabbed document lists on the main screen and loads every document once storage access
 * is granted. bindView builds a ViewPager2 of ListItemHomeFragment pages, links it to the tabs
 * through TabLayoutMediator and DocumentTabListener, and then calls loadDataOnPermissionGrant.
 * That method asks the activity-scoped MyDocumentViewModel to load documents, and it runs again
 * whenever a "reload_create" broadcast arrives; the receiver is registered in observeData and
 * removed in onDestroy. Purchase, ad-removal and permission events go out to every page through
 * listFragmentAdapter, while currentFm tracks the page on screen for tracking names and scrolling.
 */
package com.fendatec.wordoffice.business.main.document

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.fendatec.wordoffice.logging.Logger
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.fendatec.iap.AdsConstant
import com.google.ik_sdk.e.s2
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.base.BaseMainFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomPreviewDialog
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.business.main.document.viewholder.HomeDetailAdsViewHolder
import com.fendatec.wordoffice.common.ConstantKey
import com.fendatec.wordoffice.extension.getStringNonNull
import com.google.android.material.tabs.TabLayoutMediator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.fendatec.wordoffice.databinding.FragmentDocumentBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.officedocument.word.docx.document.viewer.R

class DocumentFragment() :
    BaseMainFragment<FragmentDocumentBinding>(R.layout.fragment_document) {

    /**
     * Scoped to the activity, so this fragment and any others in the same activity share one view
     * model instance.
     */
    private val documentViewModel: MyDocumentViewModel by activityViewModels()

    /**
     * The page on screen: first set to the first page in setupDocumentPages, then replaced by each
     * page-selected event. It stays null if that page is not a ListItemHomeFragment.
     */
    var currentFm: ListItemHomeFragment? = null

    init {
        // Sale screen display count, falling back to the "default" entry
        val saleScreenName = OfficeConfigAds.getInstance().mSaleScreenName
        try {
            OfficeConfigAds.getInstance().saleScreenData[saleScreenName]?.timesToShow
        } catch (e: Exception) {
            OfficeConfigAds.getInstance().saleScreenData["default"]?.timesToShow
        }
    }

    var skipTrackingFirstTime = true

    /**
     * Order matters: the pages and listFragmentAdapter must exist before
     * loadDataOnPermissionGrant, which reaches each page through the adapter.
     */
    override fun bindView() {
        // fragment_document also holds the older version's screen, whose pager would take the touches.
        mBinding?.root?.findViewById<View>(R.id.older_document_screen)?.gone()
        mBinding?.ivFilter?.setOnDelayClickListener(block = {
            showIap()
        })
        setupDocumentPages()
        mBinding?.vpDocument?.registerOnPageChangeCallback(object : OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentFm = listFragmentAdapter?.getChildAt(position) as? ListItemHomeFragment
            }
        })
        if (context != null) {
            loadDataOnPermissionGrant()
        }

        // Posted so the tab change runs on a later main-thread pass, after the pager has been
        // given its adapter in this method.
        mBinding?.root?.post {
            arguments?.let {
                if (it.containsKey(ConstantKey.INTENT_FILE_TYPE)) {
                    val openType = it.getString(ConstantKey.INTENT_FILE_TYPE)
                    if (!openType.isNullOrEmpty()) {
                        // Only two tests decide the page. For example, "application/pdf" lacks the
                        // Word marker and selects page 1, while a .docx type contains it and,
                        // lacking "application/pdf", selects page 2.
                        if (!openType.contains("vnd.openxmlformats-officedocument.word")) {
                            mBinding?.vpDocument?.currentItem = 1
                        } else if (!openType.contains("application/pdf")) {
                            mBinding?.vpDocument?.currentItem = 2
                        }
                    }
                }
            }
        }
    }

    /**
     * Safe to call repeatedly: it runs from bindView and from every "reload_create" broadcast, and
     * rechecks the permission each time.
     */
    fun loadDataOnPermissionGrant() {
        val isAllowPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            (ContextCompat.checkSelfPermission(
                context ?: OfficeApp.context(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(
                context ?: OfficeApp.context(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED))
        }
        if (isAllowPermission) {
            // Passes false to every page's updateLayoutPermission before loading starts.
            updateUIPermissionView(false)
            showLoading()
            context?.let {
                // The load is only started when a context exists; the shimmer on each page is
                // shown in the same block.
                documentViewModel.loadAllDocument2(it)
                listFragmentAdapter?.listFragment?.filterIsInstance<ListItemHomeFragment>()?.forEach {
                    it.mBinding?.shimmerLoading?.visible()
                }
            }
            mBinding?.frFloating?.visible()
        } else {
            // Without storage access, previews after loading a file are turned off, and the
            // floating frame and filter button are hidden.
            BottomPreviewDialog.allowShowAfterLoadingFile = false
            mBinding?.frFloating?.gone()
            mBinding?.ivFilter?.gone()
        }
    }

    private val broadcastCreateFile = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadDataOnPermissionGrant()
        }
    }

    override fun observeData() {
        documentViewModel.resetScreenShot()
        // RECEIVER_NOT_EXPORTED stops other apps from delivering this broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context?.registerReceiver(
                broadcastCreateFile,
                IntentFilter("reload_create"),
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context?.let {
                ContextCompat.registerReceiver(it, broadcastCreateFile, IntentFilter("reload_create"),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, matching the registration made in observeData.
        context?.unregisterReceiver(broadcastCreateFile)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        (parentFragment as? MainFragment)?.changeBottomView(false)
        val saleScreenName = OfficeConfigAds.getInstance().mSaleScreenName
        // With no sale name, control falls through and the flag below is set.
        if (saleScreenName != null) {
            if (saleScreenName == "black_friday" || saleScreenName == "christmas") {
                // The shared preference repository on Logger is created on first use here, so the
                // !! on the next line cannot see null.
                if (Logger.prefRepository == null) {
                    Logger.prefRepository = SharedPrefRepository()
                }
                val prefRepository = Logger.prefRepository!!
                val expireDate =
                    prefRepository.settingPref?.getLong(
                        prefRepository.keyExpiredSaleDate,
                        0L
                    ) ?: 0L
                // An expiry of 0 (never stored) or one still in the future returns early. For
                // example, an expiry one hour ago falls through and sets the flag.
                if (expireDate == 0L || expireDate > System.currentTimeMillis()) {
                    return
                }
            } else if (saleScreenName != "super_sale") {
                return
            }
        }
        if (!isUserCloseFloatingSale) {
            isUserCloseFloatingSale = true
        }
    }

    /**
     * Set to true by onResume once the sale checks pass, and by updatePurchaseSuccess for a listed
     * product.
     */
    var isUserCloseFloatingSale = false

    override fun trackingFragmentName(): String? {
        // Returns the name of the page on screen, or null before any page exists.
        return currentFm?.trackingFragmentName()
    }

    override fun updatePurchaseSuccess(sku: String) {
        // The SKU must appear in either the subscription list or the purchase list to set the
        // flag.
        if (AdsConstant.LIST_CONFIG_SUB.contains(sku) || AdsConstant.LIST_CONFIG_PUR.contains(sku)) {
            isUserCloseFloatingSale = true
        }
        listFragmentAdapter?.listFragment?.filterIsInstance<ListItemHomeFragment>()?.forEach {
        }
    }

    override fun updateRemoveAdsSuccess() {
        super.updateRemoveAdsSuccess()
        // Only the view holder at adapter position 2 of each page is checked. A row that is not
        // laid out has no holder and is skipped.
        listFragmentAdapter?.listFragment?.filterIsInstance<ListItemHomeFragment>()?.forEach {
            (it.documentListAdapter?.mRecyclerView?.findViewHolderForAdapterPosition(2))?.let { vh ->
                if (vh is HomeDetailAdsViewHolder) {
                    vh.handleHideAdsFromAdapter()
                }
            }
        }
        // The banner is hidden on every page, including pages that are off screen.
        listFragmentAdapter?.listFragment?.filterIsInstance<ListItemHomeFragment>()?.forEach {
            it.mBinding?.listItemBanner?.gone()
        }
    }

    fun updateUIPermissionView(isGranted: Boolean) {
        // Forwards the same flag to every page the adapter holds.
        listFragmentAdapter?.listFragment?.filterIsInstance<ListItemHomeFragment>()?.forEach {
            it.updateLayoutPermission(isGranted)
        }

    }

    var lastPosition = 0
    /**
     * Null until setupDocumentPages runs, so every use is null-safe.
     */
    var listFragmentAdapter: BaseFragmentStateAdapter? = null

    /**
     * The pages in the order of the main screen's document tabs: all, HWP (when enabled), PDF,
     * Word, Excel and slides, each under a tab whose text DocumentTabListener styles.
     */
    private fun setupDocumentPages() {
        val pages = mutableListOf<Pair<ListItemHomeFragment, Int>>(
            ListItemAllFragment() to R.string.all,
            ListItemPDFFragment() to R.string.pdf,
            ListItemWordFragment() to R.string.word,
            ListItemExcelFragment() to R.string.excel,
            ListItemSlideFragment() to R.string.slides
        )
        // Only a value of exactly Boolean true in the map adds the HWP page, inserted at index 1
        // so it follows All. Any other value, or none, leaves PDF at index 1.
        if (s2.j["enableHwp"] == true) {
            pages.add(1, ListItemHWPFragment() to R.string.hwp)
        }
        val adapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle).apply {
            pages.forEach { (page, title) -> addFragment(page, getStringNonNull(title)) }
        }
        listFragmentAdapter = adapter
        // The All page is recorded here so currentFm is set before any page change is reported.
        currentFm = pages.first().first
        // Without a binding the adapter is kept but never attached, and no tabs are built.
        val pager = mBinding?.vpDocument ?: return
        val tabs = mBinding?.tabDocument ?: return
        pager.adapter = adapter
        // The listener is added before attach, so the first tab's selection is styled. It relies
        // on the first child of each custom view being a TextView.
        tabs.addOnTabSelectedListener(DocumentTabListener(this))
        TabLayoutMediator(tabs, pager) { tab, position ->
            val customView = LayoutInflater.from(tabs.context).inflate(R.layout.item_tab_layout, null) as ViewGroup
            (customView.getChildAt(0) as TextView).text = adapter.listTitle[position]
            tab.customView = customView
        }.attach()
    }

    /**
     * The filter button opens the premium offer.
     */
    private fun showIap() {
        // Falls back to "DocumentFragment" when no page supplies a tracking name.
        baseActivity?.startPremium(trackingFragmentName() ?: "DocumentFragment")
    }

    /**
     * Brings the page shown back to its first document.
     */
    fun scrollToTop() {
        // Only the page on screen is scrolled; the other pages keep their positions.
        currentFm?.mBinding?.rvList?.scrollToPosition(0)
    }
}
