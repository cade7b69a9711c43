/*
 * Replaces an existing Google Drive file, given by fileId, with a local document's content and
 * metadata. It then posts a TYPE_UPDATE result on mResultLiveData. The call blocks on execute(),
 * so callers must run it off the main thread.
 */
package word.alldocument.edit.ui.viewmodel

import com.google.api.client.http.FileContent
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import word.alldocument.edit.extension.generateMimeType
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType
import java.util.Date

fun CloudViewModel.updateDriveFile(document: MyDocument, drive: Drive, fileId: String) {
    val currentAction = CloudAction.TYPE_UPDATE
    try {
        // File's new metadata.
        val fileMetadata = File()
        val path: java.io.File = java.io.File(document.path)
        fileMetadata.name = path.name
        val date = Date()
        // lastModified() returns 0 for a missing file, so modifiedTime would become the epoch;
        // reading the content would then fail and land in the catch.
        date.time = path.lastModified()
        val modifiedTime = DateTime(date)
        fileMetadata.modifiedTime = modifiedTime
        val mimeType = generateMimeType(path.name)
        fileMetadata.mimeType = mimeType

        // File's new content.
        val mediaContent =
            FileContent("document/plaintext", path)

        // The synchronous request returns only after Drive accepts the update; any network or API
        // failure throws and posts ERROR.
        drive.files().update(fileId, fileMetadata, mediaContent).execute()
        mResultLiveData.postValue(currentAction to ResultType.SUCCESS)
    } catch (e: Exception) {
        mResultLiveData.postValue(currentAction to ResultType.ERROR)
        e.printStackTrace()
    }
}
