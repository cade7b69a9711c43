/*
 * Renames a Google Drive file by sending an update that carries only the new name. It reports the
 * outcome on mResultLiveData with action TYPE_RENAME. Each call builds a new credential and Drive
 * client for googleCurrentAccount, and execute() runs the request synchronously.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType
import java.util.Collections

fun CloudViewModel.renameGoogleFile(
    activity: Context,
    nameChange: String,
    fileChange: MyCloudDocument
) {
    var types = ResultType.ERROR
    var actions = CloudAction.TYPE_RENAME

    try {
        val credential = GoogleAccountCredential.usingOAuth2(
            activity,
            Collections.singleton(DriveScopes.DRIVE)
        )
        credential.selectedAccount = googleCurrentAccount

        val drive: Drive = Drive.Builder(
            NetHttpTransport.Builder().build(),
            GsonFactory(), credential
        ).build()

        val item = com.google.api.services.drive.model.File()
        // Only the name is set on the metadata object, so the update leaves the file's other
        // fields unchanged.
        item.name = nameChange

        val result: com.google.api.services.drive.model.File? =
            drive.files().update(fileChange.id, item).execute()

        // A non-null response means SUCCESS; a null response or any exception gives ERROR.
        if (result != null) {
            this.mResultLiveData.postValue(Pair(actions, ResultType.SUCCESS))
        } else {
            this.mResultLiveData.postValue(Pair(actions, types))
        }
    } catch (exception: Exception) {

        this.mResultLiveData.postValue(Pair(actions, types))
    }
}
