package word.alldocument.edit.viewmodel

import android.content.Context
import app.cloud.core.CloudClient
import app.cloud.core.CloudFile
import java.io.File

/**
 * Downloads [cloudFile] into [file] through [client].
 */
class DownloadFileCoroutine(
    private val client: CloudClient,
    private val context: Context,
    private val cloudFile: CloudFile,
    private val file: File,
    private val model: CloudViewModel
) {
    /**
     * Progress updates and results are delivered via the callbacks
     * created here.
     */
    suspend fun execute() {
        val progressListener = DownloadProgressListener(model)
        val callback = DownloadCallback(model)
        // Progress and result reach the model only through these two objects; the last argument is
        // passed as null.
        client.downloadFile(context, cloudFile, file, progressListener, callback, null)
    }
}
