/*
 * Moves a Google Drive file to trash instead of deleting it permanently, and posts a TYPE_DELETE
 * result to the view model's live data. A new Drive client is built on each call from an OAuth2
 * credential bound to the view model's current Google account.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType
import java.util.Collections

suspend fun deleteFile(context: Context, model : CloudViewModel, document: MyCloudDocument) {
    withContext(Dispatchers.Default) {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(context, Collections.singleton("https://www.googleapis.com/auth/drive"))
            credential.selectedAccount = model.googleCurrentAccount

            val transport = NetHttpTransport.Builder().build()
            val jsonFactory = GsonFactory()
            var service = Drive.Builder(transport, jsonFactory, credential).build()
            try {
                val file = File()
                // Only the trashed flag is sent, so the update changes that field and leaves the
                // rest of the file's metadata as it was.
                file.setTrashed(true)
                val updatedFile = service.files().update(document.id, file).execute()

                // A null response posts nothing, so observers receive no result in that case.
                if (updatedFile != null)
                    model.mResultLiveData.postValue(Pair(CloudAction.TYPE_DELETE, ResultType.SUCCESS))

            } catch (e: Exception) {
                model.mResultLiveData.postValue(Pair(CloudAction.TYPE_DELETE, ResultType.ERROR))
            }
        } catch (e: Exception) {
            // Catches failures while building the credential or the client, which the inner
            // handler does not cover.
            model.mResultLiveData.postValue(Pair(CloudAction.TYPE_DELETE, ResultType.ERROR))
        }
    }
}
