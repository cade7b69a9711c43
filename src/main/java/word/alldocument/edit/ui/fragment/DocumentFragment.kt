/*
 * Shows the document browser screen. It lists files only once storage access is granted, then
 * builds a tabbed pager with one ListItemFragment per file category. It also shows sale banners
 * and bouncing floating buttons when the user has no subscription. bindView wires the views and
 * ends with loadDataOnPermissionGrant, which, when access exists, asks the shared
 * MyDocumentViewModel to preload documents and calls setupPagerAdapter to create the tabs.
 * observeData registers five app-local receivers that react to created, deleted, restored and
 * favourited files and to a finished purchase, and onDestroy unregisters the same five.
 */
package word.alldocument.edit.ui.fragment

import android.Manifest
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import java.io.File
import word.alldocument.edit.App
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.base.BaseFragmentStateAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.isDocFile
import word.alldocument.edit.extension.isExcelFile
import word.alldocument.edit.extension.isOtherFile
import word.alldocument.edit.extension.isPdfFile
import word.alldocument.edit.extension.isSlideFile
import word.alldocument.edit.extension.listExtExcel
import word.alldocument.edit.extension.listExtHangul
import word.alldocument.edit.extension.listExtOther
import word.alldocument.edit.extension.listExtPdf
import word.alldocument.edit.extension.listExtSlide
import word.alldocument.edit.extension.listExtWord
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.dialog.EventNewYearDialog
import word.alldocument.edit.ui.dialog.EventSuperSaleDialog
import word.alldocument.edit.ui.dialog.EventXmasDialog
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * Passes R.layout.fragment_document to BaseFragment; bindView and observeData are overrides of its
 * hooks, and every tab fragment field below stays empty until setupPagerAdapter runs.
 */
class DocumentFragment : BaseFragment(R.layout.fragment_document) {

    /**
     * Scoped to the activity, so this is the same MyDocumentViewModel instance the host activity
     * and any sibling fragment using activityViewModels get.
     */
    val documentViewModel by activityViewModels<MyDocumentViewModel>()
    /**
     * Assigned only in setupPagerAdapter; broadcastRemoveAd checks isInitialized first, because a
     * purchase broadcast can arrive before access is granted and the pager exists.
     */
    private lateinit var listFragmentAdapter: BaseFragmentStateAdapter<ListItemFragment>

    /**
     * Null until setupPagerAdapter creates them, so broadcastDelete reaches these tabs through
     * safe calls and skips them before then.
     */
    private var allDocFragment: ListItemFragment? = null
    private var pdfFragment: ListItemFragment? = null
    private var docFragment: ListItemFragment? = null
    /**
     * Unlike its siblings this one is lateinit and is created on every setupPagerAdapter run, but
     * it becomes a page only when mEnableHwp is on, so users must check both isInitialized and
     * isAdded.
     */
    private lateinit var hwpFragment: ListItemFragment
    private var xlsFragment: ListItemFragment? = null
    private var pptFragment: ListItemFragment? = null
    private var txtFragment: ListItemFragment? = null

    /**
     * Wires every click, banner and animation on the screen and ends with the permission check, so
     * the tab pager is built from here whenever access is already granted.
     */
    override fun bindView() {
        // fragment_document also holds the app's document screen, under this one: only this screen's views show.
        listOf(R.id.tabDocument, R.id.vpDocument).forEach { requireView().findViewById<View>(it).gone() }
        // The permission request is delegated to MainActivity; this cast throws if the fragment is
        // hosted by any other activity.
        requireView().findViewById<TextView>(R.id.tv_grant_pms).setOnClickListener {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.requestFileAccessPermission()
        }
        // Tapping the filter icon hides it together with the activity's top and bottom filter
        // icons.
        requireView().findViewById<ImageView>(R.id.iv_filter).setOnClickListener {
            val act = activity
            act?.findViewById<ImageView>(R.id.iv_bottom_filter)?.gone()
            act?.findViewById<ImageView>(R.id.iv_top_filter)?.gone()
            requireView().findViewById<ImageView>(R.id.iv_filter).gone()
        }

        // This callback logs a generic document_action event; setupPagerAdapter registers a second
        // callback on the same pager, so a page change logs both. Selecting position 2, for
        // example, logs action_name open_tab_2.
        requireView().findViewById<ViewPager2>(R.id.vp_document).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val context = requireContext()
                val actionName = "open_tab_$position"
                // Any exception from analytics is printed and swallowed, so logging cannot break
                // paging.
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString("action_type", "action")
                    bundle.putString("action_name", actionName)
                    firebaseAnalytics.logEvent("document_action", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Posted so it runs after the next layout pass; if the fragment has lost its activity by
        // then the write is skipped, and apply() stores isFirstOpenApp=false asynchronously.
        requireView().findViewById<ImageView>(R.id.iv_filter).post {
            val sharedPref =
                activity?.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
                    ?: return@post
            with(sharedPref.edit()) {
                putBoolean("isFirstOpenApp", false)
                apply()
            }
        }

        // Super sale event
        if (!PurchaseAdLibrary.isEnableSub(requireContext()) && OfficeConfigAds.getInstance().superSaleDto?.isEnable == true) {
            // Shown only when there is no active subscription and the config holds a super sale
            // object with isEnable true; a null config object counts as disabled.
            requireView().findViewById<LinearLayout>(R.id.ln_banner_sale).visible()
            requireView().findViewById<LinearLayout>(R.id.ln_fab_sale_off).visible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.ln_banner_sale).gone()
            requireView().findViewById<LinearLayout>(R.id.ln_fab_sale_off).gone()
        }

        // The close buttons only hide their own view for this view's lifetime; a later bindView
        // shows them again if the conditions still hold.
        requireView().findViewById<ImageView>(R.id.iv_close_banner).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ln_banner_sale).gone()
        }
        requireView().findViewById<ImageView>(R.id.iv_sale_off_close).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ln_fab_sale_off).gone()
        }
        // Banner and floating button open the same dialog and differ only in the source tag passed
        // to it.
        requireView().findViewById<LinearLayout>(R.id.ln_banner_sale).setOnClickListener {
            activity?.let {
                EventSuperSaleDialog("super_sale_banner").createDialog(it, null).show()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ln_fab_sale_off).setOnClickListener {
            activity?.let {
                EventSuperSaleDialog("super_sale_fab").createDialog(it, null).show()
            }
        }

        // Bounce the floating button, then repeat after a delay
        val fabSaleOff = requireView().findViewById<LinearLayout>(R.id.ln_fab_sale_off)
        // Offsets are in pixels: the button drops 20 px and returns within each 1000 ms run.
        val animator = ObjectAnimator.ofFloat(fabSaleOff, View.TRANSLATION_Y, 0f, 20f, 0f)
        animator.duration = 1000L
        animator.repeatCount = 1
        // From the second round on, each cycle waits 2000 ms and then bounces for 2 s. This
        // restarts on every end, so it loops for as long as the button stays attached.
        animator.doOnEnd {
            // Checked before every restart so the loop ends once the button leaves the window.
            if (!fabSaleOff.isAttachedToWindow) return@doOnEnd
            // The first start has no delay; the delay set here applies to every later start.
            animator.startDelay = 2000L
            animator.start()
        }
        animator.start()

        // Christmas event
        if (!PurchaseAdLibrary.isEnableSub(requireContext()) && OfficeConfigAds.getInstance().xmasSaleDto?.isEnable == true) {
            // Same gating as the super sale: no subscription and an enabled xmas config object.
            requireView().findViewById<FrameLayout>(R.id.ln_banner_xmas).visible()
            requireView().findViewById<LinearLayout>(R.id.ln_fab_xmas).visible()
        } else {
            requireView().findViewById<FrameLayout>(R.id.ln_banner_xmas).gone()
            requireView().findViewById<LinearLayout>(R.id.ln_fab_xmas).gone()
        }

        requireView().findViewById<ImageView>(R.id.iv_close_banner_xmas).setOnClickListener {
            requireView().findViewById<FrameLayout>(R.id.ln_banner_xmas).gone()
        }
        requireView().findViewById<ImageView>(R.id.iv_xmas_close).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ln_fab_xmas).gone()
        }
        requireView().findViewById<FrameLayout>(R.id.ln_banner_xmas).setOnClickListener {
            activity?.let {
                EventXmasDialog("xmas_banner").createDialog(it, null).show()
            }
        }
        // Both the banner and the floating button pass the xmas_banner tag to the dialog.
        requireView().findViewById<LinearLayout>(R.id.ln_fab_xmas).setOnClickListener {
            activity?.let {
                EventXmasDialog("xmas_banner").createDialog(it, null).show()
            }
        }

        val lnFabXmas = requireView().findViewById<LinearLayout>(R.id.ln_fab_xmas)
        // Same endless bounce as the super sale button: two 1000 ms runs, then a 2000 ms pause
        // before each restart, stopping once the view is detached.
        val animatorXmas = ObjectAnimator.ofFloat(lnFabXmas, View.TRANSLATION_Y, 0f, 20f, 0f)
        animatorXmas.duration = 1000L
        animatorXmas.repeatCount = 1
        animatorXmas.doOnEnd {
            if (!lnFabXmas.isAttachedToWindow) return@doOnEnd
            animatorXmas.startDelay = 2000L
            animatorXmas.start()
        }
        animatorXmas.start()

        // New year event
        if (!PurchaseAdLibrary.isEnableSub(requireContext()) && OfficeConfigAds.getInstance().newYearSaleDto?.isEnable == true) {
            // Same gating again, read from the new year config object.
            requireView().findViewById<FrameLayout>(R.id.ln_banner_new_year).visible()
            requireView().findViewById<LinearLayout>(R.id.ln_fab_new_year).visible()
        } else {
            requireView().findViewById<FrameLayout>(R.id.ln_banner_new_year).gone()
            requireView().findViewById<LinearLayout>(R.id.ln_fab_new_year).gone()
        }

        requireView().findViewById<ImageView>(R.id.iv_close_banner_new_year).setOnClickListener {
            requireView().findViewById<FrameLayout>(R.id.ln_banner_new_year).gone()
        }
        requireView().findViewById<ImageView>(R.id.iv_new_year_close).setOnClickListener {
            requireView().findViewById<LinearLayout>(R.id.ln_fab_new_year).gone()
        }
        requireView().findViewById<FrameLayout>(R.id.ln_banner_new_year).setOnClickListener {
            activity?.let {
                EventNewYearDialog("new_year_banner").createDialog(it, null).show()
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ln_fab_new_year).setOnClickListener {
            activity?.let {
                EventNewYearDialog("new_year_banner").createDialog(it, null).show()
            }
        }

        val lnFabNewYear = requireView().findViewById<LinearLayout>(R.id.ln_fab_new_year)
        // Same bounce loop as the other two floating buttons, with its own attachment check.
        val animatorNewYear = ObjectAnimator.ofFloat(lnFabNewYear, View.TRANSLATION_Y, 0f, 20f, 0f)
        animatorNewYear.duration = 1000L
        animatorNewYear.repeatCount = 1
        animatorNewYear.doOnEnd {
            if (!lnFabNewYear.isAttachedToWindow) return@doOnEnd
            animatorNewYear.startDelay = 2000L
            animatorNewYear.start()
        }
        animatorNewYear.start()

        // Runs last so that every listener and banner is set before the permission state decides
        // which panels stay visible.
        loadDataOnPermissionGrant(requireContext())
    }

    /**
     * Rechecks access and preloads only when it is present: all-files access on Android R and
     * later, both storage runtime permissions below it. Nothing is requested here; without access
     * it does nothing.
     */
    private fun loadAllDocument() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                documentViewModel.preLoadAllDocument(requireContext())
            }
        } else {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // Keeps only permissions not yet granted, so an empty result means both are granted.
            val permissionsToRequest = permissions.filter {
                ContextCompat.checkSelfPermission(
                    requireActivity(),
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }
            if (permissionsToRequest.isEmpty()) {
                documentViewModel.preLoadAllDocument(requireContext())
            }
        }
    }

    /**
     * Toggles between the permission panel and the document content. With access it hides ln_pms,
     * preloads, builds the pager and shows the floating frames; without it, it shows ln_pms and
     * hides the loading bar, floating frame, filter icon and event frame. Each granted call builds
     * a new adapter and new tab fragments.
     */
    fun loadDataOnPermissionGrant(context: Context) {
        // On R and later only all-files access counts; every lookup here is null-safe, so missing
        // views or a missing activity are skipped instead of throwing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                // Looked up through the activity's window rather than this fragment's view.
                activity?.findViewById<ProgressBar>(R.id.loading_view)?.visible()
                view?.findViewById<LinearLayout>(R.id.ln_pms)?.gone()

                loadAllDocument()
                setupPagerAdapter()
                view?.findViewById<FrameLayout>(R.id.fr_floating)?.visible()
                view?.findViewById<FrameLayout>(R.id.fr_fab_event)?.visible()
            } else {
                view?.findViewById<LinearLayout>(R.id.ln_pms)?.visible()
                activity?.findViewById<ProgressBar>(R.id.loading_view)?.gone()
                view?.findViewById<FrameLayout>(R.id.fr_floating)?.gone()
                view?.findViewById<ImageView>(R.id.iv_filter)?.gone()
                view?.findViewById<FrameLayout>(R.id.fr_fab_event)?.gone()
            }
        } else {
            // Below R both read and write permissions must be granted; this branch uses
            // requireView and requireActivity, so it throws if called while the view or activity
            // is gone.
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            val permissionsToRequest = permissions.filter {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) != PackageManager.PERMISSION_GRANTED
            }
            if (permissionsToRequest.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ln_pms).gone()

                loadAllDocument()
                setupPagerAdapter()
                requireView().findViewById<FrameLayout>(R.id.fr_floating).visible()
                requireView().findViewById<FrameLayout>(R.id.fr_fab_event).visible()
            } else {
                requireView().findViewById<LinearLayout>(R.id.ln_pms).visible()
                requireActivity().findViewById<ProgressBar>(R.id.loading_view).gone()
                requireView().findViewById<FrameLayout>(R.id.fr_floating).gone()
                requireView().findViewById<ImageView>(R.id.iv_filter).gone()
                requireView().findViewById<FrameLayout>(R.id.fr_fab_event).gone()
            }
        }
    }

    /**
     * Receivers registered with RECEIVER_NOT_EXPORTED get broadcasts only from this app, not from
     * other apps. Each of the five registrations is paired with an unregister in onDestroy, so
     * observeData must have run before the fragment is destroyed.
     */
    override fun observeData() {
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastReload,
            IntentFilter("reload_create"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastDelete,
            IntentFilter("reload_delete"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastRestore,
            IntentFilter("trash_restore"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastFavourite,
            IntentFilter("reload_favourite"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            requireContext(),
            broadcastRemoveAd,
            IntentFilter("billing_success"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Observe the LiveData and save the state
        documentViewModel.allDocument.observe(this) {
            // The fragment itself is the lifecycle owner here, and each emitted list is handed
            // straight to saveStateDocument with the activity.
            documentViewModel.saveStateDocument(requireActivity(), it)
        }
    }

    /**
     * Handles reload_create: path and ext must both be present, type is optional. It reruns the
     * full preload, then shows a hint in the activity's tv_main_hint for five seconds.
     */
    private val broadcastReload = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val path = intent?.getStringExtra("path")
            val ext = intent?.getStringExtra("ext")
            val type = intent?.getStringExtra("type")
            if (path != null && ext != null) {
                // Falls back to App.context() when the receiver is called without a context.
                documentViewModel.preLoadAllDocument(context ?: App.context(), true)
                activity?.findViewById<TextView>(R.id.tv_main_hint)?.let { tvHint ->
                    tvHint.visible()
                    val file = File(path)
                    // The text is set only when the file exists on disk; otherwise the hint still
                    // becomes visible, keeping whatever text it held before.
                    if (file.exists()) {
                        // Only pdf_password gets its own message; ocr, scanner, save_as and any
                        // other or missing type all format the file name into _s_was_created.
                        if (type == "pdf_password") {
                            tvHint.text =
                                getString(R.string.create_a_password_protected_copy_of_s_file, file.name)
                        } else if (type == "ocr") {
                            tvHint.text = getString(R.string._s_was_created, file.name)
                        } else if (type == "scanner") {
                            tvHint.text = getString(R.string._s_was_created, file.name)
                        } else if (type == "save_as") {
                            tvHint.text = getString(R.string._s_was_created, file.name)
                        } else {
                            tvHint.text = getString(R.string._s_was_created, file.name)
                        }
                    }
                    // The 1000 ms ticks are ignored and only onFinish acts: a broadcast at t=0
                    // hides the hint at about t=5 s.
                    object : CountDownTimer(5000L, 1000L) {
                        override fun onTick(millisUntilFinished: Long) {

                        }

                        override fun onFinish() {
                            tvHint.gone()
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Handles reload_delete, which needs both path and ext: the path is removed from the view
     * model and from every tab's list, and tabs not yet created are skipped by the null checks.
     */
    private val broadcastDelete = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val path = intent?.getStringExtra("path")
            val ext = intent?.getStringExtra("ext")
            if (path != null && ext != null) {
                documentViewModel.removeDocument(requireContext(), path)
                allDocFragment?.removeItem(path)
                docFragment?.removeItem(path)
                // hwpFragment may be uninitialized before the pager is built, and with HWP
                // disabled it exists but was never added, so both checks are needed.
                if (this@DocumentFragment::hwpFragment.isInitialized && hwpFragment.isAdded) hwpFragment.removeItem(path)
                pdfFragment?.removeItem(path)
                pptFragment?.removeItem(path)
                xlsFragment?.removeItem(path)
                txtFragment?.removeItem(path)
            }
        }
    }

    /**
     * Handles trash_restore: only the path extra is required, and only the view model is told
     * about it.
     */
    private val broadcastRestore = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val path = intent?.getStringExtra("path")
            if (path != null) {
                documentViewModel.loadRestoreFile(path)
            }
        }
    }

    /**
     * Handles reload_favourite. A missing name becomes an empty string. Any non-empty name reloads
     * the combined favourite list, then the first category that matches, checked in the order doc,
     * pdf, slide, excel, other, reloads its own list, so at most one category reload happens.
     */
    private val broadcastFavourite = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                val nameFile = intent.getStringExtra("name") ?: ""
                if (nameFile.isNotEmpty()) {
                    documentViewModel.reloadAllFavourite()
                }
                if (nameFile.isDocFile()) {
                    documentViewModel.reloadFavourite(whoAreYou = ".doc")
                } else if (nameFile.isPdfFile()) {
                    documentViewModel.reloadFavourite(whoAreYou = ".pdf")
                } else if (nameFile.isSlideFile()) {
                    documentViewModel.reloadFavourite(whoAreYou = ".ppt")
                } else if (nameFile.isExcelFile()) {
                    documentViewModel.reloadFavourite(whoAreYou = ".xls")
                } else if (nameFile.isOtherFile()) {
                    documentViewModel.reloadFavourite(whoAreYou = ".txt")
                }
            }
        }
    }

    /**
     * Handles billing_success: if a subscription is now active the event frames are hidden, and
     * every added tab fragment is refreshed whether or not that check passed.
     */
    private val broadcastRemoveAd = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (PurchaseAdLibrary.isEnableSub(requireContext())) {
                requireView().findViewById<View>(R.id.fr_banner_event).gone()
                requireView().findViewById<View>(R.id.fr_fab_event).gone()
            }
            // Skipped entirely when the pager was never built, for example while access has not
            // been granted.
            if (this@DocumentFragment::listFragmentAdapter.isInitialized) {
                // Fragments that are not currently added are left untouched.
                listFragmentAdapter.listFragment.forEach {
                    if (it.isAdded) {
                        // View type 1 uses the list adapter and any other value the grid adapter.
                        // Either way the same three steps follow: drop every entry whose path is
                        // empty, turn off allowLoadAdmob on that adapter, then re-render with the
                        // current view type.
                        if (it.currentViewType == 1) {
                            it.listAdapter?.let { adapter ->
                                val list = it.dataList.filter { file ->
                                    file.path != ""
                                }.toMutableList()
                                it.dataList = list
                                adapter.allowLoadAdmob = false
                                it.handlerObserveData(it.currentViewType)
                            }
                        } else {
                            it.gridAdapter?.let { adapter ->
                                val list = it.dataList.filter { file ->
                                    file.path != ""
                                }.toMutableList()
                                it.dataList = list
                                adapter.allowLoadAdmob = false
                                it.handlerObserveData(it.currentViewType)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters all five receivers before the super call; unregisterReceiver throws for a
     * receiver that is not registered, so this relies on observeData having run.
     */
    override fun onDestroy() {
        requireContext().unregisterReceiver(broadcastReload)
        requireContext().unregisterReceiver(broadcastDelete)
        requireContext().unregisterReceiver(broadcastRestore)
        requireContext().unregisterReceiver(broadcastFavourite)
        requireContext().unregisterReceiver(broadcastRemoveAd)
        super.onDestroy()
    }

    /**
     * Page IDs name the category, not its position: HWP keeps ID 7 but sits fourth, after Word,
     * when mEnableHwp is on. With HWP on the order is All, PDF, Word, HWP, Excel, Slide, Text;
     * with it off Excel moves up to position 3.
     */
    private fun setupPagerAdapter() {
        listFragmentAdapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle)
        allDocFragment = ListItemFragment.newInstance(
            listOf("all")
        )
        // Only the All tab gets allowEventLoaded set.
        allDocFragment?.allowEventLoaded = true
        listFragmentAdapter.addFragment(1L, allDocFragment!!, getString(R.string.all))
        pdfFragment = ListItemFragment.newInstance(listExtPdf)
        listFragmentAdapter.addFragment(2L, pdfFragment!!, getString(R.string.pdf))
        docFragment = ListItemFragment.newInstance(listExtWord)
        listFragmentAdapter.addFragment(3L, docFragment!!, getString(R.string.word))
        hwpFragment = ListItemFragment.newInstance(listExtHangul)
        // hwpFragment is always created above, but it becomes a page only when HWP is enabled.
        if (OfficeConfigAds.getInstance().mEnableHwp) {
            listFragmentAdapter.addFragment(7L, hwpFragment, getString(R.string.hwp))
        }
        xlsFragment = ListItemFragment.newInstance(listExtExcel)
        listFragmentAdapter.addFragment(4L, xlsFragment!!, getString(R.string.excel))
        pptFragment = ListItemFragment.newInstance(listExtSlide)
        listFragmentAdapter.addFragment(5L, pptFragment!!, getString(R.string.slide))
        txtFragment = ListItemFragment.newInstance(listExtOther)
        listFragmentAdapter.addFragment(6L, txtFragment!!, getString(R.string.text))

        val vpDocument = requireView().findViewById<ViewPager2>(R.id.vp_document)
        vpDocument.adapter = listFragmentAdapter
        // With at most seven pages, a limit of 6 on each side keeps every tab's fragment alive
        // once created, so switching tabs does not rebuild them.
        vpDocument.offscreenPageLimit = 6
        vpDocument.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Marks only the page at the selected index as visible and every other page as
                // hidden.
                listFragmentAdapter.listFragment.forEachIndexed { index, fragment ->
                    fragment.fragmentVisible = index == position
                }
                // The names depend on mEnableHwp because the HWP page shifts later tabs: position
                // 4 is Excel with HWP on and PowerPoint without, and position 6 exists only with
                // HWP on.
                val actionName = when (position) {
                    0 -> "tab_file_all"
                    1 -> "tab_file_pdf"
                    2 -> "tab_file_word"
                    3 -> if (OfficeConfigAds.getInstance().mEnableHwp) "tab_file_hwp" else "tab_file_excel"
                    4 -> if (OfficeConfigAds.getInstance().mEnableHwp) "tab_file_excel" else "tab_file_powerpoint"
                    5 -> if (OfficeConfigAds.getInstance().mEnableHwp) "tab_file_powerpoint" else "tab_file_text"
                    6 -> "tab_file_text"
                    else -> "tab_file_unknown"
                }
                val context = requireContext()
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString("action_type", "action")
                    bundle.putString("action_name", actionName)
                    firebaseAnalytics.logEvent("screen_home_action", bundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })


        // Each tab gets a custom view inflated from item_tab_layout, whose first child must be a
        // TextView; it shows the title at the same index in listTitle.
        TabLayoutMediator(
            requireView().findViewById(R.id.tab_document),
            requireView().findViewById(R.id.vp_document)
        ) { tab, position ->
            val tabItem = LayoutInflater.from(requireContext()).inflate(R.layout.item_tab_layout, null)
            val tvTab: TextView = (tabItem as ViewGroup).getChildAt(0) as TextView
            tvTab.text = listFragmentAdapter.listTitle[position]
            // Position 0 starts blue because the selection listener is added after attach and so
            // misses the initial selection.
            if (position == 0) {
                val tvTab: TextView = tabItem.getChildAt(0) as TextView
                tvTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
            }
            tab.customView = tabItem
        }.attach()

        requireView().findViewById<TabLayout>(R.id.tab_document)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Selected tab text turns blue and unselected text returns to the text color; both
                // casts assume the mediator above set a custom view.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val tvTab: TextView =
                        (tab?.customView as ViewGroup).getChildAt(0) as TextView
                    tvTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val tvTab: TextView =
                        (tab?.customView as ViewGroup).getChildAt(0) as TextView
                    tvTab.setTextColor(ContextCompat.getColor(requireContext(), R.color.text))
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
    }

}
