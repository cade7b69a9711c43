/*
 * Stores cloud-drive sign-ins through an optional DocumentDAO. It also converts OneDrive and
 * Google sign-in objects, and OneDrive DriveItem listings, into the app's CloudAccountDto and
 * MyCloudDocument models. The DAO field must be assigned before any storage call does real work.
 * Until then, reads yield an empty list and writes do nothing. The companion functions hold no
 * state, and parseOneDriveFile relies on parseIcon to pick each entry's drawable.
 */
package com.fendatec.wordoffice.repository

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.fendatec.wordoffice.db.DocumentDAO
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isOtherDocFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.microsoft.graph.models.DriveItem
import com.microsoft.identity.client.IAccount
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.ZoneId

class CloudDataRepository {
    /**
     * Stays null until a caller assigns it, and every storage method below checks it first instead
     * of failing.
     */
    var cloudAccountDao: DocumentDAO? = null

    suspend fun getAllAccount(): List<CloudAccountDto> {
        // With no DAO there are no stored accounts, so an empty list is returned; a null result
        // from the DAO is treated the same way.
        cloudAccountDao ?: return listOf()
        return cloudAccountDao!!.getAllNormal() ?: listOf()
    }

    suspend fun saveAccount(accountDto: CloudAccountDto) = withContext(Dispatchers.IO) {
        // Yields null when there is no DAO and Unit after the insert or delete, so a caller can
        // tell whether anything was written.
        cloudAccountDao ?: return@withContext null
        cloudAccountDao!!.insert(accountDto)
        Unit
    }

    suspend fun deleteAccount(email: String) = withContext(Dispatchers.IO) {
        cloudAccountDao ?: return@withContext null
        cloudAccountDao!!.delete(email)
        Unit
    }

    companion object {
        /**
         * Fills both name fields with the username and uses the token's "name" claim as the
         * display name when present, falling back to the username; photo and background stay
         * empty.
         */
        fun parseOneDriveAccount(accountEmail: String, acc: IAccount) =
            CloudAccountDto(
                accountEmail,
                CloudDriveType.ONE_DRIVE.value,
                acc.id,
                acc.username,
                acc.username,
                displayName = acc.claims?.get("name")?.toString() ?: acc.username,
                authCode = acc.authority,
                googleIdToken2 = acc.idToken,
                photoUrl = "",
                background = ""
            )

        /**
         * A null account maps to null, and a missing email or photo is stored as an empty string.
         */
        fun parseGoogleAccount(account: GoogleSignInAccount?): CloudAccountDto? {
            return if (account != null) {
                CloudAccountDto(
                    account.email ?: "",
                    CloudDriveType.GOOGLE_DRIVE.value,
                    account.id,
                    account.givenName,
                    account.familyName,
                    account.displayName,
                    account.serverAuthCode,
                    account.idToken,
                    account.photoUrl?.toString() ?: ""
                )
            } else {
                null
            }
        }

        /**
         * Keeps input order, one document per item; a missing id, name, mime type, link, size or
         * date becomes an empty string or zero rather than null.
         */
        fun parseOneDriveFile(listItem: ArrayList<DriveItem>): ArrayList<MyCloudDocument> {
            return arrayListOf<MyCloudDocument>().apply {
                for (item in listItem) {
                    // Converting to the system zone keeps the same instant, so modifyDate is the
                    // epoch millisecond of lastModifiedDateTime whatever its offset; isFolder is
                    // true only when the item has a folder facet.
                    add(
                        MyCloudDocument(
                            item.id ?: "",
                            iconId = parseIcon(item.name, item.folder != null),
                            mimeType = item.file?.mimeType ?: "",
                            name = item.name ?: "",
                            modifyDate = item.lastModifiedDateTime?.atZoneSameInstant(
                                ZoneId.systemDefault()
                            )?.toInstant()?.toEpochMilli() ?: 0L,
                            size = item.size?.toLong() ?: 0L,
                            isFolder = item.folder != null,
                            symLink = item.webDavUrl ?: "",
                            webViewLink = item.webUrl ?: ""
                        )
                    )
                }
            }
        }

        /**
         * Checks run top to bottom and the first match wins, so a folder whose name passes a
         * document check gets that document icon. Only unmatched folders get the folder icon, and
         * a null name on a non-folder gets the unknown icon.
         */
        fun parseIcon(name: String?, isFolder: Boolean) =
            when {
                name?.isWordFile() == true -> R.drawable.ic_doc_word
                name?.isPdfFile() == true -> R.drawable.ic_doc_pdf
                name?.isExcelFile() == true -> R.drawable.ic_doc_excel
                name?.isSlideFile() == true -> R.drawable.ic_doc_slide
                name?.isHangulFile() == true -> R.drawable.ic_doc_hwp
                name?.isOtherDocFile() == true -> R.drawable.ic_doc_other
                isFolder -> R.drawable.ic_folder_storage
                else -> R.drawable.ic_unknown
            }
    }
}
