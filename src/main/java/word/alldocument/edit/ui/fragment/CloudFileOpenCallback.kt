/*
 * Opens the downloaded file through the activity when the completion dialog is confirmed. Nothing
 * happens if the fragment is detached.
 */
package word.alldocument.edit.ui.fragment

import java.io.File

import word.alldocument.edit.extension.openFile
import word.alldocument.edit.ui.dialog.DialogActionCallback

class CloudFileOpenCallback(
    private val fragment: CloudFileFragment,
    private val file: File
) : DialogActionCallback<Any?>() {
    override fun onClickEvent(data: Any?) {
        (fragment.activity)?.openFile(
            file.path,
            0,
            false,
            "cloud_download"
        )
    }
}
