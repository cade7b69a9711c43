/*
 * Turns the shared image-editing screen into a text-extraction screen. It hides the filter and
 * signature buttons and relabels the save button to "Extract". Users who have purchased the app
 * can pick an OCR language here. When processBitmapList receives bitmaps, it shows loading and
 * hands them, with the chosen language, to the activity-scoped GenerateFileViewModel. Recognized
 * text comes back through that view model's listOCRResult and is shown in an OcrResultDialog.
 */
package com.fendatec.wordoffice.business.text_recognize

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.dialog.PickLanguageDialog
import com.fendatec.wordoffice.business.editimage.EditImageFragment
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import word.alldocument.edit.utils.ocr.OCRLanguage
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.officedocument.word.docx.document.viewer.R

class EditImageOcrFragment : EditImageFragment() {
    /**
     * Read only when processBitmapList runs, so a later pick applies only to the next extraction.
     */
    var selectedLanguage = OCRLanguage.ENGLISH

    private val generateFileViewModel by activityViewModels<GenerateFileViewModel>()

    override fun bindView() {
        super.bindView()

        mBinding?.btnFilter?.gone()

        mBinding?.btnSign?.gone()

        mBinding?.tvSave?.text = getStringNonNull(R.string.extract).ifEmpty { "Extract" }

        mBinding?.lnPickLanguage?.setOnDelayClickListener {
            // Users who have not purchased go to the premium screen instead, so they keep the
            // default English.
            if (!AdsConstant.isUserPurchaseApp()) {
                baseActivity?.startPremium(trackingFragmentName())
            } else {
                context.trackingScreenActive(trackingFragmentName(), "click_language_list")
                // Declared before it is assigned so the selection callback can dismiss the dialog
                // that calls it.
                var dialog: Dialog? = null
                dialog = PickLanguageDialog(getNonNullContext(), selectedLanguage) {
                    dialog?.dismiss()
                    // A value that is not an OCRLanguage closes the dialog but keeps the earlier
                    // selection.
                    if (it !is OCRLanguage) return@PickLanguageDialog
                    selectedLanguage = it
                }
                dialog.show()
            }
        }
    }

    override fun observeData() {
        super.observeData()

        generateFileViewModel.listOCRResult.observe(this) { stringList ->
            stringList?.let {
                val resultList = ArrayList(stringList)
                // Looper.myLooper() must be non-null for the !! to pass. The result dialog opens
                // 500 ms after the list arrives.
                Handler(Looper.myLooper()!!).postDelayed(
                    {
                        OcrResultDialog(resultList).show(parentFragmentManager, "fileFilterDialog")
                    },
                    500L
                )
            }
        }
    }

    override fun processBitmapList(bitmapList: ArrayList<Bitmap>) {
        showLoading()
        // Only the enum ordinal is sent, so the view model gets the language's position in
        // OCRLanguage.
        generateFileViewModel.handlerOCRImage(requireContext(), bitmapList, selectedLanguage.ordinal)
    }

    override fun trackingFragmentName() = "EditImageTextRegFm"
}
