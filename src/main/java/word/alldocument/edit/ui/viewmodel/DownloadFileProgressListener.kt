/*
 * Forwards Google API media download progress for one document to optional callbacks, and cancels
 * the view model's timeout timer on every state change.
 */
package word.alldocument.edit.ui.viewmodel

import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.utils.cloud.util.ResultType
import java.io.File

class DownloadFileProgressListener(
    private val file: java.io.File,
    private val onResult: ((Pair<ResultType, MyCloudDocument?>) -> Unit)?,
    private val document: MyCloudDocument,
    private val model : CloudViewModel,
    private val onProgress: ((Double) -> Unit)?
) :
    MediaHttpDownloaderProgressListener {
    override fun progressChanged(downloader: MediaHttpDownloader) {
        when (downloader.downloadState) {
            MediaHttpDownloader.DownloadState.MEDIA_COMPLETE -> {
                // MEDIA_COMPLETE alone does not show that the file was written, so its existence
                // decides between SUCCESS with the document and ERROR with null.
                if (file.exists())
                    onResult?.invoke(Pair(ResultType.SUCCESS, document))
                else
                    onResult?.invoke(Pair(ResultType.ERROR, null))
                model.timeoutTimer?.cancel()
            }
            MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS -> {
                // progress is the downloaded fraction, from 0.0 to 1.0.
                onProgress?.invoke(downloader.progress)
                model.timeoutTimer?.cancel()
            }
            else -> {
                // Any other state, such as NOT_STARTED, is reported as ERROR.
                onResult?.invoke(Pair(ResultType.ERROR, null))
                model.timeoutTimer?.cancel()
            }
        }
    }
}
