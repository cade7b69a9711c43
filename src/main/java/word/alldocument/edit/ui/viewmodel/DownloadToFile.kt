/*
 * Downloads a Google Drive file into fileDes through a Drive client built on an OAuth2 credential
 * with the full Drive scope, for the view model's current Google account. Items whose mime type
 * passes isGGDriveFile are exported in the type given by convertNewMimeGGDrive, and the rest are
 * fetched as stored. Both paths download in 1 MiB chunks, and a listener forwards fractional
 * progress and reports SUCCESS on completion. Any exception yields ERROR with a null document.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.extension.convertNewMimeGGDrive
import word.alldocument.edit.extension.isGGDriveFile
import android.content.Context
import android.os.Environment
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import word.alldocument.edit.extension.convertNewMimeGGDrive
import word.alldocument.edit.extension.isGGDriveFile
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.utils.cloud.util.ResultType

fun downloadToFile(
    mContext: Context,
    model: CloudViewModel,
    item: MyCloudDocument,
    fileDes: File,
    callbackDone: ((Pair<ResultType, MyCloudDocument?>) -> Unit)?,
    callbackProgress: ((value: Double) -> Unit)?
) {

    val credential = GoogleAccountCredential.usingOAuth2(
        mContext,
        Collections.singleton(DriveScopes.DRIVE)
    )

    // The folder is Downloads/google-drive_ plus the letters of the account name, so "a.b1" gives
    // "google-drive_ab".
    val rootPath =
        File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_DOWNLOADS + File.separator + "google-drive_" + (model.googleCurrentAccount?.name?.filter { it.isLetter() } ?: "")
        )
    rootPath.mkdirs()
    try {
        // The account must be set on the credential before any request runs, because requests are
        // authorized through it.
        credential.selectedAccount = model.googleCurrentAccount
        val googleDriveService =
            com.google.api.services.drive.Drive.Builder(
                NetHttpTransport.Builder().build(),
                GsonFactory(),
                credential
            ).build()
        if (item.mimeType.isGGDriveFile()) {
            val exportTarget: Drive.Files.Export = googleDriveService.files()
                .export(item.id, item.mimeType.convertNewMimeGGDrive())
            // With a 1 MiB chunk size, progress is reported once per chunk rather than
            // continuously.
            exportTarget.mediaHttpDownloader.chunkSize = 1024 * 1024
            // Reports progress while downloading and the result once the download completes
            exportTarget.mediaHttpDownloader.progressListener =
                MediaHttpDownloaderProgressListener { downloader ->
                    when (downloader.downloadState) {
                        MediaHttpDownloader.DownloadState.MEDIA_COMPLETE ->
                            callbackDone?.invoke(Pair(ResultType.SUCCESS, item))
                        MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS ->
                            callbackProgress?.invoke(downloader.progress)
                        else -> {}
                    }
                }
            // This call blocks until the transfer ends, and the listener fires during it, so
            // SUCCESS is reported before use closes the stream.
            FileOutputStream(fileDes).use { exportTarget.executeMediaAndDownloadTo(it) }
        } else {
            // Items that are not exported are fetched with get, whose media download returns the
            // stored bytes.
            val downloadTarget = googleDriveService.files()
                .get(item.id)
            downloadTarget.mediaHttpDownloader.chunkSize = 1024 * 1024

            downloadTarget.mediaHttpDownloader.progressListener =
                MediaHttpDownloaderProgressListener { downloader ->
                    when (downloader.downloadState) {
                        MediaHttpDownloader.DownloadState.MEDIA_COMPLETE ->
                            callbackDone?.invoke(Pair(ResultType.SUCCESS, item))
                        MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS ->
                            callbackProgress?.invoke(downloader.progress)
                        else -> {}
                    }
                }
            FileOutputStream(fileDes).use { downloadTarget.executeMediaAndDownloadTo(it) }

        }

    } catch (e: Exception) {
        // SUCCESS comes only from the listener's MEDIA_COMPLETE branch, while this path reports
        // ERROR with a null document.
        e.printStackTrace()
        callbackDone?.invoke(Pair(ResultType.ERROR, null))
    }
}
