/*
 * Shows page previews of the chosen PDF and starts the split or generate step from the save
 * button. bindView reads the path list from the arguments and wires the adapter, page counter,
 * file name and click handlers. observeData then asks GenerateFileViewModel for preview pages and
 * sets isReady when they arrive. The save click branches on isReady and on the size of the view
 * model's listFilePathFilter. Going back first runs an interstitial ad flow and pops the fragment
 * afterwards.
 */
package com.fendatec.wordoffice.business.splitpdf

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.scanner.ScannerPreviewAdapter
import com.fendatec.wordoffice.databinding.FragmentPreviewScannerBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R
import java.io.File

class PreviewSplitPdfFragment : BaseFragment<FragmentPreviewScannerBinding>(R.layout.fragment_preview_scanner) {
    /**
     * Scoped to this fragment, so the preview pages, split results and listFilePathFilter live
     * only as long as this screen.
     */
    internal val generateFileViewModel by viewModels<GenerateFileViewModel>()
    /**
     * Assigned in bindView; the observer in observeData calls set on it, so it must exist before
     * preview pages are delivered.
     */
    lateinit var  previewAdapter: ScannerPreviewAdapter
    internal var listFilePath: List<String> = arrayListOf()
    /**
     * Becomes true only when the first preview list arrives; until then a save click shows its
     * toast and returns without work.
     */
    var isReady=false
    override fun trackingFragmentName(): String = "MergePDFPreviewFm"

    override fun nativeScreenLayout(): IkmWidgetAdView? = mBinding?.bannerPreviewScanner

    override fun nativeScreenName(): String = "preview_merge_pdf"

    override fun bindView() {
        loadBaseBannerAds()
        // Missing arguments or a missing key give an empty list rather than null.
        listFilePath = arguments?.getStringArrayList("keyListFile")?:emptyList()
        previewAdapter = ScannerPreviewAdapter()
        mBinding?.apply {
            rvPreviewScanner.apply {
                adapter = previewAdapter
            }
            // File.separator acts as the slash between current page and total; the total reads the
            // adapter's list as it is at bind time, and the scroll listener below refreshes both
            // numbers.
            footerPageText.text = "1".plus("${File.separator}${previewAdapter.currentList.size}")
            // Keeps the page counter in sync with the first visible page
            rvPreviewScanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // findFirstVisibleItemPosition gives -1 when no item is visible, hence the
                    // guard; positions are zero-based, so position 0 shows as page 1.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    if (position >= 0) {
                        footerPageText.text =
                            "${position + 1}${File.separator}${previewAdapter.currentList.size}"
                    }
                }
            })

            // The millisecond timestamp gives each opening of the screen its own default name.
            val fileName = "preview_${System.currentTimeMillis()}.pdf"
            tvNamePreview.text = fileName

            tvSavePreview.setOnDelayClickListener {
                Toast.makeText(context,""+generateFileViewModel.listFilePathFilter.size,Toast.LENGTH_SHORT).show()
                // Once ready, a size of exactly 10 opens the premium screen, 12 calls
                // generateFileTextEdit and 3 calls splitPdfTextEdit with listFilePath.
                if(generateFileViewModel.listFilePathFilter.size==10 && isReady){
                    startPremiumCustomTier("split_pdf", null)
                }
                else{
                    if(!isReady) return@setOnDelayClickListener
                    if(generateFileViewModel.listFilePathFilter.size > 10){
                        generateFileViewModel.generateFileTextEdit()
                    } else {
                        // Uses the text currently in tvNamePreview, which is fileName as set
                        // above.
                        generateFileViewModel.splitPdfTextEdit(
                            fileName = tvNamePreview.text.toString(),
                            listFilePath
                        )
                    }

                }


            }

            ivBack.setOnDelayClickListener {
                handlerBackPress()
            }
        }
    }

    override fun observeData() {
        generateFileViewModel.generatePreviewPDF(listFilePath).observe(this) { listPage ->
            isReady=true
            previewAdapter.set(listPage)
        }
        // Only a non-null result shows the Done toast.
        generateFileViewModel.splitPdfLiveData.observe(this) { listPage ->
            if(listPage!=null)Toast.makeText(context,"Done",Toast.LENGTH_SHORT).show()
        }
    }




    private fun fromToMain() {
        // popBackStack is passed as the callback, so leaving happens after the ad flow finishes.
        showInterAd({ popBackStack() }, "preview_split_back")
    }

    override fun statusBarColor(): Int? {
        return ContextCompat.getColor(getNonNullContext(), R.color.color_pdf_toolbar)
    }

    override fun statusBarIconIsDark(): Boolean {
        return true
    }

    /**
     * The back arrow in bindView also routes here, so both exits go through the ad.
     */
    override fun handlerBackPress() {
        fromToMain()
    }

}
