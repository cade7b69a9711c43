/*
 * Shows one document in an editor screen: it builds a document view from the launching intent's
 * data and sets up the toolbars, the bottom feature bar and the tabbed bottom edit panels, then
 * moves between read, edit, full-screen and search states. Calls from the bottom panels arrive
 * through the listener interfaces and go to mDocumentView. A paid feature is stored in
 * pendingPremiumTask and runs at once for a free user, or later through the reward, purchase or
 * premium-screen callbacks. Saving and sharing check storage access before they save in place,
 * save as, export or convert. The intent extras open_type and open_document_from set the screen's
 * mode, its tracking names and its exit path.
 */
package com.fendatec.editor.activity

import android.annotation.SuppressLint
import android.provider.Settings
import com.fendatec.editor.utils.OpenEditType
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.fendatec.wordoffice.logging.Logger
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.fendatec.wordoffice.repository.PremiumRepository
import androidx.fragment.app.activityViewModels
import com.fendatec.editor.convert.ConvertFormat
import com.fendatec.editor.convert.ui.ConvertFragment
import com.fendatec.editor.convert.ui.ConvertViewModel
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.artifex.solib.ArDkLib
import com.artifex.solib.FileUtils
import com.artifex.solib.SODoc
import com.artifex.sonui.editor.DocumentListener
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.DocumentViewFactory
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.editor.DocumentViewPdf
import com.artifex.sonui.editor.DocumentViewPpt
import com.artifex.sonui.editor.DocumentViewXls
import com.artifex.sonui.editor.Utilities
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.ik_sdk.e.s2
import com.fendatec.editor.bottom.BaseBottomFragment
import com.fendatec.editor.bottom.BottomPageFragment
import com.fendatec.editor.bottom.ai.BottomAiFragment
import com.fendatec.editor.bottom.listener.BottomAnnotateListener
import com.fendatec.editor.bottom.listener.BottomEditListener
import com.fendatec.editor.bottom.listener.BottomFileListener
import com.fendatec.editor.bottom.listener.BottomFileListener.SaveAction
import com.fendatec.editor.bottom.listener.BottomFindListener
import com.fendatec.editor.bottom.listener.BottomPageListener
import com.fendatec.editor.bottom.viewholder.FontSizeAdapter
import com.fendatec.editor.dialog.DocumentAuthorDialog
import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.editor.dialog.OptionEditBottomSheet
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.editor.dialog.RewardDialog
import com.fendatec.editor.save.DocSaveAsFragment
import com.fendatec.editor.save.DocSaveAsPDFFragment
import com.fendatec.iap.AdsConstant
import com.fendatec.openai.OfficeChatAIViewModel
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.base.BaseFragmentStateAdapter
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.CastTutorialDialog
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.fendatec.wordoffice.extension.collapseBigBanner
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.setCustomEnable
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.repository.StorageRepository
import com.fendatec.wordoffice.utility.DeviceUtils
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.fendatec.wordoffice.utility.PermissionUtils
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.fendatec.wordoffice.viewmodel.UserViewModel
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Subclasses per format override the colour, short-bar and tutorial hooks; canEditContent,
 * isUserAllowToSave and allowLoadReward decide by type checks on this instance.
 */
@SuppressLint("NotifyDataSetChanged")
open class DocEditorFragment : BaseFragment<ActivityEditDocumentBinding>(R.layout.activity_edit_document),
    BottomEditListener,
    BottomFileListener,
    BottomPageListener,
    BottomFindListener,
    BottomAnnotateListener {

    /**
     * Registered in bindView. When the user grants the permission it asks for, it starts an image
     * capture through startCameraLauncher, which stays null unless onCreate registered it.
     */
    var cameraPmsLauncher: ActivityResultLauncher<String>? = null

    /**
     * Dismissed by onConfigurationChanged if it is showing when the orientation changes.
     */
    var castTutorialDialog: CastTutorialDialog? = null

    /** The cast button's display listener, registered by its latest tap. */
    var castDisplayListener: DisplayManager.DisplayListener? = null

    /**
     * Updated by the page change listener that startDocumentView installs.
     */
    var currentPage: Int = 0

    /**
     * Makes onDocLoadError send its open-file error event only once for this fragment.
     */
    var firstTimeSetup: Boolean = false

    var isBackEventSetup: Boolean = false

    /**
     * Set by setupBottomEditTab, so openEditMode builds the tabs only on the first entry into edit
     * mode.
     */
    var isBottomEditTabAdded: Boolean = false

    /**
     * Set true by onDocCompleted and false by onDocLoadError.
     */
    var isDocOpenSuccess: Boolean = false

    /**
     * Set by toFullScreen and cleared by hideFullScreen; goBackAction checks it before anything
     * else.
     */
    var isFullScreen: Boolean = false

    /**
     * True between openEditMode and closeEditMode. goBackAction uses it to choose which save
     * dialog to show and whether leaving first closes edit mode.
     */
    var isLegalEditMode: Boolean = false

    /**
     * hideSearchToolbar does its work only while this is true, and clears it.
     */
    var isSearchActive: Boolean = false

    /**
     * Set by updatePurchaseSuccess for a known product id; userType then reports "purchase".
     */
    var isUserJustPurchase: Boolean = false

    /**
     * Kept across recreation under the key "isUserRewarded" in onCreate and onSaveInstanceState.
     * It is set by the RewardDialog callback and is one of the three ways isUserFreeToEdit becomes
     * true.
     */
    var isUserRewarded: Boolean = false

    /**
     * Created in bindView on the child fragment manager and given to the edit pager in
     * setupBottomEditTab. updateUI and updateUIPremium cast each of its fragments to
     * BaseBottomFragment.
     */
    var listFragmentAdapter: BaseFragmentStateAdapter? = null

    /**
     * Null until setupDocumentView runs from bindView; every use goes through ?., so calls made
     * before then do nothing.
     */
    var mDocumentView: DocumentView? = null

    /**
     * Cached file path; once set, userFilePath returns it instead of reading the intent again.
     */
    var newUserPath: String? = null

    /**
     * The feature action waiting behind the paywall. Each gated handler overwrites it, so only the
     * latest request survives. The reward and purchase paths run it and then clear it.
     */
    var pendingPremiumTask: (() -> Unit)? = null

    /**
     * Set by the first onPageLoaded callback.
     */
    var somePagesLoaded: Boolean = false

    /**
     * Registered on the host activity in onCreate, only for fragments where canEditContent is
     * true.
     */
    var startCameraLauncher: ActivityResultLauncher<Intent>? = null
    var startImageLauncher: ActivityResultLauncher<Intent>? = null

    private val userViewModel: UserViewModel by viewModels()

    /**
     * Holds currentDocument for the option sheet and clears the file dump when the screen quits or
     * is destroyed.
     */
    internal val documentViewModel: MyDocumentViewModel by viewModels()

    private val offiChatViewModel: OfficeChatAIViewModel by activityViewModels()

    /** Shared with ConvertFragment, which shows the conversion that openConvertTo starts. */
    private val convertViewModel: ConvertViewModel by activityViewModels()

    /** Set before prefinishDocView when leaving should go through the interstitial. */
    var needShowAd: Boolean = false

    // for pdf
    var mOriginalScale = -1f

    /**
     * True while the tabbed panels are hidden and the short bar for the document type shows
     * instead; goBackAction expands nothing but collapses while it is false.
     */
    var isBottomCollapse: Boolean = true

    /** The slide list is open over the document (slide editor). */
    var bigScreen: Boolean = false

    /** The format panel was opened from a short bar. */
    var firstClickFormat: Boolean = false

    /** Id of the short bar that opened the panel now showing. */
    var fragmentTypeAfter: Int = 0

    /** Hides the panels over the bottom edit bar: format panel, slide list and custom list. */
    fun hideBottomUI() {
        hideBottomFormat()
        hideBottomEdit()
        hideBottomAction()
    }

    fun showBottomFormatUI() {
        mBinding?.bottomFormat?.root?.visible()
    }

    fun hideBottomFormat() {
        mBinding?.bottomFormat?.root?.gone()
    }

    /** Closes the slide list and the document's page list. */
    fun hideBottomEdit() {
        // Cleared here but not set by showBottomSlide, so whoever opens the slide list sets
        // bigScreen.
        bigScreen = false
        mBinding?.bgSlideRcv?.gone()
        mDocumentView?.hidePageList()
    }

    /**
     * Reverse of hideBottomEdit, except that bigScreen is left alone.
     */
    fun showBottomSlide() {
        mBinding?.bgSlideRcv?.visible()
        mDocumentView?.showPageList()
    }

    /**
     * Runs actionAfterAds once the interstitial of actionScreen has closed (true) or could not
     * show (false).
     */
    fun showInterAdsReadFileScript(actionScreen: String = "read_file", actionAfterAds: (Boolean) -> Unit) {
        // onAdsShowed does nothing, so actionAfterAds runs exactly once: when the ad is dismissed
        // or when it fails to show.
        showInterAd(object : IKShowAdListener {
            override fun onAdsDismiss() = actionAfterAds(true)
            override fun onAdsShowed() {}
            override fun onAdsShowFail(error: IKAdError) = actionAfterAds(false)
        }, actionScreen)
    }

    /**
     * Drops the dismissed flag and uses the default placement "read_file".
     */
    fun showInterAdsReadFileScript(actionAfterAds: () -> Unit) =
        showInterAdsReadFileScript { _ -> actionAfterAds() }

    /** Closes the custom list (colours, shapes) of the bottom edit bar. */
    fun hideBottomAction() {
        mBinding?.bottomEdit?.bottomEditCustomList?.root?.gone()
    }

    val imageCallback = ActivityResultCallback<ActivityResult> { }
    val cameraCallback = ActivityResultCallback<ActivityResult> { }

    companion object {
        const val TAG = "DocEditorFragment"

        /**
         * Reads the tutorial-shown flag from shared preferences and creates the shared repository
         * on Logger the first time. It returns false when settingPref is null.
         */
        @JvmStatic
        fun hasShowTutorial(): Boolean {
            if (Logger.prefRepository == null) {
                Logger.prefRepository = SharedPrefRepository()
            }
            val prefRepository = Logger.prefRepository!!
            return prefRepository.settingPref?.getBoolean(prefRepository.hasTutorialShow, false) ?: false
        }
    }

    /**
     * Tracks the chosen mode by its lowercase name before the gate. When s2.j["enableAi"] is not
     * true, every mode just shows the coming-soon toast. Otherwise ordinals 3 to 5 show the toast,
     * and an ordinal outside 1 to 5 shows it and then throws InvalidLaunchModeException. For
     * example, btnCheckSpelling passes ordinal 4, which ends at the toast.
     */
    internal fun handleUserSelect(mode: BottomAiFragment.LaunchMode) {
        trackingScreenActive(context, trackingFragmentName(), mode.name.lowercase(Locale.ROOT))
        if (s2.j["enableAi"] == true) {
            when (mode.ordinal) {
                1, 2 -> {
                }

                3, 4, 5 -> {
                    Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
                }

                else -> {
                    Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
                    throw BottomAiFragment.InvalidLaunchModeException(mode.toString())
                }
            }
        } else {
            Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
        }
    }

    override fun bindView() {
        onStackChange()
        // newUserPath is still null here, so this stores the intent data path (or "unknown"). From
        // then on userFilePath returns this cached value.
        newUserPath = this.userFilePath
        // The option sheet's actions work on the document open here.
        documentViewModel.currentDocument.value = StorageRepository.parseDocument(File(userFilePath))
        // The permission result arrives on this callback; a denial does nothing.
        cameraPmsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    startCameraLauncher?.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
                }
            }

        listFragmentAdapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle)

        // The banner is made invisible rather than gone, so its space stays reserved until
        // loadBaseBannerAds makes it visible or hides it.
        mBinding?.toolbarFxLayout?.gone()
        nativeScreenLayout()?.invisible()

        mBinding?.apply {
            tvToolbarName.text = getFileName()
            btnToolbarBack.setOnWaitClickListener { goBackAction() }
            btnToolbarFullScreen.setOnWaitClickListener { toFullScreen() }
            btnToolbarEdit.setOnWaitClickListener { openEditMode() }
            root.findViewById<View>(R.id.btnToolbarOption).setOnWaitClickListener { openOptionSheet() }

            // Hidden for subclasses where isUserAllowToSave is false.
            btnToolbarSave.setVisible(isUserAllowToSave())
            // values()[0] is ordinal 0, which handlerSaveFile treats as saving in place.
            // Reordering SaveAction changes what this button does.
            btnToolbarSave.setOnWaitClickListener { onSaveAction(SaveAction.values()[0]) }
        }

        mBinding?.toolbarEdit?.apply {
            btnEditToolbarTutorial.gone()

            btnEditToolbarClose.setOnWaitClickListener { goBackAction() }
            btnEditToolbarUndo.setOnWaitClickListener {
                mDocumentView?.undo()
                updateUI()
            }
            btnEditToolbarRedo.setOnWaitClickListener {
                mDocumentView?.redo()
                updateUI()
            }
            btnEditToolbarTutorial.setOnWaitClickListener { }
            btnDone.setOnWaitClickListener { closeEditMode() }
        }

        mBinding?.bottomFeature?.apply {
            btnGoToPage.setOnWaitClickListener { onGoToPage() }
            btnScreenMirror.setOnWaitClickListener { openSystemCastActivity() }
            btnShare.setOnWaitClickListener { onShare() }
            // The AI entry shows only when s2.j["enableTestAi"] is true; tapping it opens the AI
            // option panel.
            btnOfficeAi.setVisible(s2.j["enableTestAi"] == true)
            btnOfficeAi.setOnWaitClickListener { mBinding?.bottomAiOption?.root?.visible() }
        }

        mBinding?.bottomAiOption?.apply {
            // The four buttons pass ordinals 1 to 4, which handleUserSelect's when matches by
            // number, so reordering LaunchMode changes what each button does.
            btnAiChat.setOnWaitClickListener { handleUserSelect(BottomAiFragment.LaunchMode.values()[1]) }
            btnSummary.setOnWaitClickListener { handleUserSelect(BottomAiFragment.LaunchMode.values()[2]) }
            btnTranslate.setOnWaitClickListener { handleUserSelect(BottomAiFragment.LaunchMode.values()[3]) }
            btnCheckSpelling.setOnWaitClickListener { handleUserSelect(BottomAiFragment.LaunchMode.values()[4]) }
            btnClose.setOnWaitClickListener { mBinding?.bottomAiOption?.root?.gone() }
        }

        // false means startDocumentView is posted with no delay.
        setupDocumentView(false)

        val mColorMain = mainColorFilter()

        mBinding?.toolbarLayout?.setBackgroundColor(mColorMain)

        mBinding?.bottomEdit?.btnEditCollapse?.setColorFilter(mColorMain)
        mBinding?.bottomEdit?.bottomEditTabLayout?.setSelectedTabIndicatorColor(mColorMain)
        mBinding?.bottomEdit?.bottomEditTabLayout?.setTabTextColors(
            ContextCompat.getColor(nonNullContext, R.color.text_444),
            mColorMain
        )

        mBinding?.pageDisplay?.setOnWaitClickListener { onGoToPage() }

        // Opening the keyboard collapses the bottom edit panels so they do not cover the text
        // being typed.
        baseActivity?.keyboardShowCallback = {
            collapseBottomEditView()
        }

        // Ordinals 1 and 2 are the two convert previews, going by trackingFragmentName, and are
        // locked to portrait; every other type may rotate.
        when (getOpenType().ordinal) {
            1, 2 -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            else -> activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun observeData() {
    }

    /** The option sheet (rename, shortcut, info, delete, merge) on the document open here. */
    private fun openOptionSheet() {
        // Nothing opens if parseDocument in bindView gave no document.
        val document = documentViewModel.currentDocument.value ?: return
        OptionEditBottomSheet(documentViewModel, nonNullContext).apply {
            optionClickListener = ActionOptionListener(this@DocEditorFragment, document)
        }.show()
    }

    open fun canEditContent(): Boolean {
        // True for ExcelEditorFragment and its subclasses; it decides in onCreate whether the
        // image and camera launchers are registered.
        return this is ExcelEditorFragment
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle, as on first creation, counts as not rewarded.
        this.isUserRewarded = savedInstanceState?.getBoolean("isUserRewarded", false) ?: false

        if (canEditContent()) {
            val mContext = context
            Utilities.registerGetContentLauncher(mContext)
            try {
                // Registration needs a ComponentActivity; with any other context both launchers
                // stay null, and launches through ?. then do nothing.
                if (mContext is ComponentActivity) {
                    // create new launcher if not exist
                    if (startCameraLauncher == null) startCameraLauncher =
                        mContext.registerForActivityResult(
                            ActivityResultContracts.StartActivityForResult(),
                            cameraCallback
                        )
                    if (startImageLauncher == null) startImageLauncher =
                        mContext.registerForActivityResult(
                            ActivityResultContracts.StartActivityForResult(),
                            imageCallback
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same key that onCreate reads back.
        outState.putBoolean("isUserRewarded", this.isUserRewarded)
    }

    open fun allowLoadReward(): Boolean {
        // False only for LordedorEditorFragment and its subclasses.
        return this !is LordedorEditorFragment
    }

    /**
     * The file dump is cleared and the cast button's display listener released before
     * super.onDestroy(), both skipped when there is no context.
     */
    final override fun onDestroy() {
        context?.let { documentViewModel.clearFileDump(it) }
        castDisplayListener?.let { (context?.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)?.unregisterDisplayListener(it) }
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        IKSdkOptions.c = true
    }

    fun getFileName(): String {
        // Takes the name from the intent's data URI; setupDocumentView passes the same name to
        // DocumentViewFactory to choose the view type.
        return FileUtils.fileNameFromUri(context, activity?.intent?.data)
    }

    /**
     * The property would otherwise compile to a getter named getFileName, which clashes with the
     * function above on the JVM.
     */
    @get:JvmName("fileNameValue")
    val fileName: String get() = getFileName()

    open fun isUserAllowToSave(): Boolean {
        // Hides the toolbar save button for LordedorEditorFragment and its subclasses.
        return this !is LordedorEditorFragment
    }

    fun isUserFreeToEdit(): Boolean {
        // A user who bought the app, one who was rewarded, or a file opened with the type at
        // ordinal 0 never reaches the paywall; each gated handler runs pendingPremiumTask at once
        // when this is true.
        return AdsConstant.isUserPurchaseApp() || isUserRewarded || getOpenType().ordinal == 0
    }

    final override fun addFragment(fragment: BaseFragment<*>?, allowBack: Boolean) {
        // Collapses the big banner before a child screen is pushed over the editor.
        collapseBigBanner()
        super.addFragment(fragment, allowBack)
    }

    final override fun statusBarColor(): Int? {
        // The status bar takes the same colour as the toolbar, from mainColorFilter.
        return mainColorFilter()
    }

    final override fun statusBarIconIsDark(): Boolean {
        return false
    }

    open fun mainColorFilterId(): Int {
        // Subclasses return their own colour; mainColorFilter resolves it, and bindView applies it
        // to the toolbar, collapse icon and tabs.
        return R.color.color_doc_toolbar
    }

    open fun mainColorFilter(): Int {
        return ContextCompat.getColor(nonNullContext, mainColorFilterId())
    }

    open fun mainPressBackground(): Int {
        return R.drawable.r0_edit_selection
    }

    open fun mainPressSquare(): Int {
        return R.drawable.r8_edit_selection
    }

    open fun mainConvertBackground(): Int {
        return R.drawable.r4_blue_press
    }

    open fun mainCheckedBackground(): Int {
        return R.drawable.r8_switch_track
    }

    open fun rippleToolbarColor(): Int {
        return R.drawable.bg_ripple_icon_word
    }

    /**
     * Ordinals 1 and 2 get separate screen names; onDocLoadCompleted treats the same two ordinals
     * as the PDF-convert and text-extract previews.
     */
    override fun trackingFragmentName(): String {
        return when (getOpenType().ordinal) {
            1 -> "ConvertPDFPreviewFm"
            2 -> "ConvertDOCPreviewFm"
            else -> "DocEditorFm"
        }
    }

    fun collapseBottomEditView() {
        // Hides the tabs, the pager and the custom panel, then shows the one short bar that
        // matches the document view's class. A view of none of these four classes shows no short
        // bar.
        isBottomCollapse = true

        mBinding?.bottomEdit?.bottomEditTabLayout?.gone()
        mBinding?.bottomEdit?.bottomEditViewPager?.gone()
        mBinding?.bottomEdit?.bottomEditCustomParent?.gone()

        when (mDocumentView) {
            is DocumentViewDoc -> mBinding?.bottomEdit?.bottomEditShortWord?.root?.visible()

            is DocumentViewPdf -> mBinding?.bottomEdit?.bottomEditShortPdf?.root?.visible()

            is DocumentViewXls -> mBinding?.bottomEdit?.bottomEditShortExcel?.root?.visible()

            is DocumentViewPpt -> mBinding?.bottomEdit?.bottomEditShortSlide?.root?.visible()
        }

        mBinding?.bottomEdit?.btnEditCollapse?.setImageResource(R.drawable.ic_toolbar_expand)
    }

    fun expandBottomEditView() {
        // Shows the tabs, the pager and the custom panel, and hides all four short bars.
        isBottomCollapse = false

        mBinding?.bottomEdit?.bottomEditTabLayout?.visible()
        mBinding?.bottomEdit?.bottomEditViewPager?.visible()
        mBinding?.bottomEdit?.bottomEditCustomParent?.visible()

        mBinding?.bottomEdit?.bottomEditShortWord?.root?.gone()
        mBinding?.bottomEdit?.bottomEditShortPdf?.root?.gone()
        mBinding?.bottomEdit?.bottomEditShortExcel?.root?.gone()
        mBinding?.bottomEdit?.bottomEditShortSlide?.root?.gone()

        mBinding?.bottomEdit?.btnEditCollapse?.setImageResource(R.drawable.ic_toolbar_collapse)

        // The page list follows the tab now selected: it shows only while the current child is a
        // BottomPageFragment.
        val currentFrag =
            listFragmentAdapter?.getChildAt(mBinding?.bottomEdit?.bottomEditViewPager?.currentItem
                ?: 0) as BaseBottomFragment<*>?
        if (currentFrag is BottomPageFragment)
            mDocumentView?.showPageList()
        else
            mDocumentView?.hidePageList()
    }

    open fun showBottomShortUI() {
    }

    open fun updateBottomShortUI() {
    }

    open fun setupBottomShortAction() {
        mBinding?.bottomEdit?.bottomEditShortWord?.root?.gone()
    }

    fun openSystemCastActivity() {
        // On devices with no cast settings screen, startActivity throws ActivityNotFoundException,
        // which the catch turns into the toast.
        try {
            val intent = Intent(Settings.ACTION_CAST_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "Device not supported", Toast.LENGTH_LONG).show()
        }
    }

    open fun setupNoteShowEvent() {
        // Each note show event refreshes undo, redo and the bottom panels.
        mDocumentView?.setNoteShowListener { updateUI() }
    }

    /**
     * The host must be a DocumentEditorActivity because of the unchecked cast. feature names the
     * action for the permission request, and the callback runs once access is given.
     */
    fun launchStoragePermission(
        feature: String,
        afterPermissionCallback: () -> Unit,
    ) {
        (activity as DocumentEditorActivity).userPerformActionStoragePms(
            feature,
            afterPermissionCallback
        )
    }

    /**
     * Adds the delay of setOnDelayClickListener and drops clicks that land after the fragment is
     * detached, so no handler runs without an activity.
     */
    fun View.setOnWaitClickListener(isWait: Boolean = false, function: (View) -> Unit) {
        val view = this
        setOnDelayClickListener(isWait = isWait) {
            if (isAdded) function(view)
        }
    }

    /**
     * Without the different JVM name, this wrapper and the extension above would compile to the
     * same method signature (View, Boolean, Function1).
     */
    @JvmName("setOnWaitClickListenerOf")
    fun setOnWaitClickListener(view: View, isWait: Boolean = false, action: (View) -> Unit) =
        view.setOnWaitClickListener(isWait, action)

    open fun getListTutorialVideo(): List<Pair<String, String>> {
        return emptyList()
    }

    fun getDocActivity(): DocumentEditorActivity? {
        return activity as? DocumentEditorActivity
    }

    // if quit activity after close doc -> finish all, else back to list doc -> not finish
    open fun quitActivity(shouldFinish: Boolean) {
        // The file dump is cleared on both paths, before any ad or finish.
        context?.let { documentViewModel.clearFileDump(it) }
        if (!shouldFinish) {
            val activity = activity ?: return
            // startMainActivity runs only when no MainActivity exists or it lives in another task;
            // a MainActivity already in this task is shown again by finishing this activity.
            val mainActivity = MainActivity.instance

            // avoid create another MainActivity if exist
            if (mainActivity != null) {
                if (mainActivity.taskId != this@DocEditorFragment.activity?.taskId)
                    MainActivity.startMainActivity(activity, false)
            } else {
                MainActivity.startMainActivity(activity, false)
            }

            activity.finish()
            return
        }

        val docActivity = getDocActivity() ?: return

        // The exit depends on where the document was opened from: a scanner result finishes at
        // once; external, notify and shortcut opens show the external interstitial and then start
        // MainActivity; any other source shows the in-app interstitial and finishes.
        when (docActivity.intent?.getStringExtra("open_document_from") ?: "unknown") {
            "in_app_scanner_result" -> {
                activity?.finish()
            }

            "external",
            "notify",
            "shortcut",
            -> {
                docActivity.showInterAd(
                    {
                        MainActivity.startMainActivity(docActivity, false)
                        docActivity.finish()
                    },
                    "exit_document_external"
                )
            }

            else -> {
                docActivity.showInterAd(
                    { activity?.finish() },
                    "exit_document_inapp"
                )
            }
        }
    }

    override fun onFontSelected() {
        // Font and size share the same picker views, so each opening resets the title, the adapter
        // and the listeners.
        val bottomCustom = mBinding?.bottomEdit?.bottomEditKakanPicker ?: return
        val office = mDocumentView as? DocumentViewOffice ?: return
        val mRoot = bottomCustom.root
        mRoot.visible()
        // An empty click listener on the panel keeps taps from reaching the document underneath.
        mRoot.setOnWaitClickListener {}

        bottomCustom.titleCustom.text = getStringNonNull(R.string.choose_font)
        bottomCustom.btnCustomBack.setOnWaitClickListener { bottomCustom.root.gone() }

        // Height of one picker row in pixels; scrollPercent divided by this gives the row under
        // the snap point.
        val sizePre = resources.getDimension(R.dimen._39sdp)
        var scrollPercent = 0

        val listFont = office.fontList.toList()
        val openFontAdapter = FontSizeAdapter(
            mainColorFilter(),
            { }, 4
        )

        openFontAdapter.set(listFont)
        bottomCustom.rcvPicker.adapter = openFontAdapter
        bottomCustom.rcvPicker.layoutManager =
            LinearLayoutManager(context)
        // Earlier scroll listeners and the fling listener must go first: attachToRecyclerView
        // throws IllegalStateException when an OnFlingListener is already set, and an old scroll
        // listener would keep writing to the other picker's list.
        bottomCustom.rcvPicker.clearOnScrollListeners()
        bottomCustom.rcvPicker.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(bottomCustom.rcvPicker)

        // Seeds the offset with the row of the current font, so a later idle state without
        // scrolling still picks that font.
        listFont.forEachIndexed { index, s ->
            if (s == office.selectionFontName) {
                openFontAdapter.selectedItem = index
                scrollPercent = sizePre.toInt() * index
                bottomCustom.rcvPicker.post {
                    bottomCustom.rcvPicker.scrollToPosition(index)
                }
            }
        }

        bottomCustom.rcvPicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Adds every vertical step, so scrollPercent holds the total offset from the top
                // in pixels.
                scrollPercent += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && listFont.isNotEmpty()) {
                    // picked item is the one under the snapped offset
                    val index = (scrollPercent / sizePre).roundToInt().coerceIn(0, listFont.lastIndex)
                    openFontAdapter.selectedItem = index
                    // Writing the font name applies it to the selection; updateUI then refreshes
                    // the panels.
                    office.selectionFontName = listFont[index]
                    updateUI()
                }
            }
        })
    }

    override fun onFontSizeSelected() {
        val bottomCustom = mBinding?.bottomEdit?.bottomEditKakanPicker ?: return
        val office = mDocumentView as? DocumentViewOffice ?: return
        val mRoot = bottomCustom.root
        mRoot.visible()
        mRoot.setOnWaitClickListener {}

        bottomCustom.titleCustom.text = getStringNonNull(R.string.choose_size)
        bottomCustom.btnCustomBack.setOnWaitClickListener { bottomCustom.root.gone() }

        val list = ArrayList<Int>()

        // The bounds are truncated to whole numbers; for example, 8.0 to 72.0 gives 65 sizes. If
        // the minimum is above the maximum the list is empty, and the isNotEmpty check below never
        // picks anything.
        val start = office.minFontSize.toInt()
        val end = office.maxFontSize.toInt()
        for (i in start..end) {
            list.add(i)
        }

        val openFontAdapter = FontSizeAdapter(
            mainColorFilter(),
            { }, 0
        )

        openFontAdapter.set(list.toList())
        bottomCustom.rcvPicker.adapter = openFontAdapter
        bottomCustom.rcvPicker.layoutManager =
            LinearLayoutManager(context)
        bottomCustom.rcvPicker.clearOnScrollListeners()
        bottomCustom.rcvPicker.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(bottomCustom.rcvPicker)

        var scrollPercent = 0
        val sizePre = resources.getDimension(R.dimen._38sdp)
        list.forEachIndexed { index, s ->
            if (s == office.selectionFontSize.toInt()) {
                openFontAdapter.selectedItem = index
                scrollPercent = (index * sizePre).toInt()
                // Unlike the font picker, this scroll is not posted; it runs before the new
                // adapter's first layout.
                bottomCustom.rcvPicker.scrollToPosition(index)
            }
        }

        bottomCustom.rcvPicker.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollPercent += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && list.isNotEmpty()) {
                    // picked item is the one under the snapped offset
                    val index = (scrollPercent / sizePre).roundToInt().coerceIn(0, list.lastIndex)
                    openFontAdapter.selectedItem = index
                    office.selectionFontSize = list[index].toDouble()
                    updateUI()
                }
            }
        })
    }

    /**
     * Bold, italic and underline toggle with no premium gate, unlike strikethrough in
     * onTextFormat.
     */
    fun doBold() {
        val office = mDocumentView as? DocumentViewOffice
        office?.let {
            it.selectionIsBold = !it.selectionIsBold
        }
    }

    fun launchInsertImage() {
        // The launch is stored first, so after a reward or purchase showUnlockFeature's callbacks
        // can run it.
        pendingPremiumTask = {
            startImageLauncher?.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }

        if (isUserFreeToEdit())
            pendingPremiumTask?.invoke()
        else showUnlockFeature(PremiumFeature.values()[3])
    }

    fun doItalic() {
        val office = mDocumentView as? DocumentViewOffice
        office?.let {
            it.selectionIsItalic = !it.selectionIsItalic
        }
    }

    fun doUnderline() {
        val office = mDocumentView as? DocumentViewOffice
        office?.let {
            it.selectionIsUnderlined = !it.selectionIsUnderlined
        }
    }

    override fun onAlightText(align: SODoc.HorizontalAlignment) {
        val office = mDocumentView as? DocumentViewOffice
        office?.setSelectionHorizontalAlignment(align)
    }

    /**
     * Ordinal 0 indents and ordinal 1 outdents, each behind its own premium feature. The levels
     * are read when the task runs rather than when it is stored, so a task run after the paywall
     * uses the current selection.
     */
    override fun onIndent(indent: IndentType) {
        val office = mDocumentView as? DocumentViewOffice
        when (indent.ordinal) {
            0 -> {
                office?.let {
                    pendingPremiumTask = {
                        val levels = it.indentationLevel
                        if (levels != null && levels[0] < levels[1]) it.setIndentationLevel(levels[0] + 1)
                    }

                    if (isUserFreeToEdit())
                        pendingPremiumTask?.invoke()
                    else showUnlockFeature(PremiumFeature.values()[16])
                }
            }

            1 -> {
                office?.let {
                    pendingPremiumTask = {
                        val levels = it.indentationLevel
                        if (levels != null && levels[0] > 0) it.setIndentationLevel(levels[0] - 1)
                    }
                    if (isUserFreeToEdit())
                        pendingPremiumTask?.invoke()
                    else showUnlockFeature(PremiumFeature.values()[15])
                }
            }
        }
    }

    /** format is the extension the text goes out as ("txt"); the save screen picks the path. */
    override fun onExtractText(format: String) {
        // Stored as the pending task so the same extraction can run after an unlock.
        pendingPremiumTask = DocEditorFragmentOnExtractText1(this, format, 0)

        if (isUserFreeToEdit())
            pendingPremiumTask?.invoke()
        else showUnlockFeature(PremiumFeature.values()[2])
    }

    override fun onDrawColorChange(stringColorHex: String) {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, and it does
        // so when the task runs.
        pendingPremiumTask = {
            mDocumentView?.setLineColor(Color.parseColor(stringColorHex))
        }

        if (isUserFreeToEdit())
            pendingPremiumTask?.invoke()
        else showUnlockFeature(PremiumFeature.values()[18])
        // updateUI runs whether or not the paywall opened, so the controls show the current state
        // either way.
        updateUI()
    }

    override fun onDrawChange(isOn: Boolean) {
        pendingPremiumTask = {
            if (isOn) mDocumentView?.setDrawModeOn() else mDocumentView?.setDrawModeOff()
        }

        if (isUserFreeToEdit())
            pendingPremiumTask?.invoke()
        else showUnlockFeature(PremiumFeature.values()[17])
        updateUI()
    }

    override fun onNoteModeChange(isOn: Boolean) {
        pendingPremiumTask = {
            if (isOn) mDocumentView?.setNoteModeOn() else mDocumentView?.setNoteModeOff()
        }

        if (isUserFreeToEdit())
            pendingPremiumTask?.invoke()
        else showUnlockFeature(PremiumFeature.values()[19])
        updateUI()
    }

    override fun onAuthor() {
        // The default author name is replaced before the dialog opens, so the dialog shows the
        // replacement.
        mDocumentView?.let {
            it.author?.let { mAuthor ->
                if (mAuthor.equals("SmartOffice User", ignoreCase = true))
                    mDocumentView?.author = "Office App User"
            }
        }

        DocumentAuthorDialog(nonNullContext, mDocumentView?.author, { author ->
            mDocumentView?.author = author as String?
        }).show()
    }

    fun onGoToPage() {
        // The dialog takes a page number counted from 1 and the view counts from 0, so entering 3
        // goes to page index 2.
        context?.let { GoToPageDialog(it, SingleActionCallback { page -> mDocumentView?.goToPage((page as Int) - 1) }).show() }
    }

    override fun onTextFormat(format: TextFormatType) {
        // Ordinals 0 to 2 toggle at once; ordinal 3 toggles strikethrough behind premium feature
        // index 12.
        when (format.ordinal) {
            0 -> {
                doBold()
            }

            1 -> {
                doItalic()
            }

            2 -> {
                doUnderline()
            }

            3 -> {
                val office = mDocumentView as? DocumentViewOffice
                office?.let {
                    pendingPremiumTask = {
                        it.selectionIsStrikethrough = !it.selectionIsStrikethrough
                    }

                    if (isUserFreeToEdit())
                        pendingPremiumTask?.invoke()
                    else showUnlockFeature(PremiumFeature.values()[12])
                }
            }
        }
    }

    override fun onTextAction(action: TextActionType) {
        // Cut, copy, paste and delete need a DocumentViewOffice; with any other view type nothing
        // happens.
        val office = mDocumentView as? DocumentViewOffice ?: return
        when (action.ordinal) {
            0 -> {
                office.selectionCutToClip()
                updateUI()
            }

            1 -> {
                office.selectionCopyToClip()
                updateUI()
            }

            2 -> {
                office.selectionPaste()
                updateUI()
            }

            3 -> {
                office.deleteSelection()
                updateUI()
            }
        }
    }

    override fun onFontBackgroundColorSelected() {
        val bottomFontColor = mBinding?.bottomEdit?.bottomEditCustomList ?: return
        val office = mDocumentView as? DocumentViewOffice ?: return
        // Both colour pickers need the custom list panel and an office view, and return without
        // storing a task when either is missing.
        pendingPremiumTask = ColorPickerAction(this, bottomFontColor, office)

        if (isUserFreeToEdit())
            pendingPremiumTask?.invoke()
        else showUnlockFeature(PremiumFeature.values()[11])
    }

    override fun onFontColorSelected() {
        val bottomFontColor = mBinding?.bottomEdit?.bottomEditCustomList ?: return
        val office = mDocumentView as? DocumentViewOffice ?: return
        pendingPremiumTask = ColorPickerAction(bottomFontColor, this, office)

        if (isUserFreeToEdit())
            pendingPremiumTask?.invoke()
        else showUnlockFeature(PremiumFeature.values()[6])
    }

    open fun openEditMode() {
        // Editing is locked to portrait; closeEditMode gives back free rotation.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        mBinding?.bottomFeature?.root?.gone()

        mBinding?.bottomHolder?.visible()

        mBinding?.bottomEdit?.root?.visible()
        // The pager starts hidden; showBottomShortUI lets a subclass show its short bar in its
        // place.
        mBinding?.bottomEdit?.bottomEditViewPager?.gone()
        mBinding?.bottomEdit?.bottomEditToolbar?.visible()

        mBinding?.toolbarEdit?.toolbarEditLayout?.visible()
        mBinding?.toolbarLayout?.gone()

        // Turns on editing and form signing in the view's options, then switches the view into
        // edit mode.
        mDocumentView?.configOptions?.setEditingEnabled(true)

        mDocumentView?.configOptions?.setFormSigningFeatureEnabled(true)
        mDocumentView?.changeEditMode(true)

        isLegalEditMode = true

        if (!isBottomEditTabAdded)
            setupBottomEditTab()

        showBottomShortUI()
    }

    open fun setupBottomEditTab() {
        val bottomEdit = mBinding?.bottomEdit ?: return
        // The adapter and the page callback are attached only once per pager; the click listeners
        // below are set again on every call.
        if (bottomEdit.bottomEditViewPager.adapter == null) {
            bottomEdit.bottomEditViewPager.adapter = listFragmentAdapter
            // Keeps up to seven pages on each side of the current one alive, so switching tabs
            // does not rebuild them.
            bottomEdit.bottomEditViewPager.offscreenPageLimit = 7
            TabLayoutMediator(
                bottomEdit.bottomEditTabLayout,
                bottomEdit.bottomEditViewPager
            ) { _, _ -> }.attach()
            // the first selection comes from attaching the pager, not from the user
            var isFirstSelect = true
            bottomEdit.bottomEditViewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        if (isFirstSelect) {
                            isFirstSelect = false
                            return
                        }
                        // After the first attach, any tab change opens the full panel.
                        expandBottomEditView()
                    }
                }
            )
        }

        bottomEdit.btnEditCollapse.setOnWaitClickListener {
            if (isBottomCollapse) expandBottomEditView() else collapseBottomEditView()
        }
        bottomEdit.btnEditKeyboard.setOnWaitClickListener { Utilities.showKeyboard(context) }

        isBottomEditTabAdded = true
    }

    open fun closeEditMode() {
        // Clears selections, turns off every annotation mode and resets the toolbars before
        // editing is disabled, then collapses the bar and hides the keyboard.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        mDocumentView?.clearSelection()
        mDocumentView?.clearDrawSelection()
        mDocumentView?.hidePageList()

        mDocumentView?.setNoteModeOff()
        mDocumentView?.setDrawModeOff()
        mDocumentView?.setDigitalSignatureModeOff()
        mDocumentView?.setESignatureModeOff()
        mDocumentView?.setAttachmentModeOff()
        mDocumentView?.setLinkModeOff()
        mDocumentView?.setStampModeOff()
        mDocumentView?.setTextModeOff()

        mBinding?.bottomHolder?.gone()

        mBinding?.bottomEdit?.root?.gone()
        mBinding?.bottomEdit?.bottomEditToolbar?.gone()

        mBinding?.toolbarSearch?.root?.gone()

        mBinding?.toolbarEdit?.toolbarEditLayout?.gone()

        mBinding?.toolbarLayout?.visible()

        mDocumentView?.configOptions?.setEditingEnabled(false)
        mDocumentView?.changeEditMode(false)

        isLegalEditMode = false

        updateUI()

        collapseBottomEditView()

        mBinding?.bottomFeature?.root?.visible()

        activity?.let { Utilities.hideKeyboard(it) }
    }

    open fun onDocLoadCompleted() {
        // Ordinal 1 swaps edit and save for a convert button that saves as PDF, ordinal 2 for an
        // extract-text button, ordinal 5 shows none of these, and every other type gets the edit
        // button and the feature bar.
        when (getOpenType().ordinal) {
            1 -> {
                mBinding?.bottomFeature?.root?.gone()
                mBinding?.btnToolbarEdit?.gone()
                mBinding?.btnToolbarSave?.gone()

                mBinding?.btnConvert?.visible()
                mBinding?.btnConvert?.setBackgroundResource(mainConvertBackground())
                // Entry 2 of SaveAction is the PDF export branch of handlerSaveFile.
                mBinding?.btnConvert?.setOnDelayClickListener { onSaveAction(SaveAction.values()[2]) }
            }

            2 -> {
                mBinding?.bottomFeature?.root?.gone()
                mBinding?.btnToolbarEdit?.gone()
                mBinding?.btnToolbarSave?.gone()

                mBinding?.btnConvert?.visible()
                mBinding?.btnConvert?.text = context?.getString(R.string.extract_text)
                mBinding?.btnConvert?.setBackgroundResource(mainConvertBackground())
                mBinding?.btnConvert?.setOnDelayClickListener { onExtractText("docx") }
            }

            5 -> {
                mBinding?.bottomFeature?.root?.gone()
                mBinding?.btnToolbarEdit?.gone()
                mBinding?.btnConvert?.gone()
                mBinding?.btnToolbarSave?.gone()
            }

            else -> {
                mBinding?.btnToolbarEdit?.visible()
                mBinding?.btnConvert?.gone()
                mBinding?.bottomFeature?.root?.visible()
            }
        }

        // Text and document actions refresh undo, redo and the panels from here on; these
        // listeners are set only after loading completes.
        mDocumentView?.setTextChangeListener {
            updateUI()
        }

        mDocumentView?.setDocActionListener {
            updateUI()
        }

        // The double negation reduces to: premium if rewarded, or the open type has ordinal 0, or
        // userType is "purchase".
        updateUIPremium(!(!isUserRewarded && getOpenType().ordinal != 0 && userType != "purchase"))
        offerSetAppDefault()
    }

    /**
     * A file opened from outside offers to set the app as default, until the user accepts: in any
     * session with the remote flag on, else only in the first session.
     */
    private fun offerSetAppDefault() {
        if (!DeviceUtils.checkNewSplashFlow() || trackingOpenFrom() != "external") return
        // Creates and stores the shared preference repository on first use, as hasShowTutorial
        // does.
        val prefRepository = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
        // session is true when the remote flag allows the offer on any open, or when this is the
        // user's first session.
        val session = FirebaseConfig.GetConfigSetAppDf.configSetAppDf.allowSetDfOpenFile || prefRepository.getUserSession() == 1
        if (session && !prefRepository.isAcceptSetAppDefault() && DeviceUtils.canShowSetAppDefault(requireContext(), userFilePath)) {
            getDocActivity()?.showDialogSetAppDefault(userFilePath)
        }
    }

    @get:JvmName("openTypeValue")
    val openType: OpenEditType
        get() = getOpenType()

    fun getOpenType(): OpenEditType {
        // A missing extra counts as "read"; a value no OpenEditType matches falls back to the
        // entry at index 4.
        val openType = activity?.intent?.getStringExtra("open_type") ?: "read"
        return OpenEditType.values().firstOrNull { it.type == openType } ?: OpenEditType.values()[4]
    }

    override fun onSaveAction(action: SaveAction) {
        val permissionGrantedCallback = { handlerSaveFile(action) }
        val mContext = context ?: OfficeApp.context()
        // From API 30 on, all-files access is required; before that, both the read and write
        // runtime permissions are required.
        val hasWritePermission: Boolean = if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            val hasWrite = ContextCompat.checkSelfPermission(
                mContext,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            val hasRead = ContextCompat.checkSelfPermission(
                mContext,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            hasWrite && hasRead
        }

        when {
            hasWritePermission -> {
                permissionGrantedCallback()
            }

            else -> {
                // The action's lowercase name tags the permission request, and the save runs only
                // once access is given.
                launchStoragePermission(action.name.lowercase(Locale.ROOT)) {
                    permissionGrantedCallback()
                }
            }
        }
    }

    /**
     * Prints after the interstitial closes or fails to show (PrintAdListener id 0).
     */
    override fun onPrint() {
        baseActivity?.showInterAd(PrintAdListener(this, 0), "print_file")
    }

    override fun onShare() {
        val shareCallback: (String) -> Unit = { path ->
            val mContext = nonNullContext
            val uri = FileProvider.getUriForFile(mContext, "${mContext.packageName}.provider", File(path))
            val intent = Intent(Intent.ACTION_SEND).apply {
                // A wildcard type lets any app that accepts a stream appear in the chooser.
                type = "*/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(intent, null))
        }
        val mDocPath = userFilePath
        // Template folder inside the app's external files directory; it is created here so the
        // path test below has a real folder to compare against.
        val folder = File(
            "${OfficeApp.context().getExternalFilesDir(null)?.path}${File.separator}.template"
        )
        if (!folder.exists()) {
            folder.mkdirs()
        }

        when {
            // A template is shared as it is after the storage check. Any other document is saved
            // first if it has changes, and shared from the save callback so the file sent includes
            // them.
            mDocPath.contains(folder.path, ignoreCase = false) -> {
                val shareTemplate = { shareCallback(userFilePath) }
                val mContext = context ?: OfficeApp.context()
                val hasWritePermission: Boolean = if (Build.VERSION.SDK_INT >= 30) {
                    Environment.isExternalStorageManager()
                } else {
                    val hasWrite = ContextCompat.checkSelfPermission(
                        mContext,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED

                    val hasRead = ContextCompat.checkSelfPermission(
                        mContext,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED

                    hasWrite && hasRead
                }
                when {
                    hasWritePermission -> {
                        shareTemplate()
                    }

                    else -> {
                        (activity as DocumentEditorActivity).userPerformActionStoragePms("share_template") {
                            shareTemplate()
                        }
                    }
                }
            }

            else -> {
                if (mDocumentView?.isDocumentModified == true) {
                    val mContext = context ?: OfficeApp.context()
                    val hasWritePermission: Boolean = if (Build.VERSION.SDK_INT >= 30) {
                        Environment.isExternalStorageManager()
                    } else {
                        val hasWrite = ContextCompat.checkSelfPermission(
                            mContext,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED

                        val hasRead = ContextCompat.checkSelfPermission(
                            mContext,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED

                        hasWrite && hasRead
                    }
                    when {
                        hasWritePermission -> {
                            mDocumentView?.save { shareCallback(userFilePath) }
                        }

                        else -> {
                            (activity as DocumentEditorActivity).userPerformActionStoragePms("share_document") {
                                mDocumentView?.save { shareCallback(userFilePath) }
                            }
                        }
                    }
                } else {
                    // An unmodified document is shared without any permission check or save.
                    shareCallback(userFilePath)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The cast tutorial is dismissed on every orientation change instead of being laid out
        // again.
        if (castTutorialDialog?.isShowing == true) {
            castTutorialDialog?.dismiss()
        }
        when (newConfig.orientation) {
            // Portrait or an undefined orientation leaves full screen and shows the status bar;
            // landscape enters full screen and hides it until the user swipes.
            Configuration.ORIENTATION_UNDEFINED, Configuration.ORIENTATION_PORTRAIT -> {
                hideFullScreen()
                getDocActivity()?.let {
                    val decorView = it.window.decorView
                    if (Build.VERSION.SDK_INT >= 30) {
                        decorView.windowInsetsController?.show(WindowInsets.Type.statusBars())
                    } else {
                        decorView.systemUiVisibility = 0
                    }
                }
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                toFullScreen()
                getDocActivity()?.let {
                    val decorView = it.window.decorView
                    if (Build.VERSION.SDK_INT >= 30) {
                        decorView.windowInsetsController?.let { controller ->
                            controller.hide(WindowInsets.Type.statusBars())
                            controller.systemBarsBehavior =
                                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                        }
                    } else {
                        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                    }
                }
            }
        }
    }

    fun toFullScreen() {
        // Hides the toolbar, both bottom bars and the banner.
        mBinding?.toolbarLayout?.gone()
        mBinding?.bottomEdit?.root?.gone()
        mBinding?.bottomFeature?.root?.gone()
        nativeScreenLayout()?.gone()

        // The hint shows only while the activity is locked to portrait, as in edit mode or in the
        // convert previews set up by bindView.
        if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            Toast.makeText(
                context,
                getString(com.artifex.sonui.editor.R.string.sodk_editor_mui_double_tap_to_exit_fullscreen),
                Toast.LENGTH_SHORT
            ).show()
        }

        this.isFullScreen = true
    }

    fun hideFullScreen() {
        // Restores the toolbar, feature bar and banner but not the bottom edit bar.
        mBinding?.toolbarLayout?.visible()
        mBinding?.bottomFeature?.root?.visible()

        this.isFullScreen = false

        // The page indicator slides in only when it was not already visible, so repeated calls do
        // not replay the animation.
        mBinding?.pageDisplay?.apply {
            if (visibility != View.VISIBLE) {
                this.visible()
                startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.slide_up_alpha
                    )
                )
            }
        }
        nativeScreenLayout()?.visible()
    }

    fun hideSearchToolbar() {
        if (isSearchActive) {
            isSearchActive = false
            mBinding?.bottomEdit?.root?.visible()
            mBinding?.toolbarSearch?.root?.gone()
            // Moves the edit pager back one page without animation when leaving search.
            mBinding?.bottomEdit?.bottomEditViewPager?.let {
                it.setCurrentItem(it.currentItem - 1, false)
            }
            Utilities.hideKeyboard(context)
        }
    }

    open fun goBackAction() {
        // Back unwinds one state per press, in this order: full screen, search, expanded edit
        // panel, unsaved changes, edit mode, the set-default offer, the rate flow, and finally
        // quitActivity(true).
        if (isFullScreen) {
            if (isFullScreen) {
                hideFullScreen()
            } else {
                toFullScreen()
            }
            return
        }
        if (isSearchActive) {
            hideSearchToolbar()
            return
        }
        if (!isBottomCollapse) {
            collapseBottomEditView()
            return
        }
        // With unsaved changes, edit mode shows dialog type 1, whose onFailure closes edit mode.
        // Read mode shows type 0: onSuccess saves in place and onFailure quits. If there is no
        // context, the checks continue below.
        if (mDocumentView?.isDocModified == true) {
            val mContext = context
            if (mContext != null) {
                Utilities.hideKeyboard(mContext)
                if (isLegalEditMode) {
                    context?.let {
                        RequestSaveDialog(it, object : SimpleActionCallback {
                            override fun onSuccess(data: Any?) {}
                            override fun onFailure(data: Any?) = closeEditMode()
                        }, 1).show()
                    }
                } else {
                    context?.let {
                        RequestSaveDialog(it, object : SimpleActionCallback {
                            override fun onSuccess(data: Any?) = onSaveAction(SaveAction.values()[0])
                            override fun onFailure(data: Any?) = quitActivity(true)
                        }, 0).show()
                    }
                }
                return
            }
        }
        if (isLegalEditMode) {
            closeEditMode()
            return
        }
        if (offerSetAppDefaultOnLeave()) return
        checkRateApp {
            quitActivity(true)
        }
    }

    /**
     * In the new onboarding flows, leaving a document that the app may still become the default for
     * offers it every count()-th time (the first time included), with storage access given; the
     * editor leaves once the offer closes.
     */
    private fun offerSetAppDefaultOnLeave(): Boolean {
        val prefRepository = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
        // Number of earlier leaves; with count() at 3 the offer shows on leaves 0, 3, 6 and so on.
        val leaves = prefRepository.lastTimeShowSetAppDfEdit
        val activity = getDocActivity()
        val offer = !FirebaseConfig.GetConfigSetAppDf.configSetAppDf.enableSetDfBackMain && DeviceUtils.checkNewSplashFlow() &&
            activity != null && hasStorageAccess(requireContext()) && !prefRepository.isAcceptSetAppDefault() &&
            DeviceUtils.canShowSetAppDefault(requireContext(), userFilePath) && leaves % FirebaseConfig.SetAppDefaultReadFileCount.count() == 0L
        // As in the read-mode back handler, every exit advances the counter, the one that shows the offer too.
        prefRepository.lastTimeShowSetAppDfEdit = leaves + 1
        if (!offer) return false
        // activity is known to be non-null here because offer includes that check.
        activity!!.showDialogSetAppDefault(userFilePath)
        // Leaving waits until the offer sheet is dismissed; returning true stops goBackAction
        // here.
        activity.mBottomSetAppDefault?.setOnDismissListener { quitActivity(true) }
        return true
    }

    private fun hasStorageAccess(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    fun checkRateApp(onSuccess: () -> Unit) {
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        val prefRepository = Logger.prefRepository!!
        // 0 when nothing is stored, so the first check counts as long ago.
        val lastTimeShowRate = prefRepository.settingPref?.getLong(prefRepository.lastTimeShowNewRate, 0L) ?: 0L
        val currentTime = System.currentTimeMillis()
        if (prefRepository.settingPref?.getBoolean(prefRepository.hasTutorialShow, false) == true) {
            val isShowedFlowRate =
                prefRepository.settingPref?.getBoolean(prefRepository.isShowedFlowRate, false) == true
            // The rate flow opens only after the tutorial, if it has never run and more than
            // 120000 ms (2 minutes) have passed since lastTimeShowNewRate. For example, 90 seconds
            // since the last one falls through to onSuccess. When the flow opens, its callback
            // quits with quitActivity(true) and onSuccess is not called.
            if (!isShowedFlowRate && currentTime - lastTimeShowRate > 2 * 60 * 1000L) {
                getDocActivity()?.let {
                    startFlowRateApp(it, "exit_document") {
                        quitActivity(true)
                    }
                }
                return
            }
        }
        onSuccess()
    }

    /**
     * The first matching case wins: a rewarded user who also removed ads reports "remove_ads", and
     * onDocLoadCompleted then treats them as premium only through the reward or the open type.
     */
    val userType: String
        get() = when {
            isUserJustPurchase -> "purchase"
            AdsConstant.isUserPurchaseApp() -> "purchase"
            AdsConstant.isUserRemoveAds() -> "remove_ads"
            isUserRewarded -> "rewarded"
            else -> "normal"
        }

    final override fun handlerBackPress() {
        // Hands the press to the activity's back dispatcher.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun onDocLoadError() {
        // Only the first error of this fragment is tracked, with the open source, the path and the
        // device country.
        if (!firstTimeSetup) {
            CustomTracking.trackingOpenFileStatus(trackingOpenFrom(), userFilePath, "error", Locale.getDefault().country)
            firstTimeSetup = true
        }
        this.isDocOpenSuccess = false
        // Tapping Ok leaves through quitActivity(true); cancelling the dialog leaves the user on
        // the failed screen.
        showMessage(
            Utilities.getOpenErrorDescription(activity, 0),
            activity?.getString(com.artifex.sonui.editor.R.string.sodk_editor_error_opening_doc)
        ) {
            quitActivity(true)
        }
    }

    fun showMessage(message: String?, title: String?, function: (() -> Unit)?) {
        // The cancel listener does nothing, so only Ok runs function.
        AlertDialog.Builder(context).setMessage(message).setTitle(title)
            .setPositiveButton("Ok") { _, _ -> function?.invoke() }
            .setOnCancelListener { }
            .show()
    }

    fun trackingOpenFrom(): String {
        // Same extra that quitActivity uses to pick the exit path; "unknown" when it is missing.
        return activity?.intent?.getStringExtra("open_document_from") ?: "unknown"
    }

    val userFilePath: String
        get() = newUserPath ?: (activity?.intent?.data?.path ?: "unknown")

    fun setupDocumentView(isImmediateCall: Boolean) {
        // Creates the correct type of View for displaying the document.
        mDocumentView =
            DocumentViewFactory.create(this.nonNullContext, getFileName())

        mBinding?.documentViewHolder?.addView(
            mDocumentView, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )

        // pass doc view to annotate overlay
        mBinding?.overlay?.setDocView(mDocumentView)

        mDocumentView?.setDocConfigOptions(ArDkLib.getAppConfigOptions())
        mDocumentView?.setDocDataLeakHandler(Utilities.getDataLeakHandlers())
        mDocumentView?.setDocumentListener(object : DocumentListener {
            override fun onPageLoaded(pagesLoaded: Int) {
                // Marks that at least one page has loaded.
                somePagesLoaded = true
            }

            override fun onDocCompleted() {
                isDocOpenSuccess = true
                onDocLoadCompleted()
            }

            override fun onPasswordRequired() {
                // The typed password goes to the document view, which opens the document or asks
                // again.
                DocumentAuthorDialog(nonNullContext, null, SingleActionCallback { password ->
                    mDocumentView?.authenticatePassword(password as String)
                }).show()
            }

            override fun onViewChanged(scale: Float, scrollX: Int, scrollY: Int, selectionRect: Rect?) {
                // Keeps the first scale reported; -1 marks it as not yet recorded.
                if (mOriginalScale < 0) mOriginalScale = scale
            }
       
            // Any error code ends in the same error dialog and exit.
            override fun onDocError(errorCode: Int) = onDocLoadError()
        })

        // rendering twice if started directly after changing view mode, so start asynchronously
        Handler(Looper.getMainLooper()).postDelayed({
            startDocumentView()
        }, if (isImmediateCall) 200L else 0L)
    }

    fun startDocumentView() {
        // Opens the intent's URI with no start page offset; the page, state and update listeners
        // are set after start.
        mDocumentView?.start(activity?.intent?.data, 0, false)

        mDocumentView?.setPageChangeListener {
            currentPage = it
        }

        mDocumentView?.setDocStateListener {
            updateUI()
        }

        mDocumentView?.setOnUpdateUI {
            updateUI()
        }
    }

    fun handlerSaveFile(action: SaveAction, isRemoveAuthor: Boolean = false) {
        // Ordinal 0 saves in place and refreshes; 1 opens the save-as screen; 2 opens the PDF
        // export screen. The toolbar save button and the modified-document dialog both send
        // ordinal 0.
        when (action.ordinal) {
            0 -> {
                mDocumentView?.save { updateUI() }
            }

            1 -> {
                userFilePath
                val userFilePath = userFilePath
                addFragment(
                    DocSaveAsFragment().apply {
                        // The save-as screen starts from the current file path.
                        arguments = bundleOf("path" to userFilePath)
                        // The document is written to the picked path, then reported.
                        saveActionCallback = { path ->
                            mDocumentView?.saveTo(path, DocEditorFragmentSaveListener(this@DocEditorFragment, path, 2))
                        }
                    },
                    true
                )
            }

            2 -> {
                val path = File(userFilePath).path
                addFragment(
                    DocSaveAsPDFFragment().apply {
                        arguments = bundleOf("path" to path)
                        // A convert preview reports through the convert flow (3), any other export
                        // as a saved document (2).
                        saveActionCallback = { pdfPath ->
                            val flow = if (openType == OpenEditType.CONVERT_TO_PDF) 3 else 2
                            mDocumentView?.savePDF(pdfPath, DocEditorFragmentSaveListener(this@DocEditorFragment, pdfPath, flow))
                        }
                    },
                    true
                )
            }
        }
    }

    /**
     * Converts the open document to format and shows the convert screen over it; its result comes
     * back through DocEditorResultListener, which on success leaves the document when
     * finishOnSuccess is set, else returns to it.
     */
    fun openConvertTo(format: ConvertFormat, finishOnSuccess: Boolean, addToBackStack: Boolean) {
        val fragmentManager = activity?.supportFragmentManager ?: return
        // The listener is registered before the convert screen is added, so its result is not
        // missed, and it ends with this view's lifecycle. Without an activity nothing starts.
        fragmentManager.setFragmentResultListener("request_convert", viewLifecycleOwner, DocEditorResultListener(finishOnSuccess, this))
        // The conversion starts in the shared view model, and ConvertFragment shows its progress
        // under the request key "request_convert".
        convertViewModel.convert(mDocumentView, userFilePath, format)
        addFragment(ConvertFragment().apply { arguments = bundleOf("request_key" to "request_convert") }, addToBackStack)
    }

    /** Leaves the document: through the interstitial when needShowAd is set, else back to the list. */
    fun prefinishDocView() = quitActivity(needShowAd)

    final override fun loadBaseBannerAds() {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // From API 23 the active network must offer Wi-Fi, cellular or Ethernet transport; before
        // that, the older connected flag decides.
        val isConnected = if (Build.VERSION.SDK_INT >= 23) {
            val activeNetwork = manager?.activeNetwork
            val networkCapabilities = activeNetwork?.let { manager.getNetworkCapabilities(it) }
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            @Suppress("DEPRECATION")
            manager?.activeNetworkInfo?.isConnected == true
        }
        // Without a network the banner is hidden and no ad is requested.
        if (!isConnected) {
            nativeScreenLayout()?.gone()
            return
        }
        nativeScreenLayout()?.visible()
        val adCallback = nativeScreenAdsCallBack()
        // The remote flag selects the placement name "read_bottom"; when it is missing or false,
        // "read" is used.
        val value = IKSdkController.getRemoteConfigData()["apply_bottom_banner_edit"] as? IKRemoteConfigValue
        if (value?.getBoolean() == true) {
            nativeScreenLayout()?.let { showWidgetAd(it, "read_bottom", adCallback) }
        } else {
            nativeScreenLayout()?.let { showWidgetAd(it, "read", adCallback) }
        }
    }

    final override fun nativeScreenLayout(): IkmWidgetAdView? {
        // Each call picks one banner slot and hides the other, so even a caller that only needs
        // the view changes what is shown.
        if (FirebaseConfig.BannerReadBottom.getValueBoolean()) {
            mBinding?.layoutBannerTop?.gone()
            return mBinding?.layoutBannerBottom
        }
        mBinding?.layoutBannerBottom?.gone()
        return mBinding?.layoutBannerTop
    }

    /**
     * Maps an index to the matching PremiumFeature.
     */
    fun showUnlockFeature(feature: Int) = showUnlockFeature(PremiumFeature.values()[feature])

    fun showUnlockFeature(fromParam: PremiumFeature) {
        // A user free to edit skips the paywall, and the stored task runs at once.
        if (isUserFreeToEdit()) {
            pendingPremiumTask?.invoke()
            return
        }
        if (Logger.premiumRepository == null) {
            Logger.premiumRepository = PremiumRepository()
        }
        val premiumRepository = Logger.premiumRepository!!
        val premiumViewCount = premiumRepository.premiumViewCount()
        val currentViewCount = premiumRepository.premiumViewCount()
        // The tiers come from the remote JSON map tier_premium_config; a null map or a missing key
        // falls back to 9, 6 and 3.
        val value = IKSdkController.getRemoteConfigData()["tier_premium_config"] as? IKRemoteConfigValue
        val configJson = value?.getString() ?: ""
        val tierConfig: Map<String, Int>? =
            Gson().fromJson(configJson, object : TypeToken<Map<String, Int>>() {}.type)
        val rewardCount = tierConfig?.get("rewardCount") ?: 9
        // With the defaults, a view count of 9 or more opens the reward dialog, 6 to 8 opens
        // premium in mode 4, 3 to 5 opens mode 8, and below 3 opens the plain premium screen. Only
        // the reward dialog and the mode 4 close callback run the stored task; the other paths
        // rely on updatePurchaseSuccess.
        if (premiumViewCount >= rewardCount) {
            baseActivity?.let {
                RewardDialog(it, fromParam.toText) {
                    // The reward unlocks editing for this fragment: isUserRewarded is kept in
                    // instance state, the buttons refresh, and the task runs once and is cleared.
                    isUserRewarded = true
                    updateUIPremium(true)
                    pendingPremiumTask?.invoke()
                    pendingPremiumTask = null
                }.show()
            }
            return
        }
        val superSaleCount = tierConfig?.get("superSaleCount") ?: 6
        val toText = fromParam.toText
        if (premiumViewCount >= superSaleCount) {
            val onPremiumClosed = BaseActivity.PremiumActionCallBack {
                if (isUserFreeToEdit() && currentViewCount >= 0) pendingPremiumTask?.invoke()
            }
            baseActivity?.startPremium(toText, 4, onPremiumClosed)
        } else {
            val saleCount = tierConfig?.get("saleCount") ?: 3
            if (premiumViewCount >= saleCount) {
                val onPremiumClosed = BaseActivity.PremiumActionCallBack { }
                baseActivity?.startPremium(toText, 8, onPremiumClosed)
            } else {
                baseActivity?.startPremium(toText)
            }
        }
    }

    final override fun updatePurchaseSuccess(s: String) {
        // Only ids in the purchase or subscription lists count; any other id leaves the stored
        // task waiting.
        if (AdsConstant.LIST_CONFIG_PUR.contains(s) || AdsConstant.LIST_CONFIG_SUB.contains(s)) {
            isUserJustPurchase = true
            updateUIPremium(true)
            pendingPremiumTask?.invoke()
            pendingPremiumTask = null
        }
    }

    open fun updateUI() {
        // The undo and redo buttons follow the view's own history.
        mBinding?.toolbarEdit?.btnEditToolbarUndo?.setCustomEnable(mDocumentView?.canUndo() == true)
        mBinding?.toolbarEdit?.btnEditToolbarRedo?.setCustomEnable(mDocumentView?.canRedo() == true)
        // Every bottom page refreshes from the view, including pages that are not on screen.
        listFragmentAdapter?.listFragment?.forEach { fragment ->
            mDocumentView?.let { (fragment as BaseBottomFragment<*>).updateBottomUI(it) }
        }
        updateBottomShortUI()
    }

    fun updateUIAfterTutorialComplete() {
        // Loads the banner and turns on swiping between tabs once the tutorial is done.
        loadBaseBannerAds()
        mBinding?.btnToolbarEdit?.setBackgroundResource(rippleToolbarColor())
        mBinding?.bottomEdit?.bottomEditViewPager?.isUserInputEnabled = true
        mBinding?.bottomEdit?.bottomEditTabLayout?.swipeable = true
    }

    open fun updateUIPremium(isPremium: Boolean) {
        // Each page decides for itself which of its buttons still show as premium.
        listFragmentAdapter?.listFragment?.forEach { fragment ->
            (fragment as BaseBottomFragment<*>).updateButtonPremium()
        }
    }
}
