/*
 * Serves as both a color-pick callback and a permission callback, with the kind value choosing
 * between two paths in each role. As a color callback, kind 0 sets the selection's fill color and
 * any other kind sets its line color. As a permission callback, kind 0 starts image insertion and
 * any other kind asks for the camera permission.
 */
package com.fendatec.editor.activity

import android.Manifest
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.utility.PermissionUtils.PermissionCallback

import com.fendatec.wordoffice.tracking.CustomTracking

// kind 0: fill color / insert image, otherwise: stroke color / camera permission
class SlideEditorPickerCallback(
    private val fragment: SlideEditorFragment,
    private val kind: Int,
) : PermissionCallback, SingleActionCallback {
    /**
     * Data must be a non-null String; a null or non-string value throws here.
     */
    override fun onAction(data: Any?) {
        val result = data as String
        if (kind == 0) {
            CustomTracking.trackingEditFileAction("dialog_shape_fill_color_change", fragment.userFilePath, fragment.userType)
            fragment.slideDocumentView?.setSelectionFillColor(result)
        } else {
            CustomTracking.trackingEditFileAction("dialog_shape_stroke_color_change", fragment.userFilePath, fragment.userType)
            fragment.slideDocumentView?.setSelectionLineColor(result)
        }
    }

    override fun onGranted() {
        if (kind == 0) {
            fragment.launchInsertImage()
        } else {
            // The call is skipped when the fragment has no camera permission launcher.
            fragment.cameraPmsLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onDenied() {
    }
}
