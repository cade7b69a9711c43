/*
 * Handles a delete result: success reloads the file listing, and failure posts the error to the
 * view model.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import app.cloud.core.CloudClient
import app.cloud.core.CloudFile
import app.cloud.core.ResultCallback

class DeleteFileCallback(
    private val model: CloudViewModel,
    private val context: Context,
    private val client: CloudClient
) : ResultCallback<CloudFile?> {
    override fun onSuccess(result: CloudFile?) {
        // Reloads the client's current folder so the deleted entry disappears.
        model.getAllFile(context, client.currentFolder, client)
    }

    override fun onError(error: String?) {
        model.mEditFileErrorLiveData.postValue(error)
    }
}
