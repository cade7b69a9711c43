/*
 * Bottom sheet fragment that lets the user add an image either from the camera or from the
 * gallery. Choosing the camera reports the mode "add_image_from_camera" to addImageCallback,
 * requesting the camera permission first if needed. Choosing the gallery reports its mode and then
 * opens a single-image picker. A picked image goes to a crop screen added on the parent fragment,
 * after which the sheet closes. Callers should set feature before the view is created, because it
 * is read only in onViewCreated.
 */
package com.fendatec.wordoffice.business.dialog

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.editimage.CropAfterCaptureFragment
import com.fendatec.wordoffice.databinding.DialogEditAddImageBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

class BottomEditAddImage : BottomSheetDialogFragment() {
    interface AddImageCallback {
        fun onSelectMode(mode: String)
    }

    private var botsheetAddImageBinding: DialogEditAddImageBinding? = null
    var addImageCallback: AddImageCallback? = null
    private var requestCameraPmsLauncher: ActivityResultLauncher<String>? = null
    /**
     * Optional heading text; an empty value keeps the layout's default text.
     */
    var feature: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment is started. A denial does nothing and leaves the sheet open.
        requestCameraPmsLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                if (isGranted) {
                    addImageCallback?.onSelectMode("add_image_from_camera")
                    dismissAllowingStateLoss()
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        botsheetAddImageBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_edit_add_image, null, false)
        return botsheetAddImageBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(feature.isNotEmpty()){
            botsheetAddImageBinding?.tvFeature?.text = feature
        }

        botsheetAddImageBinding?.addImFromCamera?.setOnDelayClickListener {
            if (ContextCompat.checkSelfPermission(
                    context ?: OfficeApp.context(),
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                addImageCallback?.onSelectMode("add_image_from_camera")
                dismissAllowingStateLoss()
            } else {
                requestCameraPmsLauncher?.launch(Manifest.permission.CAMERA)
            }
        }
        // The gallery mode is reported before the picker opens, so the callback runs even if the
        // user then picks nothing.
        botsheetAddImageBinding?.addImFromGallery?.setOnDelayClickListener {
            addImageCallback?.onSelectMode("add_image_from_gallery")
            imagePickerLauncher.launch(imagePickerConfig)
        }
    }

    /**
     * Allows one image at a time and hides the picker's own camera tile, so capture goes through
     * the camera option only.
     */
    private val imagePickerConfig = ImagePickerConfig().apply {
        mode = ImagePickerMode.SINGLE
        returnMode = ReturnMode.ALL
        isShowCamera = false
    }

    /**
     * Initialized as a property so registration happens during construction. An empty result maps
     * to null and leaves the sheet open. Otherwise only the first image is used, and it reaches
     * the crop screen only when the parent is a BaseFragment.
     */
    private val imagePickerLauncher = registerImagePicker { result ->
        val listPath =
            if (result.isNotEmpty()) {
                result
            } else {
                null
            }

        listPath?.getOrNull(0)?.let {
            (parentFragment as? BaseFragment<*>)?.addFragment(
                CropAfterCaptureFragment.newInstance(
                    it.path,
                    { _, _ -> }
                ), true
            )
            dismissAllowingStateLoss()
        }
    }
}
