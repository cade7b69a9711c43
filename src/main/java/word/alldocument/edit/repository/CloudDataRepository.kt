/*
 * Converts Google Drive and OneDrive sign-in accounts and file listings into the app's
 * CloudAccountDto and MyCloudDocument models, and saves, renames or deletes stored accounts
 * through the DAO. The parse methods are plain mappings with no shared state, and they fill
 * missing fields with empty strings, zero or the current time. The suspend methods switch to the
 * IO dispatcher before calling the DAO, and the caller suspends until the DAO call returns.
 */
package word.alldocument.edit.repository

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.services.drive.model.FileList
import com.microsoft.graph.models.DriveItem
import com.microsoft.identity.client.IAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.ZoneId
import word.alldocument.edit.db.DocumentDAO
import word.alldocument.edit.extension.isGGDriveFolder
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyCloudDocument

class CloudDataRepository(val cloudAccountDao: DocumentDAO) {


    suspend fun deleteAccount(email: String) {
        withContext(Dispatchers.IO) {
            cloudAccountDao.delete(email)
        }
    }

    /**
     * Returns null only for a null account. A missing email or photo URL becomes an empty string,
     * other nullable fields pass through as they are, and the cloud type is always "google-drive".
     */
    fun parseGoogleAccount(account: GoogleSignInAccount?): CloudAccountDto? {
        if (account == null) return null
        return CloudAccountDto(
            email = account.email ?: "",
            cloudType = "google-drive",
            personId = account.id,
            firstName = account.givenName,
            lastName = account.familyName,
            displayName = account.displayName,
            authCode = account.serverAuthCode,
            googleIdToken2 = account.idToken,
            photoUrl = account.photoUrl?.toString() ?: ""
        )
    }

    /**
     * A null list or null files collection gives an empty list. A missing modified time falls back
     * to the current time in epoch millis, a missing size falls back to 0, and both link fields
     * are built from the same file id.
     */
    fun parseGoogleFile(fileList: FileList?): List<MyCloudDocument> {
        val listDocument = arrayListOf<MyCloudDocument>()
        fileList?.files?.forEach { file ->
            listDocument.add(
                // id, mime type, name, modified, size, folder, web view link, link
                MyCloudDocument(
                    file.id,
                    file.mimeType,
                    file.name,
                    file.modifiedTime?.value ?: System.currentTimeMillis(),
                    file.getSize()?.toLong() ?: 0L,
                    file.mimeType.isGGDriveFolder(),
                    "https://docs.google.com/file/d/${file.id}",
                    "https://docs.google.com/file/d/${file.id}"
                )
            )
        }
        return listDocument
    }

    /**
     * The stored email comes from accountEmail, while the local named email holds account.id.
     * Given and family name both take the username, and the display name uses the "name" claim if
     * present, otherwise the username.
     */
    fun parseOneDriveAccount(accountEmail: String, account: IAccount): CloudAccountDto {
        val email = account.id
        val givenName = account.username
        val familyName = account.username
        val displayName =
            account.claims?.get("name")?.toString() ?: account.username
        val accountUrl = account.authority
        val accessToken = account.idToken

        val micrAccount = CloudAccountDto(
            accountEmail,
            "one-drive",
            email,
            givenName,
            familyName,
            displayName,
            accountUrl,
            accessToken,
            "",
            ""
        )
        return micrAccount
    }

    suspend fun saveAccount(dto: CloudAccountDto) {
        withContext(Dispatchers.IO) {
            cloudAccountDao.insert(dto)
        }
    }

    /**
     * Passes the new name and email to the DAO update; which row changes is decided by the DAO
     * query.
     */
    suspend fun updateAccount(newName: String, email: String) {
        withContext(Dispatchers.IO) {
            cloudAccountDao.update(newName, email)
        }
    }

    /**
     * Each missing field becomes an empty string or 0, and an item counts as a folder only when
     * its folder facet is non-null.
     */
    fun parseOneDriveFile(items: ArrayList<DriveItem>): List<MyCloudDocument> {
        val listDocument = arrayListOf<MyCloudDocument>()
        items.forEach { file ->
            val id = file.id ?: ""
            val mimeType = file.file?.mimeType ?: ""
            val name = file.name ?: ""
            // Moving to the system zone does not change the instant, so 10:00Z gives the same
            // epoch millis in any zone. A missing time gives 0 here, unlike the Google parser,
            // which uses the current time.
            val modTime =
                file.lastModifiedDateTime?.atZoneSameInstant(ZoneId.systemDefault())?.toInstant()
                    ?.toEpochMilli() ?: 0L
            val size = file.size ?: 0L
            val isFolder = file.folder != null
            val originPathACS = file.webDavUrl ?: ""
            val originPath = file.webUrl ?: ""

            listDocument.add(
                MyCloudDocument(id, mimeType, name, modTime, size.toLong(), isFolder, originPathACS, originPath)
            )
        }
        return listDocument
    }
}
