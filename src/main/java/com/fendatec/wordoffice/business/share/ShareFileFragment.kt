/*
 * Shows the file passed under the "path" argument, colours the toolbar and icons by document type,
 * previews a PDF's first page and lets the user send the file to an installed app. bindView reads
 * the path, renders the preview on a background coroutine, posts the bitmap through a LiveData to
 * the UI and wires the share list and the home and back buttons. observeData fills shareAppAdapter
 * from ShareAppViewModel and then asks it to query apps. Home and back show an interstitial first
 * only when "show_ads_before" is false. The status bar colour repeats the toolbar's type checks.
 */
package com.fendatec.wordoffice.business.share

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.databinding.FragmentShareBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isResumeFromOpenAds
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.shareFile
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.viewmodel.ShareAppViewModel
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class ShareFileFragment : BaseFragment<FragmentShareBinding>(R.layout.fragment_share) {

    private val shareAppViewModel by viewModels<ShareAppViewModel>()
    /**
     * Tap handler for each share target. It returns early when there is no "path" argument, so the
     * `!!` reads below only run once the path is known to be set.
     */
    val shareAppAdapter = ShapeAdapter(4) {
        if (arguments?.getString("path") == null) return@ShapeAdapter

        // The adapter hands over the tapped AppShare; its package name is the key.
        when (val packageName = (it as com.fendatec.wordoffice.model.data.AppShare).packageName) {
            "more_app" -> {
                // The "more_app" entry is not a package; it hands the file to the generic
                // shareFile extension instead of aiming at one app.
                context.shareFile(File(arguments?.getString("path")!!))
                context.trackingScreenActive("ShareFileFragment", "share_more_app")
            }
            else -> {
                val file = File(arguments?.getString("path")!!)
                if (file.exists()) {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    // The text after the last dot becomes the MIME subtype: "report.pdf" gives
                    // "pdf" and so "application/pdf". With no dot, lastIndexOf returns -1, plus 1
                    // is 0, so the whole name is used.
                    val fileType = file.name.substring(file.name.lastIndexOf(".") + 1)
                    shareIntent.type = "application/$fileType"
                    // The receiving app can only open the content URI below if it is granted read
                    // access.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // Restricts the intent to the tapped app's package, so the chooser offers that
                    // target only.
                    shareIntent.setPackage(packageName)
                    // FileProvider turns the file path into a content URI. The authority must
                    // match a provider declared in the manifest, or getUriForFile throws.
                    val fileURI = context?.let { ctx ->
                        FileProvider.getUriForFile(
                            ctx,
                            "com.officedocument.word.docx.document.viewer.provider",
                            file
                        )
                    }
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileURI)
                    context?.startActivity(Intent.createChooser(shareIntent, "Share File"))
                }
                // Logged even when the file no longer exists and nothing was shared.
                context.trackingScreenActive("ShareFileFragment", "share_exist_app")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindView() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        arguments?.getString("path")?.let { path ->
            val file = File(path)
            // Reuses the grid item layout as a header: favourite and option buttons are hidden and
            // its background removed.
            mBinding?.itemGrid?.apply {
                tvGridDocName.text = file.name
                ivGridFavourite.gone()
                ivGridOption.gone()
                layoutRoot.background = null
            }
            // Carries the preview from the IO coroutine to the main thread: the worker uses
            // postValue and the observer below runs on the fragment's lifecycle.
            val data = MutableLiveData<Bitmap?>()
            // Renders the first page of a PDF as the preview thumbnail
            MainScope().launch(Dispatchers.IO) {
                // A non-PDF posts null, which makes the observer hide the cropped image and show
                // lnPreviewDoc instead.
                if (path.isPdfFile().not()) {
                    data.postValue(null)
                    return@launch
                }
                var fileDescriptor: ParcelFileDescriptor? = null
                var pdfRenderer: PdfRenderer? = null
                var page: PdfRenderer.Page? = null
                try {
                    fileDescriptor =
                        ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                    pdfRenderer = PdfRenderer(fileDescriptor)
                    // Only page 0 is drawn. The bitmap takes the page size, for example 595 x 842
                    // at 4 bytes per ARGB_8888 pixel, which is about 2,003,960 bytes.
                    page = pdfRenderer.openPage(0)
                    val bitmap =
                        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                    // Marks the bitmap as opaque, so it is drawn without alpha blending.
                    bitmap.setHasAlpha(false)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    data.postValue(bitmap)
                } catch (e: Exception) {
                    // Any failure, such as an unreadable file or a document with no pages making
                    // openPage(0) throw, falls back to the same null preview as a non-PDF.
                    data.postValue(null)
                } finally {
                    // The page is closed before its renderer, as PdfRenderer requires. The
                    // descriptor has its own try, so it is still closed if closing the renderer
                    // throws.
                    try {
                        page?.close()
                        pdfRenderer?.close()
                    } catch (e: Exception) {
                    }
                    try {
                        fileDescriptor?.close()
                    } catch (e: Exception) {
                    }
                }
            }
            data.observe(this) {
                if (it != null) {
                    mBinding?.ivTopCrop?.setImageBitmap(it)
                } else {
                    mBinding?.ivTopCrop?.gone()
                    mBinding?.lnPreviewDoc?.visible()
                }
            }
            when {
                path.isWordFile() -> {
                    mBinding?.lnToolbar?.background = resources.getDrawable(R.color.color_doc_toolbar, null)
                    mBinding?.itemGrid?.ivGridDocIcon?.setImageResource(R.drawable.ic_doc_word)
                    mBinding?.itemGrid?.ivGridPreview?.setImageResource(R.drawable.ic_grid_word)
                }
                path.isPdfFile() -> {
                    mBinding?.lnToolbar?.background = resources.getDrawable(R.color.color_pdf_toolbar, null)
                    mBinding?.itemGrid?.ivGridDocIcon?.setImageResource(R.drawable.ic_doc_pdf)
                    mBinding?.itemGrid?.ivGridPreview?.setImageResource(R.drawable.ic_grid_pdf)
                }
                path.isExcelFile() -> {
                    mBinding?.lnToolbar?.background = resources.getDrawable(R.color.color_xls_toolbar, null)
                    mBinding?.itemGrid?.ivGridDocIcon?.setImageResource(R.drawable.ic_doc_excel)
                    mBinding?.itemGrid?.ivGridPreview?.setImageResource(R.drawable.ic_grid_excel)
                }
                path.isSlideFile() -> {
                    mBinding?.lnToolbar?.background = resources.getDrawable(R.color.color_ppt_toolbar, null)
                    mBinding?.itemGrid?.ivGridDocIcon?.setImageResource(R.drawable.ic_doc_slide)
                    mBinding?.itemGrid?.ivGridPreview?.setImageResource(R.drawable.ic_grid_ppt)
                }
                path.isHangulFile() -> {
                    mBinding?.lnToolbar?.background = resources.getDrawable(R.color.color_hwp_toolbar, null)
                    mBinding?.itemGrid?.ivGridDocIcon?.setImageResource(R.drawable.ic_doc_hwp)
                    mBinding?.itemGrid?.ivGridPreview?.setImageResource(R.drawable.ic_grid_word)
                }
                else -> {
                    mBinding?.lnToolbar?.background = resources.getDrawable(R.color.color_other_toolbar, null)
                    mBinding?.itemGrid?.ivGridDocIcon?.setImageResource(R.drawable.ic_doc_other)
                    mBinding?.itemGrid?.ivGridPreview?.setImageResource(R.drawable.ic_grid_other)
                }
            }
        }
        context.trackingScreenActive("ShareFileFragment", "start")
        loadBaseBannerAds()

        // The adapter starts empty here; observeData supplies its list.
        mBinding?.rvShareApp?.adapter = shareAppAdapter

        mBinding?.ivHome?.setOnDelayClickListener {
            context.trackingScreenActive("ShareFileFragment", "click_home")
            // Navigation lives in onAdsDismiss. onAdsShowFail forwards to it so a failed ad still
            // leaves the screen, while timeout and showed do nothing.
            val listener = object : IKShowAdListener {
                override fun onAdsShowTimeout() {

                }

                override fun onAdsShowed() {

                }

                override fun onAdsDismiss() {
                    // Inside the editor activity there is no MainFragment to pop to. MainActivity
                    // is started only when no instance exists or it runs in another task, then the
                    // editor is finished.
                    if (activity is DocumentEditorActivity) {
                        if (MainActivity.instance == null || MainActivity.instance?.taskId != activity?.taskId) {
                            startActivity(Intent(context, MainActivity::class.java))
                        }
                        activity?.finish()
                    } else {
                        popBackStack(MainFragment::class.java.name)
                    }
                }

                override fun onAdsShowFail(error: IKAdError) {
                    onAdsDismiss()
                }
            }
            // Bundle.getBoolean returns false for a missing key, so the interstitial also shows
            // when "show_ads_before" was never set; only an explicit true skips straight to
            // navigation.
            if (arguments?.getBoolean("show_ads_before") == false) {
                baseActivity?.showInterAd(listener, "share_to_home")
            } else {
                listener.onAdsDismiss()
            }
        }

        mBinding?.ivBack?.setOnDelayClickListener {
            handlerBackPress()
        }
    }

    /**
     * Follows the same ad rule as the home button, but only pops one entry. Dismiss and failure
     * both pop, so the user is never left on this screen.
     */
    override fun handlerBackPress() {
        context.trackingScreenActive("ShareFileFragment", "click_back")
        if (arguments?.getBoolean("show_ads_before") == false) {
            val listener = object : IKShowAdListener {
                override fun onAdsShowTimeout() {

                }

                override fun onAdsShowed() {

                }

                override fun onAdsDismiss() {
                    popBackStack()
                }

                override fun onAdsShowFail(error: IKAdError) {
                    popBackStack()
                }
            }
            baseActivity?.showInterAd(listener, "share_to_back")
        } else {
            popBackStack()
        }
    }

    /**
     * Inflates the custom native layout and binds its headline, body, call-to-action, icon and
     * media views by id.
     */
    override fun loadBaseBannerAds() {
        val adView = LayoutInflater.from(context).inflate(R.layout.layout_custom_admob, null, false) as? IkmWidgetAdLayout
        adView?.setTitleView(adView.findViewById(R.id.custom_headline))
        adView?.setBodyView(adView.findViewById(R.id.custom_body))
        adView?.setCallToActionView(adView.findViewById(R.id.custom_call_to_action))
        adView?.setIconView(adView.findViewById(R.id.custom_app_icon))
        adView?.setMediaView(adView.findViewById(R.id.custom_media))
        nativeScreenLayout()?.let {
            adView!!
            // The banner view is shown and attached to the lifecycle only while not yet displayed,
            // so repeated calls from onResume do not attach it twice.
            if (it.isDisplayed.not()) {
                it.visible()
                it.attachLifecycle(lifecycle)
            }
        }
    }

    override fun nativeScreenName(): String {
        return "share_file_inside"
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.layoutBanner
    }

    /**
     * Keeps the base class callback unchanged.
     */
    override fun nativeScreenAdsCallBack(): IKShowWidgetAdListener = super.nativeScreenAdsCallBack()

    /**
     * Each list the view model emits is passed to shareAppAdapter.set; the query starts only after
     * the observer is registered.
     */
    override fun observeData() {
        shareAppViewModel.shareAppListLiveData.observe(this) {
            shareAppAdapter.set(it)
        }
        shareAppViewModel.queryApp(context)
    }

    override fun onResume() {
        super.onResume()
        // A resume caused by an open-app ad only clears the flag and skips the banner reload.
        // Other resumes reload it only if the view is neither displayed nor destroyed.
        if (isResumeFromOpenAds.get().not()) {
            nativeScreenLayout()?.let {
                if (it.isDisplayed.not() && it.isDestroyed.not()) {
                    loadBaseBannerAds()
                }
            }
        } else {
            isResumeFromOpenAds.set(false)
        }
    }

    /**
     * Uses the same check order as bindView so the status bar matches the toolbar. A missing path
     * is checked as an empty string rather than null.
     */
    override fun statusBarColor(): Int? {
        return when {
            (arguments?.getString("path") ?: "").isWordFile() ->
                ResourcesCompat.getColor(resources, R.color.color_doc_toolbar, null)
            (arguments?.getString("path") ?: "").isPdfFile() ->
                ResourcesCompat.getColor(resources, R.color.color_pdf_toolbar, null)
            (arguments?.getString("path") ?: "").isExcelFile() ->
                ResourcesCompat.getColor(resources, R.color.color_xls_toolbar, null)
            (arguments?.getString("path") ?: "").isSlideFile() ->
                ResourcesCompat.getColor(resources, R.color.color_ppt_toolbar, null)
            (arguments?.getString("path") ?: "").isHangulFile() ->
                ResourcesCompat.getColor(resources, R.color.color_hwp_toolbar, null)
            else -> ResourcesCompat.getColor(resources, R.color.color_other_toolbar, null)
        }
    }

    /**
     * Requests light status bar icons over the coloured bar.
     */
    override fun statusBarIconIsDark(): Boolean {
        return false
    }

}
