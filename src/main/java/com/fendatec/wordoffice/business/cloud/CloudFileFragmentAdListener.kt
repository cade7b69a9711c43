/*
 * Continues after a cloud download once an ad is dismissed or fails to show. Kind 0 shows a save
 * prompt whose success opens the file in the document editor, and any other kind opens the editor
 * at once.
 */
package com.fendatec.wordoffice.business.cloud

import android.net.Uri
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.dialog.RequestSaveDialog
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.fendatec.wordoffice.listener.SimpleActionCallback
import java.io.File

class CloudFileFragmentAdListener(
    val fragment: CloudFileFragment,
    val path: String,
    val kind: Int
) : IKShowAdListener {
    override fun onAdsShowed() {}

    override fun onAdsDismiss() {
        when (kind) {
            0 -> RequestSaveDialog(
                fragment.getNonNullContext(),
                object : SimpleActionCallback {
                    override fun onSuccess(data: Any?) = openEditor()

                    override fun onFailure(data: Any?) {}
                }, 3
            ).show()
            else -> openEditor()
        }
    }

    private fun openEditor() {
        val uriPath = File(path)
        // Nothing opens if the fragment no longer has a context.
        fragment.context?.run {
            DocumentEditorActivity.startEditor(
                this, Uri.fromFile(uriPath), 4,
                "in_app_cloud"
            )
        }
    }

    /**
     * A failed ad show takes the same path as a dismiss, so the file still opens.
     */
    override fun onAdsShowFail(adException: IKAdError) {
        when (kind) {
            0 -> onAdsDismiss()
            else -> onAdsDismiss()
        }
    }

    override fun onAdsShowTimeout() {}
}
