/*
 * GoogleCloudManager links the app's cloud layer to Google Drive. It finds or signs in a Google
 * account and keeps it in googleCurrentAccount. Each file operation then builds a new Drive
 * service whose OAuth2 credential asks for the full Drive scope and is bound to that account.
 * initData must run before signIn, because it assigns the lateinit googleSignInClient. An account
 * must be chosen through initAccount or signIn before any listing, download, upload, rename or
 * delete. Results go back through the given callbacks, and downloads report progress through
 * GoogleCloudManagerProgressListener.
 */
package com.fendatec.wordoffice.business.cloud.manager

import android.accounts.Account
import com.fendatec.wordoffice.business.cloud.listener.CloudLoginCallback
import android.accounts.AccountManager
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.FileList
import com.fendatec.wordoffice.business.cloud.listener.CloudProgressCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.model.ResultType
import com.fendatec.wordoffice.repository.CloudDataRepository
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.business.cloud.listener.CloudListCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.extension.convertNewMimeGGDrive
import word.alldocument.edit.extension.generateMimeType
import word.alldocument.edit.extension.isGGDriveFile
import word.alldocument.edit.extension.isGGDriveFolder
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.Date

/**
 * The companion's crateOrGetInstance keeps one shared instance, so the client and account set by
 * initData, initAccount or signIn are seen by later file calls made through it.
 */
class GoogleCloudManager : CloudManager() {

    /**
     * Only initData assigns this, so calling signIn before initData throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * Every credential built below takes its account from here. It stays null until initAccount
     * finds an account or a silent sign-in succeeds.
     */
    var googleCurrentAccount: Account? = null

    /** Where Drive is asked: Google's own address unless set (a test points it at this machine). */
    var driveRootUrl: String? = null

    /**
     * Calls setRootUrl only when driveRootUrl is non-null. Every Drive builder in this class
     * passes through this before build(), so one setting redirects all requests.
     */
    private fun Drive.Builder.atDriveRoot() = apply { driveRootUrl?.let { setRootUrl(it) } }

    /**
     * Builds a client for dto.email alone and revokes its Drive access. onSuccess is called as
     * soon as revokeAccess returns its task, without waiting for the result. Only exceptions
     * thrown while building the client or starting the revocation reach onError.
     */
    override fun signOut(context: Context, dto: CloudAccountDto, callback: CloudSimpleCallback<Any?>) {
        try {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .setAccountName(dto.email)
                .requestScopes(Scope(com.google.api.services.drive.DriveScopes.DRIVE))
                .build()
            // This local shadows the googleSignInClient field, so the shared client made by
            // initData is left as it was.
            val googleSignInClient = GoogleSignIn.getClient(context, gso)
            googleSignInClient.revokeAccess()
            // The same dto is handed back so the caller can tell which account was removed.
            callback.onSuccess(dto)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError(e.message)
        }
    }

    /**
     * Looks first for a device account whose name equals accountEmail exactly. If none exists, it
     * falls back to the last Google Sign-In account, which may belong to a different email. Both
     * outcomes call the callback with null instead of an intent or account data.
     */
    override fun initAccount(context: Context, accountEmail: String, callback: CloudLoginCallback) {
        var currentAccount = AccountManager.get(context).accounts.find { it.name == accountEmail }
        if (currentAccount == null) {
            // Check for existing Google Sign In account, if the user is already signed in
            // the GoogleSignInAccount will be non-null.
            val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(context)
            currentAccount = googleSignInAccount?.account
        }
        // The result is stored even when it is null, so a failed lookup clears any account chosen
        // earlier.
        googleCurrentAccount = currentAccount

        if (currentAccount == null) {
            callback.onSignInFailed(null)
        } else {
            callback.onSignInSuccess(null)
        }
    }

    /**
     * Builds the shared sign-in client with email, profile, id and the full Drive scope. The
     * result is posted on the Main dispatcher whether building succeeds or throws.
     */
    override suspend fun initData(context: Context, onInitCallBack: CloudSimpleCallback<Any?>) {
        try {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestScopes(Scope(com.google.api.services.drive.DriveScopes.DRIVE))
                .build()
            googleSignInClient = GoogleSignIn.getClient(context, gso)
            withContext(Dispatchers.Main) {
                onInitCallBack.onSuccess(ResultType.SUCCESS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                onInitCallBack.onError(e.message)
            }
        }
    }

    /**
     * Signs out of the shared client, then tries a silent sign-in. On success the account is
     * stored and the parsed account is passed on. On failure the interactive signInIntent is
     * handed over for the caller to launch. On cancel the callback gets null.
     */
    override fun signIn(callback: CloudLoginCallback) {
        googleSignInClient.signOut()
        googleSignInClient.silentSignIn().addOnSuccessListener { googleSignInAccount ->
            googleCurrentAccount = googleSignInAccount.account
            callback.onSignInSuccess(CloudDataRepository.parseGoogleAccount(googleSignInAccount))
        }.addOnFailureListener {
            callback.onSignInFailed(googleSignInClient.signInIntent)
        }.addOnCanceledListener {
            callback.onSignInFailed(null)
        }
    }

    /**
     * folder is either a Drive folder id or one of the keys "CLOUD_SHARE_WITH_ME" and
     * "CLOUD_TRASH". All three branches request the same fields, and each reads a single page of
     * at most 1000 entries.
     */
    override suspend fun getAllFile(context: Context, folder: String, cloudQueryCallBack: CloudListCallback) {
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            Collections.singleton(com.google.api.services.drive.DriveScopes.DRIVE)
        )
        try {
            credential.selectedAccount = googleCurrentAccount
            val service = Drive.Builder(NetHttpTransport.Builder().build(), GsonFactory(), credential).atDriveRoot().build()
            // For example, "CLOUD_TRASH" sends the query trashed = true, while a folder id such as
            // abc sends ('abc' in parents and trashed = false). The id is placed inside single
            // quotes as given.
            val fileResult: FileList? = if (folder == "CLOUD_SHARE_WITH_ME") {
                service.files().list()
                    .setQ("trashed = false and sharedWithMe = true")
                    .setFields(
                        "files(id, name, size, modifiedTime, mimeType, parents, " +
                                "thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken"
                    ).setPageSize(1000).execute()
            } else if (folder == "CLOUD_TRASH") {
                service.files().list()
                    .setQ("trashed = true")
                    .setFields(
                        "files(id, name, size, modifiedTime, mimeType, parents, " +
                                "thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken"
                    ).setPageSize(1000).execute()
            } else {
                service.files().list()
                    .setPageSize(1000)
                    .setFields(
                        "files(id, name, size, modifiedTime, mimeType, parents, " +
                                "thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken"
                    ).setQ("('${folder}' in parents and trashed = false)")
                    .execute()
            }
            // Runs only after the query returned, so a failed listing keeps the previous folder.
            // The special keys are recorded here like any folder id.
            setCurrentFolder(folder)
            withContext(Dispatchers.Main) {
                val list = ArrayList<MyCloudDocument>()
                // A null result or a null file list produces an empty list, which is still
                // delivered through onSuccess.
                fileResult?.files?.forEach {
                    // If Drive omits modifiedTime, the current time is used. If it omits size, 0
                    // is used. Both links are built from the id rather than read from the returned
                    // webViewLink.
                    list.add(
                        MyCloudDocument(
                            id = it.id,
                            iconId = CloudDataRepository.parseIcon(
                                name = it.name,
                                isFolder = it.mimeType.isGGDriveFolder(),
                            ),
                            mimeType = it.mimeType,
                            name = it.name,
                            modifyDate = it.modifiedTime?.value ?: System.currentTimeMillis(),
                            size = it.size?.toLong() ?: 0L,
                            isFolder = it.mimeType.isGGDriveFolder(),
                            symLink = "https://docs.google.com/file/d/" + it.id,
                            webViewLink = "https://docs.google.com/file/d/" + it.id
                        )
                    )
                }
                cloudQueryCallBack.onSuccess(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                cloudQueryCallBack.onFailed(e.message)
            }
        }
    }

    /**
     * Writes the remote document into file. Progress and completion come from the listener, which
     * calls callbackDone on the downloader's thread rather than on Main. Errors reach only
     * callbackDone, on Main.
     */
    override suspend fun downloadFile(
        context: Context, document: MyCloudDocument, file: File,
        callback: CloudProgressCallback, callbackDone: CloudSimpleCallback<Any?>?
    ) {
        val credential = GoogleAccountCredential.usingOAuth2(
            context,
            Collections.singleton(com.google.api.services.drive.DriveScopes.DRIVE)
        )
        try {
            credential.selectedAccount = googleCurrentAccount
            val service = Drive.Builder(
                NetHttpTransport.Builder().build(), GsonFactory(), credential
            ).atDriveRoot().build()
            // Files that pass isGGDriveFile are exported to the type returned by
            // convertNewMimeGGDrive. All other files are fetched as stored content with
            // files().get.
            if (document.mimeType.isGGDriveFile()) {
                val mimeType = document.mimeType.convertNewMimeGGDrive()
                val export = service.files().export(document.id, mimeType)
                // The chunk is 1024 * 1024 = 1,048,576 bytes, so a 3 MiB file arrives in three
                // chunks and yields several in-progress reports.
                export.mediaHttpDownloader.chunkSize =
                    1024 * 1024
                export.mediaHttpDownloader.progressListener =
                    GoogleCloudManagerProgressListener(file, callbackDone, callback)
                // Opening FileOutputStream truncates file first, so a failed transfer can leave it
                // empty or partly written. use closes the stream on both success and failure.
                FileOutputStream(file).use { export.executeMediaAndDownloadTo(it) }
            } else {
                val export = service.files().get(document.id)
                export.mediaHttpDownloader.chunkSize =
                    1024 * 1024
                export.mediaHttpDownloader.progressListener =
                    GoogleCloudManagerProgressListener(file, callbackDone, callback)
                FileOutputStream(file).use { export.executeMediaAndDownloadTo(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callbackDone?.onError(e.message)
            }
        }
    }

    /**
     * Replaces both the content and the metadata of the existing Drive file fileId with the local
     * file at document.path. The callbacks run on the caller's coroutine context, not switched to
     * Main.
     */
    override suspend fun updateFile(
        context: Context, fileId: String,
        document: MyDocument, callback: CloudSimpleCallback<Any?>
    ) {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                Collections.singleton(com.google.api.services.drive.DriveScopes.DRIVE)
            )
            credential.selectedAccount = googleCurrentAccount
            val service = Drive.Builder(NetHttpTransport.Builder().build(), GsonFactory(), credential)
                .atDriveRoot().build()
            try {
                val fileMetadata = com.google.api.services.drive.model.File()
                val file = File(document.path)
                fileMetadata.name = file.name
                // If the file is missing, File.lastModified returns 0, so the modified time sent
                // becomes the epoch.
                val updatedDate = Date(file.lastModified())
                fileMetadata.modifiedTime = DateTime(updatedDate.time)
                fileMetadata.mimeType = generateMimeType(file.name)
                // Whatever mime type is set above, the uploaded body is sent with this content
                // type.
                val mediaContent = FileContent("document/plaintext", file)
                // Both the inner and the outer catch report through onError, so any failure gives
                // exactly one onError.
                service.files()
                    .update(fileId, fileMetadata, mediaContent)
                    .execute()
                callback.onSuccess(null)
            } catch (e: Exception) {
                callback.onError(e.message)
                e.printStackTrace()
            }
        } catch (e: Exception) {
            callback.onError(e.message)
            e.printStackTrace()
        }
    }

    /**
     * Creates one Drive file per local document. A failing document calls onError and the loop
     * goes on. The final onSuccess then carries only the files that were created, so a caller can
     * receive several onError calls followed by one onSuccess, possibly with an empty list.
     */
    override suspend fun uploadFile(context: Context, list: List<MyDocument>, callback: CloudProgressCallback, simpleCallback: CloudSimpleCallback<Any?>) {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                Collections.singleton(com.google.api.services.drive.DriveScopes.DRIVE)
            )
            credential.selectedAccount = googleCurrentAccount
            val service = Drive.Builder(NetHttpTransport.Builder().build(), GsonFactory(), credential)
                .atDriveRoot().build()
            try {
                val listSuccess = arrayListOf<MyCloudDocument>()
                for (myDocument in list) {
                    try {
                        val fileMetadata = com.google.api.services.drive.model.File()
                        val file = File(myDocument.path)
                        fileMetadata.name = file.name
                        val updatedDate = Date(file.lastModified())
                        fileMetadata.modifiedTime = DateTime(updatedDate.time)
                        fileMetadata.mimeType = generateMimeType(file.name)
                        // New files go under mCurrentPath, inherited from CloudManager.
                        fileMetadata.parents = arrayListOf(mCurrentPath)
                        val mediaContent = FileContent("document/plaintext", file)
                        // setFields("id") means Drive returns only the new id. Every other value
                        // in the record below comes from local metadata.
                        val fileResult = service.files()
                            .create(fileMetadata, mediaContent)
                            .setFields("id")
                            .execute()
                        // Size comes from the local file's length, and modifyDate from the value
                        // sent in fileMetadata.
                        listSuccess.add(MyCloudDocument(
                            id = fileResult.id,
                            iconId = myDocument.iconId,
                            mimeType = fileMetadata.mimeType,
                            name = fileMetadata.name,
                            modifyDate = fileMetadata.modifiedTime.value,
                            size = file.length(),
                            isFolder = fileMetadata.mimeType.isGGDriveFolder(),
                            symLink = "https://docs.google.com/file/d/" + fileResult.id,
                            webViewLink = "https://docs.google.com/file/d/" + fileResult.id))
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            simpleCallback.onError(e.message)
                        }
                        e.printStackTrace()
                    }
                }
                withContext(Dispatchers.Main) {
                    simpleCallback.onSuccess(listSuccess)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    simpleCallback.onError(e.message)
                }
                e.printStackTrace()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                simpleCallback.onError(e.message)
            }
            e.printStackTrace()
        }
    }

    /**
     * Sends metadata holding only the new name, so the patch changes the name alone. The callbacks
     * here run on Dispatchers.Default, not Main, so a caller that touches views must switch
     * threads itself.
     */
    override suspend fun renameFile(
        context: Context, document: MyCloudDocument,
        newName: String, simpleCallback: CloudSimpleCallback<Any?>
    ) {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                Collections.singleton(com.google.api.services.drive.DriveScopes.DRIVE)
            )
            credential.selectedAccount = googleCurrentAccount
            val service = Drive.Builder(NetHttpTransport.Builder().build(), GsonFactory(), credential)
                .atDriveRoot().build()
            // Rename the file.
            val file = com.google.api.services.drive.model.File()
            file.name = newName
            val fileResult = service.files().update(document.id, file).execute()
            // A null response is reported as an error with the fixed text "fileResult is null".
            if (fileResult != null) {
                withContext(Dispatchers.Default) {
                    simpleCallback.onSuccess(null)
                }
            } else {
                withContext(Dispatchers.Default) {
                    simpleCallback.onError("fileResult is null")
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Default) {
                simpleCallback.onError(e.message)
            }
        }
    }

    /**
     * This is not a suspend function and runs on the caller's thread. Because execute performs a
     * blocking network request, Android forbids calling it on the main thread.
     */
    override fun deleteFile(context: Context, document: MyCloudDocument, callback: CloudSimpleCallback<Any?>) {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context,
                Collections.singleton(com.google.api.services.drive.DriveScopes.DRIVE)
            )
            credential.selectedAccount = googleCurrentAccount
            val service = Drive.Builder(NetHttpTransport.Builder().build(), GsonFactory(), credential)
                .atDriveRoot().build()
            // Delete the file.
            try {
                val file = com.google.api.services.drive.model.File()
                file.trashed = true
                // Drive's delete removes the file permanently instead of moving it to trash. On
                // success the same document is passed back.
                service.files().delete(document.id).execute()
                callback.onSuccess(document)
            } catch (e: Exception) {
                callback.onError(e.message)
                e.printStackTrace()
            }
        } catch (e: Exception) {
            callback.onError(e.message)
            e.printStackTrace()
        }
    }

    /**
     * The first call creates the instance, and every later call returns that same instance.
     */
    companion object {
        private var googleInstance: GoogleCloudManager? = null
        fun crateOrGetInstance(): GoogleCloudManager? {
            if (googleInstance == null) {
                googleInstance = GoogleCloudManager()
            }
            return googleInstance
        }
    }
}
