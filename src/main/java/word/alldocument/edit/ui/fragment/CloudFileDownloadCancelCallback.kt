/*
 * Close action of the file-opening dialog: it flags the fragment so the next download result is
 * skipped, then asks the view model to stop the transfer for that path.
 */
package word.alldocument.edit.ui.fragment

import java.io.File

import word.alldocument.edit.ui.dialog.DialogActionCallback

class CloudFileDownloadCancelCallback(
    private val fragment: CloudFileFragment,
    private val dumpFile: File
) : DialogActionCallback<Any?>() {
    override fun onClickEvent(data: Any?) {
        fragment.isCancel = true
        fragment.cloudNewViewModel.cancelUploadDownloadFile(
            fragment.requireContext(),
            dumpFile.path
        )
    }
}
