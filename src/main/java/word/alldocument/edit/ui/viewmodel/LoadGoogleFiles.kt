/*
 * Lists the Google Drive entries of a folder, or of one of two special views, and publishes them
 * through the view model. A Drive client is built on a credential for the current Google account,
 * and folderId selects the query. The repository parses the response into listFileLiveData, and
 * googleCurrentPath records the folder. On failure a request error is posted to mResultLiveData
 * instead.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import java.util.Collections
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType

fun loadGoogleFiles(mContext: Context, model: CloudViewModel, folderId: String) {
    val credential = GoogleAccountCredential.usingOAuth2(
        mContext, Collections.singleton(
            DriveScopes.DRIVE
        )
    )
    try {
        credential.selectedAccount = model.googleCurrentAccount
        val googleDriveService: Drive = com.google.api.services.drive.Drive.Builder(
            NetHttpTransport.Builder().build(), GsonFactory(), credential
        ).build()
        // "CLOUD_SHARE_WITH_ME" lists untrashed items shared with the user, "CLOUD_TRASH" lists
        // trashed items, and any other value is taken as a folder id whose untrashed children are
        // listed.
        val result = if (folderId == "CLOUD_SHARE_WITH_ME") {
            // Each branch makes a single execute call, so at most one page of up to 1000 entries
            // comes back.
            googleDriveService.files().list()
                .setQ("trashed = false and sharedWithMe = true")
                .setFields(
                    "files(id, name, size, modifiedTime, mimeType, parents, thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken"
                )
                .setPageSize(1000)
                .execute()

        } else if (folderId == "CLOUD_TRASH") {
            googleDriveService.files().list()
                .setQ("trashed = true")
                .setFields(
                    "files(id, name, size, modifiedTime, mimeType, parents, thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken"
                )
                .setPageSize(1000)
                .execute()
        } else {
            googleDriveService.files().list()
                .setPageSize(1000)
                .setFields(
                    "files(id, name, size, modifiedTime, mimeType, parents, thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken"
                )
                .setQ("('" + folderId + "' in parents and trashed = false)")
                .execute()
        }

        // The path is set only after the query succeeds, so a failure keeps the previous path.
        model.googleCurrentPath = folderId
        val listData = model.dataRepository.parseGoogleFile(result)
        // postValue allows this to run off the main thread.
        model.listFileLiveData.postValue(listData)


    } catch (e: Exception) {
        e.printStackTrace()
        model.mResultLiveData.postValue(Pair(CloudAction.TYPE_REQUEST, ResultType.ERROR))
    }
}
