/*
 * Dialog click callback that ignores the clicked data and calls cancelUploadDownloadFile on the
 * fragment's shared cloud view model, passing null.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.ui.dialog.DialogActionCallback

class CancelUploadCallback(
    private val fragment: CloudUploadFragment
): DialogActionCallback<String>() {
    override fun onClickEvent(data: String) {
        fragment.cloudNewViewModel.cancelUploadDownloadFile(fragment.requireContext(), null)
    }
}
