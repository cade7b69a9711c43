/*
 * Uploads local documents to Google Drive one after another as new files. Each file gets its name,
 * modified time and MIME type from the local file. A single TYPE_UPLOAD result is posted after the
 * loop finishes or at the first exception.
 */
package word.alldocument.edit.ui.viewmodel

import com.google.api.client.http.FileContent
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.extension.generateMimeType
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType
import java.util.Date

suspend fun CloudViewModel.uploadFiles(dataFile: List<MyDocument>, drive: Drive) {
    try {
        // Uploads run in list order; if one throws, the rest are skipped, earlier files stay on
        // Drive, and only ERROR is posted.
        for (document in dataFile) {
            val fileMetadata = File()
            val path: java.io.File = java.io.File(document.path)
            fileMetadata.name = path.name
            val date = Date()
            date.time = path.lastModified()
            fileMetadata.modifiedTime = DateTime(date)
            val mimeType = generateMimeType(path.name)
            fileMetadata.mimeType = mimeType
            // File's new content.
            val mediaContent =
                FileContent("document/plaintext", path)
            // setFields("id") limits the response to the new file's id, which is not used here.
            drive.files().create(fileMetadata, mediaContent).setFields("id").execute()
        }
        // An empty list sends no requests and still posts SUCCESS.
        withContext(Dispatchers.Main) {
            mResultLiveData.postValue(CloudAction.TYPE_UPLOAD to ResultType.SUCCESS)
        }
    } catch (e: Exception) {
        // This post happens on the caller's dispatcher; postValue accepts any thread.
        mResultLiveData.postValue(CloudAction.TYPE_UPLOAD to ResultType.ERROR)
        e.printStackTrace()
    }
}
