/*
 * Streams a OneDrive item's content into a local file and reports progress both to a callback and
 * by broadcasting the supplied intent. Each 16 KiB chunk read from the Graph content stream is
 * written out, and its running ratio to the item's declared size is reported. callbackDone gets
 * SUCCESS with the item when the stream ends, or ERROR with null when no stream is obtained or
 * anything throws.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Environment
import com.google.api.client.googleapis.media.MediaHttpDownloader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.utils.cloud.util.ResultType

 fun downloadOneDriveToFile(
    model: CloudViewModel,
    callbackProgress: ((value: Double) -> Unit)?,
    tempFile: File,
    intent: Intent,
    callbackDone: ((Pair<ResultType, MyCloudDocument?>) -> Unit)?,
    item: MyCloudDocument,
    mContext: Context
) {
    // The folder name keeps only the letters of the username, so "a.b1c" gives "one-drive_abc";
    // with no account it is just "one-drive_".
    val rootPath =
        File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_DOWNLOADS + File.separator + "one-drive_" + (model.oneDriveCurrentAccount?.username?.filter { it.isLetter() } ?: "")
        )
    rootPath.mkdirs()
    callbackProgress?.invoke(0.0)
    try {
        // The path string of tempFile is used as the item identifier, and the same file then
        // receives the bytes; a null anywhere in the chain leaves inputStream null.
        val inputStream: InputStream? = model.mGraphServiceClient?.me()?.drive()?.items(tempFile.path)?.content()?.buildRequest()?.get()
        // Set once here, this status extra stays on the intent for every progress broadcast below.
        intent.putExtra(
            "CLOUD_DOWNLOAD_RECEIVER_STATUS",
            MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS
        )
        inputStream?.use { input ->
            FileOutputStream(tempFile).use { output ->
                val buffer = ByteArray(16 * 1024)
                var downloadedByte: Long = 0
                while (true) {
                    val byteCount = input.read(buffer)
                    if (byteCount >= 0) {
                        downloadedByte += byteCount
                        var progress = 0.0
                        progress =
                            try {
                                // After 16384 of 65536 bytes this gives 0.25; the clamp below caps
                                // it at 1 if more bytes arrive than the declared size.
                                downloadedByte / item.size.toDouble()
                            } catch (e: Exception) {
                                1.0
                            }

                        if (progress > 1)
                            progress = 1.0
                        output.write(buffer, 0, byteCount)
                        callbackProgress?.invoke(progress)
                        intent.putExtra(
                            "CLOUD_DOWNLOAD_RECEIVER_PROGRESS",
                            progress
                        )
                        mContext.sendBroadcast(intent)
                    } else {
                        output.flush()
                        break
                    }
                }
            }
            callbackDone?.invoke(Pair(ResultType.SUCCESS, item))
        } ?: callbackDone?.invoke(Pair(ResultType.ERROR, null))
    } catch (e: Exception) {
        e.printStackTrace()
        callbackDone?.invoke(Pair(ResultType.ERROR, null))
    }
}
