/*
 * Reacts to a rename result. Errors are posted to viewModel's edit-error LiveData, and success
 * reloads the listing of loader's current folderId through viewModel.getAllFile.
 */
package word.alldocument.edit.viewmodel

import android.content.Context

import ax.bb.dd.CloudDriveManager
import ax.bb.dd.CloudFile
import ax.bb.dd.ResultCallback

class RenameFileCallback(
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel,
    private val context: Context,
    private val loader: CloudDriveManager
) : ResultCallback {
    override fun onError(s: String) {
        viewModel.mEditFileErrorLiveData.postValue(s)
    }

    override fun onSuccess(o: Any?) {
        val renamedFile = o as CloudFile
        viewModel.getAllFile(context, loader.folderId, loader)
    }
}
