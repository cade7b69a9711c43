package word.alldocument.edit.viewmodel

import android.content.Context
import app.cloud.core.CloudClient
import app.cloud.core.CloudFile

/**
 * Deletes [cloudFile] through [client].
 */
class DeleteFileCoroutine(
    private val client: CloudClient,
    private val context: Context,
    private val cloudFile: CloudFile,
    private val model: CloudViewModel
) {
    /**
     * Errors are passed back through the callback, which posts them to
     * the viewModel.
     */
    suspend fun execute() {
        // On success the callback reloads client.currentFolder; errors are posted to
        // mEditFileErrorLiveData.
        val callback = DeleteFileCallback(model, context, client)
        client.deleteFile(context, cloudFile, callback)
    }
}
