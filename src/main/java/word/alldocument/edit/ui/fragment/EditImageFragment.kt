package word.alldocument.edit.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.dalnono.drawingview.DrawingView
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.base.BaseFragmentStateAdapter
import word.alldocument.edit.extension.SharedClickListener
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.activity.OCRActivity
import word.alldocument.edit.ui.dialog.FeedbackDialogLambda0
import word.alldocument.edit.ui.dialog.PurchaseAppDialog
import word.alldocument.edit.ui.dialog.SignatureColorClickListener
import word.alldocument.edit.ui.dialog.SignatureTouchListener
import word.alldocument.edit.ui.fragment.OCRResultFragment.Companion.openOCRResult
import word.alldocument.edit.utils.ocr.OCRLanguage
import word.alldocument.edit.viewmodel.OCRViewModel
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * The OCR screen's picture editor: one PreviewImageFragment page per picture in "listParam"
 * (flip, crop, contrast filter). Save takes each page's edited bitmap, in page order: the OCR type
 * recognizes their text in the language picked and opens the result; every other type previews them
 * as PDF pages. Sign (subscribers and trials) opens the signature pad; a confirmed or saved
 * signature goes on the page.
 */
class EditImageFragment : BaseFragment(R.layout.fragment_edit_image) {
    @JvmField
    var isFilterMode = false
    @JvmField
    var isCropMode = false
    @JvmField
    var isAdjustMode = false
    @JvmField
    var isSigning = false
    var currentChildImage: PreviewImageFragment? = null
    private val ocrViewModel: OCRViewModel by activityViewModels()
    private lateinit var pageAdapter: BaseFragmentStateAdapter<PreviewImageFragment>
    /** The OCR language's position in OCRLanguage. */
    private val ocrLanguage = Ref.IntRef()

    override fun bindView() {
        val paths = arguments?.getStringArrayList("listParam") ?: arrayListOf()
        val vpImg = requireView().findViewById<ViewPager2>(R.id.vp_img)
        pageAdapter = BaseFragmentStateAdapter(childFragmentManager, lifecycle)
        paths.forEachIndexed { index, path ->
            pageAdapter.addFragment(index.toLong(), PreviewImageFragment().apply {
                arguments = Bundle().apply {
                    putInt("fileId", index)
                    putString("path", path)
                }
            }, File(path).name)
        }
        vpImg.adapter = pageAdapter
        // Every page stays alive, so each page's bitmap can be read on save.
        vpImg.offscreenPageLimit = paths.size.coerceAtLeast(1)
        vpImg.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentChildImage = pageAdapter.getChildAt(position)
                requireView().findViewById<TextView>(R.id.tv_index).text = "${position + 1}${File.separator}${paths.size}"
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_left).setOnClickListener { vpImg.setCurrentItem(vpImg.currentItem - 1, true) }
        requireView().findViewById<ImageView>(R.id.iv_right).setOnClickListener { vpImg.setCurrentItem(vpImg.currentItem + 1, true) }
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<ImageView>(R.id.iv_cancel).setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<View>(R.id.btnFlip).setOnClickListener {
            lifecycleScope.launch { currentChildImage?.flip { } }
        }
        requireView().findViewById<View>(R.id.btnFilter).setOnClickListener {
            // The filter raises the page's contrast; back leaves the mode and restores the page.
            isFilterMode = true
            showModeBar()
            requireView().findViewById<View>(R.id.ln_filter_child).visible()
            lifecycleScope.launch { currentChildImage?.startFilter(1.5f) }
        }
        requireView().findViewById<View>(R.id.btnCrop).setOnClickListener {
            // Crop shows the page's frame; done cuts the page to it, back leaves the page as it was.
            isCropMode = true
            showModeBar()
            currentPage()?.startCrop()
        }
        requireView().findViewById<View>(R.id.btnSign).setOnClickListener { openSignaturePad() }
        requireView().findViewById<ImageView>(R.id.iv_done).setOnClickListener {
            // Done keeps the mode's work: the cropped page, or the filtered page as the ground of the next filter.
            if (isCropMode) {
                currentPage()?.stopCrop { activity?.findViewById<View>(R.id.loading_view)?.gone() }
            } else if (isFilterMode) {
                currentPage()?.let { it.origBitmap = it.modifiedBitmap }
            }
            isCropMode = false
            isFilterMode = false
            isSigning = false
            vpImg.isUserInputEnabled = true
            requireView().findViewById<View>(R.id.ln_toolbar).visible()
            requireView().findViewById<View>(R.id.iv_back).visible()
            requireView().findViewById<View>(R.id.iv_done).gone()
            requireView().findViewById<View>(R.id.iv_cancel).gone()
            requireView().findViewById<View>(R.id.ln_filter_child).gone()
        }
        requireView().findViewById<View>(R.id.tvSave).setOnClickListener { save() }
        // OCR reads the pages in the language picked here (English until one is picked).
        val ocrPicker = requireView().findViewById<View>(R.id.ln_pick_language)
        ocrPicker.isVisible = OCRActivity.OCRType == "type_ocr"
        requireView().findViewById<TextView>(R.id.tv_selected_language).text = OCRLanguage.values()[ocrLanguage.element].value
        ocrPicker.setOnClickListener(SharedClickListener(this, ocrLanguage))
    }

    /** In a mode the pages stay put and the tool bar gives way to done and cancel. */
    private fun showModeBar() {
        requireView().findViewById<ViewPager2>(R.id.vp_img).isUserInputEnabled = false
        requireView().findViewById<View>(R.id.ln_toolbar).gone()
        requireView().findViewById<View>(R.id.iv_back).gone()
        requireView().findViewById<View>(R.id.iv_done).visible()
        requireView().findViewById<View>(R.id.iv_cancel).visible()
    }

    /** The page in front, or the first page before the pager reports one. */
    fun currentPage(): PreviewImageFragment? =
        currentChildImage ?: pageAdapter.listFragment.getOrNull(requireView().findViewById<ViewPager2>(R.id.vp_img).currentItem)

    private fun openSignaturePad() {
        // A second pad is not opened while one signing session is active.
        if (isSigning) return
        FirebaseAnalytics.getInstance(requireContext()).logEvent("pdf_scanner_edit", Bundle().apply {
            putString("action_type", "action")
            putString("action_name", "sign")
        })
        // Signing requires an active subscription or trial; otherwise the purchase is offered.
        if (!PurchaseAdLibrary.isEnableSub(requireContext()) && !PurchaseAdLibrary.isTrial(requireContext())) {
            activity?.let { PurchaseAppDialog("pdf_signature").createDialog(it, null).show() }
            return
        }
        val signatureListener = EditImageSignatureListener(this)
        val dialog = Dialog(requireContext(), R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_signature)
        dialog.findViewById<View>(R.id.ln_sign_color).gone()
        val drawingView = dialog.findViewById<DrawingView>(R.id.drawing_view)
        drawingView.brushSettings.selectedBrush = 0
        drawingView.brushSettings.selectedBrushSize = 0.05f
        drawingView.setOnTouchListener(SignatureTouchListener(dialog, requireContext()))
        dialog.findViewById<View>(R.id.iv_erase).setOnClickListener(FeedbackDialogLambda0(dialog, requireContext(), 1))
        // The colour button opens and closes the row of swatches: red, orange, blue, black.
        dialog.findViewById<View>(R.id.iv_sign_color).setOnClickListener {
            dialog.findViewById<View>(R.id.ln_sign_color).run { if (isVisible) gone() else visible() }
        }
        listOf(R.id.iv_sign_color_red, R.id.iv_sign_color_orange, R.id.iv_sign_color_blue, R.id.iv_sign_color_black).forEachIndexed { index, id ->
            dialog.findViewById<View>(id).setOnClickListener(SignatureColorClickListener(dialog, drawingView.brushSettings, requireContext(), index))
        }
        dialog.findViewById<View>(R.id.iv_sign_list).setOnClickListener { signatureListener.onListClick(dialog) }
        dialog.findViewById<View>(R.id.tv_signal_confirm).setOnClickListener {
            drawingView.drawingBitmap?.let { signatureListener.onConfirmClick(it) }
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_signal_cancel).setOnClickListener {
            signatureListener.onDismiss()
            dialog.dismiss()
        }
        // Only confirm and cancel end the session.
        dialog.setCancelable(false)
        dialog.show()
        // The toolbar switches to signing: done and cancel shown, back and confirm hidden, and the
        // pages stay put under the pad.
        requireView().findViewById<View>(R.id.ln_toolbar).gone()
        requireView().findViewById<View>(R.id.iv_done).visible()
        requireView().findViewById<View>(R.id.iv_back).gone()
        requireView().findViewById<View>(R.id.iv_confirm).gone()
        requireView().findViewById<View>(R.id.iv_cancel).visible()
        isSigning = true
        requireView().findViewById<ViewPager2>(R.id.vp_img).isUserInputEnabled = false
    }

    private fun save() {
        val bitmaps = pageAdapter.listFragment.mapNotNull { it.modifiedBitmap }
        // A page whose picture has not loaded yet holds the save back.
        if (bitmaps.size < pageAdapter.listFragment.size || bitmaps.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.image_is_loading), Toast.LENGTH_SHORT).show()
            return
        }
        if (OCRActivity.OCRType == "type_ocr") {
            activity?.findViewById<View>(R.id.loading_view)?.visible()
            ocrViewModel.handlerOCRImage(requireContext(), bitmaps, OCRLanguage.values()[ocrLanguage.element].script)
        } else {
            (requireActivity() as OCRActivity).replaceFragment(R.id.fragment_container, PreviewScannerFragment().apply {
                listImg = bitmaps
            })
        }
    }

    override fun observeData() {
        ocrViewModel.listOCRResult.observe(this) { texts ->
            (requireActivity() as OCRActivity).openOCRResult(ArrayList(texts), false, "")
        }
    }

    companion object {
        fun newInstance(paths: List<String>) = EditImageFragment().apply {
            arguments = Bundle().apply { putStringArrayList("listParam", ArrayList(paths)) }
        }

        fun open(activity: OCRActivity, paths: ArrayList<String>) {
            activity.replaceFragment(R.id.fragment_container, newInstance(paths))
        }
    }
}
