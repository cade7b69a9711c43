package com.fendatec.wordoffice.business.cloud.manager

import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.fendatec.wordoffice.business.cloud.listener.CloudProgressCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import java.io.File

/**
 * Maps downloader states to callbacks: MEDIA_COMPLETE hands back the destination file's path,
 * MEDIA_IN_PROGRESS reports a percentage, and other states are ignored.
 */
class GoogleCloudManagerProgressListener(
    private val file: File, private val simpleCallback: CloudSimpleCallback<Any?>?,
    private val callback: CloudProgressCallback
) : MediaHttpDownloaderProgressListener {

    // Reports download progress and hands the finished file's path back once the download completes.
    override fun progressChanged(downloader: MediaHttpDownloader) {
        when (downloader.downloadState) {
            MediaHttpDownloader.DownloadState.MEDIA_COMPLETE -> simpleCallback?.onSuccess(file.path)
            // progress ranges from 0 to 1. toInt truncates, so 0.425 is reported as 42.
            MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS -> callback.onProcess((downloader.progress * 100).toInt().toDouble())
            else -> {}
        }
    }
}
