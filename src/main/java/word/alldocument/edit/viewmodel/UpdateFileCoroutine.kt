package word.alldocument.edit.viewmodel

import android.content.Context
import app.cloud.core.CloudClient
import app.cloud.core.LocalFileInfo

/**
 * Updates the cloud file at [path] with [file] through [client].
 * The result is handled by an [UpdateFileCallback].
 */
class UpdateFileCoroutine(
    private val client: CloudClient,
    private val context: Context,
    private val path: String,
    private val file: LocalFileInfo,
    private val model: CloudViewModel
) {
    /**
     * Completion is reported only through UpdateFileCallback, which receives the model, context
     * and client.
     */
    suspend fun execute() {
        val callback = UpdateFileCallback(model, context, client)
        client.updateFile(context, path, file, callback)
    }
}
