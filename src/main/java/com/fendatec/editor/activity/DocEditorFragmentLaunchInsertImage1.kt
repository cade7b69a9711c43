/*
 * Starts image insertion by handing the document view a block that opens the system picker for
 * images; the result goes to the fragment's resultInsertImage launcher.
 */
package com.fendatec.editor.activity

import android.content.Intent
import android.provider.MediaStore
import com.dortalor.android.sdk.IKSdkOptions

class DocEditorFragmentLaunchInsertImage1(
    private val fragment: DocEditorFragment,
) : Function0<Unit?> {
    override fun invoke(): Unit? {
        IKSdkOptions.c = false
        // Returns null, and no picker opens, when mDocumentView is null.
        return fragment.mDocumentView?.onInsertImage {
            fragment.resultInsertImage.launch(
                Intent(
                    Intent.ACTION_OPEN_DOCUMENT,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
            )
        }
    }
}
