/*
 * Crop screen for one captured picture, built on CropImageFragment. newInstance passes the
 * picture's path in the arguments under "keyListImage" and wraps the typed callback into
 * onDoneClick. Pressing Done sends the path and crop to that callback, then doExit unwinds the
 * back stack. A back press logs an event and shows RequestSaveDialog, which exits the same way
 * only on success.
 */
package com.fendatec.wordoffice.business.editimage

import com.fendatec.wordoffice.listener.SimpleActionCallback

import com.fendatec.wordoffice.model.CropImage

import com.fendatec.wordoffice.databinding.FragmentCropPreeditBinding

import android.os.Bundle

import androidx.fragment.app.viewModels
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.business.text_recognize.EditImageOcrFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.tracking.CustomTracking

class CropAfterCaptureFragment : CropImageFragment() {

    /**
     * Not saved in the arguments, so after the system recreates the fragment this is null and Done
     * only exits.
     */
    var onDoneClick: ((Any?, Any?) -> Unit)? = null

    override val mViewModel: EditImageViewModel by viewModels()

    /**
     * Returns to the editor screen that opened the capture flow, if one is still
     * on the back stack; otherwise pops the activity's back stack.
     */
    internal fun doExit() {
        val fragmentManager = activity?.supportFragmentManager
        if (fragmentManager != null) {
            val hasScannerEditor =
                fragmentManager.findFragmentByTag(EditImageScannerFragment::class.java.name) != null
            val hasOcrEditor =
                fragmentManager.findFragmentByTag(EditImageOcrFragment::class.java.name) != null
            // The scanner editor is checked first, so if both editors are on the stack the scanner
            // one is returned to.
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
        (mBinding as FragmentCropPreeditBinding?)?.apply {
            btnDone.setOnDelayClickListener {
                // The picture's path and its crop (the cropped one, else the original) go back to
                // the screen that asked, then this one closes.
                val image = mCroppedImages.firstOrNull() ?: mViewModel.originImages.firstOrNull()
                    ?: return@setOnDelayClickListener
                // With the single path from newInstance, last() is that path; an empty list would
                // throw NoSuchElementException.
                onDoneClick?.invoke(mViewModel.originPaths.last(), image)
                doExit()
            }
            lnIndex.gone()
        }
    }

    override fun handlerBackPress() {
        CustomTracking.trackingScreenActive(context, "CropAfterCaptureFragment", "click_back")
        context?.let {
            // Only onSuccess leaves the screen; onFailure does nothing, so the crop screen stays
            // open.
            RequestSaveDialog(it, object : SimpleActionCallback {
                override fun onSuccess(data: Any?) = doExit()

                override fun onFailure(data: Any?) {}
            }, 2).show()
        }
    }


    override fun trackingFragmentName(): String {
        return "CropAfterCaptureFragment"
    }

    companion object {
        /**
         * The crop screen for one captured picture; onDone gets its path and crop.
         */
        fun newInstance(path: String, onDone: (String, CropImage) -> Unit) = CropAfterCaptureFragment().apply {
            mode = 2
            arguments = Bundle().apply { putStringArrayList("keyListImage", arrayListOf(path)) }
            // The casts hold because Done passes a String path and a CropImage; other argument
            // types would throw ClassCastException here.
            onDoneClick = { imgPath, image -> onDone(imgPath as String, image as CropImage) }
        }
    }
}
