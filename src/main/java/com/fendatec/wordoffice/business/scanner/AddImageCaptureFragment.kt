/*
 * Shows a live camera preview, takes a photo and lets the user retake it or go on to cropping. A
 * capture stores the encoded picture bytes in savedImgByteArr and fades in a preview with Next and
 * Cancel buttons. Cancel reopens the camera and fades the preview out. Next saves the bytes
 * through ImageViewModel and opens CropAfterCaptureFragment with the result and addImageCallback.
 * The camera opens in onResume, closes in onPause and is destroyed with the fragment.
 */
package com.fendatec.wordoffice.business.scanner

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.animation.doOnEnd
import androidx.fragment.app.viewModels
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.editimage.CropAfterCaptureFragment
import com.fendatec.wordoffice.databinding.FragmentAddImageCaptureBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.CropImage
import com.fendatec.wordoffice.viewmodel.ImageViewModel
import com.dortalor.android.sdk.IKSdkOptions
import com.officedocument.word.docx.document.viewer.R
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash

class AddImageCaptureFragment : BaseFragment<FragmentAddImageCaptureBinding>(R.layout.fragment_add_image_capture) {

    private val imageViewModel: ImageViewModel by viewModels()
    /**
     * Replaced on every capture and not cleared by Cancel, so Next always sends the most recent
     * picture.
     */
    var savedImgByteArr: ByteArray = ByteArray(0)
    /**
     * Passed unchanged to the crop screen; the default does nothing, so a caller must set it
     * before Next is pressed for the result to reach anyone.
     */
    var addImageCallback: (String, CropImage) -> Unit = { _, _ -> }

    override fun bindView() {
        mBinding?.run {
            ivBack.setOnDelayClickListener { popBackStack() }
            ivFlash.setOnDelayClickListener {
                // Switches only between OFF and TORCH; any other flash mode falls into the else
                // branch and becomes OFF.
                if (mBinding?.cameraView?.flash == Flash.OFF) {
                    mBinding?.ivFlash?.setImageResource(R.drawable.ic_flash_off)
                    mBinding?.cameraView?.flash = Flash.TORCH
                } else {
                    mBinding?.ivFlash?.setImageResource(R.drawable.ic_flash_on)
                    mBinding?.cameraView?.flash = Flash.OFF
                }
            }
            cameraView.addCameraListener(object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    savedImgByteArr = result.data
                    // Decoding the bitmap runs asynchronously, and the view changes are posted to
                    // previewImage so they run in its message queue.
                    result.toBitmap {
                        previewImage.post {
                            previewImage.setImageBitmap(it)
                            previewImageContainer.visible()
                            btnNext.visible()
                            btnCancel.visible()
                            // Fades the preview container from transparent to opaque over 300 ms.
                            val alphaAnimator =
                                ObjectAnimator.ofFloat(previewImageContainer, "alpha", 0f, 1f)
                            val set = AnimatorSet()
                            set.playTogether(alphaAnimator)
                            set.duration = (1 * 300).toLong()
                            set.start()
                        }
                    }
                }
            })

            // Undoes a capture: reopens the camera and fades the preview out, hiding the container
            // only in doOnEnd so it stays visible while it fades.
            btnCancel.setOnDelayClickListener {
                cameraView.open()
                previewImageContainer.clearAnimation()
                val set = AnimatorSet()
                val alphaAnimator =
                    ObjectAnimator.ofFloat(previewImageContainer, "alpha", 1f, 0f)
                set.playTogether(alphaAnimator)
                set.duration = (1 * 300).toLong()
                set.doOnEnd {
                    previewImageContainer.gone()
                }
                set.start()
                // Resource id 0 clears the shown image.
                previewImage.setImageResource(0)
                btnNext.gone()
                btnCancel.gone()
                btnTakePicture.visible()
            }

            btnNext.setOnDelayClickListener {
                // Each click adds a new observer with the fragment as owner; a null result means
                // the save failed, and only a toast is shown.
                imageViewModel.saveImage(getNonNullContext(), savedImgByteArr).observe(this@AddImageCaptureFragment) {
                    if (it != null) {
                        addFragment(CropAfterCaptureFragment.newInstance(it, addImageCallback), true)
                    } else {
                        Toast.makeText(requireContext(), "File not saved, please check again", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            btnTakePicture.setOnDelayClickListener {
                // Takes a picture only while the button is visible.
                if (btnTakePicture.visibility == View.VISIBLE) cameraView.takePicture()
            }
        }
    }

    override fun observeData() {
    }

    override fun onDestroy() {
        IKSdkOptions.c = true
        // The camera is destroyed before super.onDestroy runs.
        mBinding?.cameraView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Closing on pause releases the camera, and onResume opens it again.
        mBinding?.cameraView?.close()
        IKSdkOptions.c = false
    }

    override fun onResume() {
        super.onResume()
        mBinding?.cameraView?.open()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the camera view to the view lifecycle rather than the fragment lifecycle.
        mBinding?.cameraView?.setLifecycleOwner(viewLifecycleOwner)
    }
}
