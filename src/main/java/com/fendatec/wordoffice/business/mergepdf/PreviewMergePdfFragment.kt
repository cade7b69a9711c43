/*
 * Shows page previews of the chosen PDFs and saves them merged into one file. bindView reads the
 * path list from the arguments, sets up the preview list with its page footer, and wires the save
 * button to GenerateFileViewModel.mergePDF. observeData fills the adapter when previews arrive and
 * handles each merge result. The isReady flag, set by the preview observer, decides whether saving
 * shows a loading indicator. A successful save announces the new file, shows an interstitial and
 * returns to MainFragment, while a failure only hides the loading indicator.
 */
package com.fendatec.wordoffice.business.mergepdf

import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.business.scanner.ScannerPreviewAdapter
import com.fendatec.wordoffice.databinding.FragmentPreviewScannerBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.fendatec.wordoffice.extension.notifyRateFeedback
import com.fendatec.wordoffice.extension.trackingScreenActive

class PreviewMergePdfFragment : BaseFragment<FragmentPreviewScannerBinding>(R.layout.fragment_preview_scanner) {

    /**
     * Scoped to this fragment, so the preview and merge LiveData share one view model instance.
     */
    internal val ocrViewModel by viewModels<GenerateFileViewModel>()

    internal lateinit var previewAdapter: ScannerPreviewAdapter

    /**
     * Becomes true when the first preview list arrives. Before that, saving still starts the merge
     * but shows no loading indicator.
     */
    internal var isReady = false

    /**
     * Filled from "keyListFile" in bindView, or empty if no arguments were passed. observeData
     * reads it, so it depends on the list already being set.
     */
    var listFilePath: List<String> = arrayListOf()

    override fun statusBarIconIsDark(): Boolean {
        return false
    }

    override fun statusBarColor(): Int? {
        return ContextCompat.getColor(nonNullContext, R.color.color_pdf_toolbar)
    }

    override fun bindView() {
        loadBaseBannerAds()

        listFilePath = arguments?.getStringArrayList("keyListFile") ?: listOf()

        previewAdapter = ScannerPreviewAdapter()

        mBinding?.apply {
            rvPreviewScanner.adapter = previewAdapter
            // The separator produces a page counter of the form current/total.
            footerPageText.text = "1${File.separator}${previewAdapter.currentList.size}"
            rvPreviewScanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Holds the last page number found, so the footer keeps it when no item is fully
                // visible and the lookup returns -1.
                var lastPos = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The footer refreshes only when the horizontal offset is an exact multiple of
                    // the list's width, e.g. width 1000 updates at offset 2000 but not 1500.
                    if (rvPreviewScanner.computeHorizontalScrollOffset() % rvPreviewScanner.width == 0) {
                        val position =
                            (rvPreviewScanner.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                        // The zero-based index is turned into a page number, e.g. index 2 of five
                        // previews gives "3/5".
                        if (position != -1) lastPos = position + 1
                        val footerText =
                            "${lastPos}${File.separator}${previewAdapter.currentList.size}"
                        footerPageText.text = footerText

                    }
                }
            })

            // The millisecond timestamp gives each preview its own name; the same title names
            // the merged file.
            val title = "preview_${System.currentTimeMillis()}.pdf"
            tvNamePreview.text = title

            tvSavePreview.setOnDelayClickListener {
                // The merge starts even when previews are not ready; only the loading indicator
                // depends on isReady.
                if (isReady) showLoading()
                // The merged file goes to Download on the external storage, as the save-as flow
                // names it.
                ocrViewModel.mergePDF(
                    listFilePath,
                    Environment.getExternalStorageDirectory().path + File.separator + "Download" + File.separator + title
                )
            }
            ivBack.setOnDelayClickListener {
                // The toolbar back arrow uses the same interstitial path as the system back press.
                handlerBackPress()
            }
        }
    }

    override fun trackingFragmentName(): String {
        return "MergePDFPreviewFm"
    }

    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.bannerPreviewScanner
    }

    override fun nativeScreenName(): String {
        return "preview_merge_pdf"
    }

    override fun observeData() {
        // Each emission replaces the adapter contents with the generated preview bitmaps.
        ocrViewModel.generatePreviewPDF(
            listFilePath
        ).observe(this) { listBitmap ->
            isReady = true
            previewAdapter.set(listBitmap)
        }

        ocrViewModel.mergeProgressLiveData.observe(this) { filePath ->
            if (filePath == null) return@observe
            val file = File(filePath)
            // Success is judged only by whether the output file exists. A missing file is tracked
            // as a failure and leaves the user on this screen.
            if (!file.exists()) {
                trackingScreenActive(context, "MergePDFPreviewFm", "save_failure")
                hideLoading()
            } else {
                // Tracking and the ad wait for notifyNewFileCreate's callback. The post moves the
                // loading indicator and ad onto the main thread.
                activity?.notifyNewFileCreate(filePath) {
                    trackingScreenActive(context, "MergePDFPreviewFm", "save_success")
                    Handler(Looper.getMainLooper()).post {
                        showLoading()
                        showInterAd(object : IKShowAdListener {
                            override fun onAdsDismiss() {
                                hideLoading()
                                // Pops back to MainFragment, which removes both merge screens.
                                popBackStack(MainFragment::class.java.name)
                            }

                            override fun onAdsShowFail(error: IKAdError) {
                                // A rating or feedback prompt is requested only when the ad fails
                                // to show.
                                activity?.notifyRateFeedback()
                                onAdsDismiss()
                            }

                            // Here a timeout still navigates away, unlike the back-press listener,
                            // where a timeout does nothing.
                            override fun onAdsShowTimeout() {
                                onAdsDismiss()
                            }

                            override fun onAdsShowed() {}
                        }, "merge_pdf_preview")
                    }
                }
            }
        }
    }

    override fun handlerBackPress() {
        showInterAd(object : IKShowAdListener {
            override fun onAdsDismiss() {
                popBackStack()
            }

            override fun onAdsShowFail(error: IKAdError) {
                onAdsDismiss()
            }

            // After an ad timeout the user stays on the preview.
            override fun onAdsShowTimeout() {}

            override fun onAdsShowed() {}
        }, "preview_merge_back")
    }
}
