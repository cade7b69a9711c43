package com.fendatec.wordoffice.business.editimage

import androidx.fragment.app.viewModels
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.business.text_recognize.EditImageOcrFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.tracking.CustomTracking

class CropAfterCaptureFragment : CropImageFragment() {

    var onDoneClick: ((Any?, Any?) -> Unit)? = null

    private val mViewModel: EditImageViewModel by viewModels()

    /**
     * Returns to the editor screen that opened the capture flow, if one is still
     * on the back stack; otherwise pops the activity's back stack.
     */
    private fun doExit() {
        // Editors are looked up by their class name as tag; without an attached activity this
        // falls back to the fragment's own popBackStack.
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            val hasScannerEditor =
                fragmentManager.findFragmentByTag(EditImageScannerFragment::class.java.name) != null
            val hasOcrEditor =
                fragmentManager.findFragmentByTag(EditImageOcrFragment::class.java.name) != null
            // The scanner editor is checked first, so when both editors are on the back stack the
            // flow returns to the scanner one.
            if (hasScannerEditor) {
                popBackStack(EditImageScannerFragment::class.java.name)
            } else if (hasOcrEditor) {
                popBackStack(EditImageOcrFragment::class.java.name)
            } else {
                fragmentManager.popBackStack()
            }
        } else {
            popBackStack()
        }
    }

    override fun bindView() {
        super.bindView()
        mBinding?.apply {
            btnDone.setOnDelayClickListener {
                // The crop view is passed as the first argument; the second is always null here.
                onDoneClick?.invoke(cropView, null)
            }
            lnIndex.gone()
        }
    }

    override fun handlerBackPress() {
        CustomTracking.trackingScreenActive(context, "CropAfterCaptureFragment", "click_back")
        context?.let {
            // Exit runs only from the dialog's callback, never directly on back press.
            RequestSaveDialog(it, { doExit() }, 2).show()
        }
    }

    override fun getMViewModel(): EditImageViewModel {
        return mViewModel
    }

    override fun trackingFragmentName(): String {
        return "CropAfterCaptureFragment"
    }
}
