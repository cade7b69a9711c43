/*
 * Connects the app's cloud layer to Google Drive. An account is chosen by initAccount or signIn
 * and kept in one field. Each file operation builds a new Drive client whose OAuth2 credential
 * uses that account and the full Drive scope, then runs blocking Drive requests inside a suspend
 * function and reports through the callback it was given, some switching dispatcher first.
 * initData must run before signIn, because it creates the sign-in client that signIn uses. Listing
 * records the folder it listed, uploads place new files under mCurrentPath, and getInstance hands
 * out one shared instance.
 */
package word.alldocument.edit.utils.cloud.manager

import android.accounts.Account
import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Environment

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpDownloaderProgressListener
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.client.util.DateTime
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes

import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import word.alldocument.edit.extension.convertNewMimeGGDrive
import word.alldocument.edit.extension.generateMimeType
import word.alldocument.edit.extension.isGGDriveFile
import word.alldocument.edit.extension.isGGDriveFolder
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.utils.cloud.listener.CloudLoginCallback
import word.alldocument.edit.utils.cloud.listener.CloudProgressCallback
import word.alldocument.edit.utils.cloud.listener.CloudQueryCallback
import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback
import word.alldocument.edit.utils.cloud.util.ResultType

/**
 * No Drive client is kept between calls; only the chosen account and the sign-in client outlive a
 * single method.
 */
class GoogleCloudManager(context: Context) : CloudManager(context) {
    /**
     * Set by initAccount or by a successful silent sign-in; every Drive request passes it to its
     * credential, so one of those must have run before any file operation.
     */
    private var googleCurrentAccount: Account? = null
    /**
     * Assigned only in initData; signIn reads it, so calling signIn first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleSignInClient: GoogleSignInClient

    /** Where Drive is asked: Google's own address unless set (a test points it at this machine). */
    var driveRootUrl: String? = null

    /**
     * Leaves the builder's default root when driveRootUrl is null; every Drive builder in this
     * class chains it before build().
     */
    private fun Drive.Builder.atDriveRoot() = apply { driveRootUrl?.let { setRootUrl(it) } }


    /**
     * Removes the file by id with files().delete, which Drive performs as a permanent delete
     * rather than a move to trash. Both catch blocks pass the exception message to the callback on
     * the caller's dispatcher.
     */
    override suspend fun deleteFile(
        context: Context, documents: MyCloudDocument, callback: CloudSimpleCallback<MyCloudDocument>
    ) {
        try {
            var credential2 = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE)
            )
            credential2.setSelectedAccount(googleCurrentAccount)
            val googleDriveService = Drive.Builder(
                NetHttpTransport.Builder().build(), GsonFactory(), credential2
            ).atDriveRoot().build()
            try {
                val file = com.google.api.services.drive.model.File()
                file.setTrashed(true)
                // The callback receives the same document object that was passed in, since Drive's
                // delete returns no file record.
                googleDriveService.files().delete(documents.id).execute()
                callback.onSuccess(documents)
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
     * Writes the file's content into tempFile. Files whose MIME type passes isGGDriveFile are
     * exported to convertNewMimeGGDrive of that type, and all others are fetched as raw media.
     * Completion and errors go to simpleCallback, progress goes to progressCallback.
     */
    @SuppressLint("WrongConstant")
    override suspend fun downloadFile(
        context: Context,
        data: MyCloudDocument,
        tempFile: File,
        progressCallback: CloudProgressCallback<Double>?,
        simpleCallback: (CloudSimpleCallback<MyCloudDocument>)?,
        ftpCallback: ((String) -> Unit)?
    ) {
        val credential = GoogleAccountCredential.usingOAuth2(
            context, Collections.singleton(DriveScopes.DRIVE)
        )

        val modelDownload = File(
            Environment.getExternalStorageDirectory(),
            (Environment.DIRECTORY_DOWNLOADS + File.separator + "google-drive" + "_" + (googleCurrentAccount?.name?.filter { it.isLetter() } ?: ""))
        )
        //destination path

        modelDownload.mkdirs()

        try {
            credential.selectedAccount = googleCurrentAccount
            //build drive service
            val drive = Drive.Builder(
                NetHttpTransport.Builder().build(), GsonFactory(), credential
            ).atDriveRoot().build()

            // Reports download progress and completion
            val listener = MediaHttpDownloaderProgressListener { downloader ->
                when (downloader.downloadState) {
                    // Success is reported only if tempFile exists when the downloader signals
                    // completion; this callback runs on the thread doing the download, not on
                    // Main.
                    MediaHttpDownloader.DownloadState.MEDIA_COMPLETE -> {
                        if (tempFile.exists()) {
                            simpleCallback?.onSuccess(data)
                        } else {
                            simpleCallback?.onError("tempFile not exist")
                        }
                    }

                    // The downloader's progress is a fraction from 0.0 to 1.0 of the bytes
                    // received so far.
                    MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS -> {
                        progressCallback?.onProcess(downloader.progress)
                    }

                    else -> {
                        // Any state other than complete or in progress is sent to simpleCallback
                        // as an error.
                        simpleCallback?.onError("unknown downloadState")
                    }
                }
            }

            if (data.mimeType.isGGDriveFile()) {
                val downloadData =
                    drive.files().export(data.id, data.mimeType.convertNewMimeGGDrive())
                // Chunks of 1024 * 1024 = 1,048,576 bytes; the listener fires after each chunk, so
                // a 5 MiB file yields about five progress reports.
                downloadData.mediaHttpDownloader.chunkSize = 1024 * 1024
                downloadData.mediaHttpDownloader.progressListener = listener
                // use closes the stream even if the download throws, and the exception then
                // reaches the outer catch.
                FileOutputStream(tempFile).use { downloadData.executeMediaAndDownloadTo(it) }
            } else {
                val downloadData = drive.files().get(data.id)
                downloadData.mediaHttpDownloader.chunkSize = 1024 * 1024
                downloadData.mediaHttpDownloader.progressListener = listener
                FileOutputStream(tempFile).use { downloadData.executeMediaAndDownloadTo(it) }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are delivered on Main, unlike the completion report from the listener.
            withContext(Dispatchers.Main) {
                simpleCallback?.onError(e.message)
            }
        }
    }

    /**
     * Two reserved ids pick the shared-with-me and trash queries; any other value is treated as a
     * Drive folder id. Each branch makes one request with page size 1000, so the parsed result
     * holds at most 1000 files.
     */
    override suspend fun getAllFile(
        context: Context, folderId: String, callback: CloudQueryCallback
    ) {
        val credential = GoogleAccountCredential.usingOAuth2(
            context, Collections.singleton(DriveScopes.DRIVE)
        )

        try {
            credential.selectedAccount = googleCurrentAccount
            //build drive service
            val drive = Drive.Builder(
                NetHttpTransport.Builder().build(), GsonFactory(), credential
            ).atDriveRoot().build()

            val data = when {
                folderId == "CLOUD_SHARE_WITH_ME" -> {
                    drive.files().list().setQ("trashed = false and sharedWithMe = true")
                        .setFields("files(id, name, size, modifiedTime, mimeType, parents, thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken")
                        .setPageSize(1000).execute()
                }

                folderId == "CLOUD_TRASH" -> {
                    drive.files().list().setQ("trashed = true")
                        .setFields("files(id, name, size, modifiedTime, mimeType, parents, thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken")
                        .setPageSize(1000).execute()
                }

                else -> {
                    drive.files().list().setPageSize(1000)
                        .setFields("files(id, name, size, modifiedTime, mimeType, parents, thumbnailLink, permissions, webViewLink, version, webContentLink), nextPageToken")
                        .setQ("('$folderId' in parents and trashed = false)").execute()
                }
            }

            // Reached only after the list request has succeeded, so a failed listing does not
            // change the recorded folder.
            setCurrentFolder(folderId)
            withContext(Dispatchers.Main) {
                callback.onSuccess(dataRepository.parseGoogleFile(data))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                // A null exception message is passed on as an empty string.
                callback.onFailed(e.message ?: "")
            }
        }
    }

    /**
     * The same text appears as the prefix of the download directory name.
     */
    override fun getType(): String {
        return "google-drive"
    }

    /**
     * Looks for a device account whose name equals accountEmail exactly. Failing that, it takes
     * the last signed-in Google account whatever its email. Runs synchronously, and signals a miss
     * with a new NullPointerException and no sign-in intent.
     */
    override fun initAccount(context: Context, accountEmail: String, callback: CloudLoginCallback) {
        val accounts = AccountManager.get(context).accounts
        googleCurrentAccount = accounts.find { it?.name == accountEmail } ?: run {
            GoogleSignIn.getLastSignedInAccount(context)?.account
        }

        if (googleCurrentAccount == null) {
            callback.onSignInFailed(NullPointerException(), null)
        } else {
            callback.onSignInSuccess(null)
        }
    }

    /**
     * Builds sign-in options that ask for email, profile, id and the full Drive scope, and stores
     * the resulting client for signIn. Success is reported on Main, while errors are reported on
     * the caller's dispatcher.
     */
    override suspend fun initData(
        context: Context, callback: CloudSimpleCallback<ResultType>
    ) {
        try {
            val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            ).requestEmail().requestProfile().requestId()
                .requestScopes(Scope("https://www.googleapis.com/auth/drive"))
                .build()

            googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
            withContext(Dispatchers.Main) {
                callback.onSuccess(ResultType.SUCCESS)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            callback.onError(ex.message)
        }
    }

    override suspend fun renameFile(
        context: Context,
        documents: MyCloudDocument,
        newFilename: String,
        callback: CloudSimpleCallback<MyCloudDocument>
    ) {
        try {
            val credential = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE)
            )
            credential.selectedAccount = googleCurrentAccount
            val googleDriveService = Drive.Builder(
                NetHttpTransport.Builder().build(), GsonFactory(), credential
            ).atDriveRoot().build()

            // The metadata carries only the new name, so the update changes only the file's name.
            val fileMetadata = com.google.api.services.drive.model.File()
            fileMetadata.setName(newFilename)
            val fileResult =
                googleDriveService.files().update(documents.id, fileMetadata).execute()
            // Both outcomes and the catch report on Dispatchers.Default, and success carries no
            // document.
            if (fileResult != null) {
                withContext(Dispatchers.Default) {
                    callback.onSuccess()
                }
            } else {
                withContext(Dispatchers.Default) {
                    callback.onError("fileResult is null")
                }
            }
        } catch (ex: Exception) {
            withContext(Dispatchers.Default) {
                callback.onError(ex.message)
            }
        }
    }

    /**
     * Signs the stored client out before trying a silent sign-in. On success the returned account
     * replaces googleCurrentAccount and is parsed for the callback. The listeners are added
     * without an executor, so Play services runs them on the main thread.
     */
    override fun signIn(activity: Activity, callback: CloudLoginCallback) {
        googleSignInClient.signOut()
        googleSignInClient.silentSignIn()
            .addOnSuccessListener(object : OnSuccessListener<GoogleSignInAccount?> {
                override fun onSuccess(account: GoogleSignInAccount?) {
                    googleCurrentAccount = account?.account
                    callback.onSignInSuccess(dataRepository.parseGoogleAccount(account))
                }
            })
            .addOnFailureListener {
                it.printStackTrace()
                // No one is signed in silently: the user signs in on Google's sign-in screen.
                callback.onSignInFailed(it, googleSignInClient.signInIntent)
            }
    }

    /**
     * Builds a separate client tied to dto.email and starts revokeAccess. Success is reported
     * right after the Task is started, without waiting for it to finish.
     */
    override suspend fun signOut(
        context: Context, dto: CloudAccountDto, callback: CloudSimpleCallback<CloudAccountDto>
    ) {
        try {
            val signInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .setAccountName(dto.email)
                .requestScopes(Scope("https://www.googleapis.com/auth/drive"))
                .build()

            val googleSignInClient = GoogleSignIn.getClient(context, signInOptions)
            googleSignInClient.revokeAccess()
            callback.onSuccess(dto)
        } catch (ex: Exception) {
            ex.printStackTrace()
            callback.onError(ex.message)
        }
    }

    /**
     * Replaces both the content and the metadata of fileId with the local file at documents.path.
     * Success is reported with null rather than a document.
     */
    override suspend fun updateFile(
        context: Context,
        fileId: String,
        documents: MyDocument,
        callback: CloudSimpleCallback<MyCloudDocument>
    ) {
        try {
            var credential2 = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE)
            )
            credential2.setSelectedAccount(googleCurrentAccount)
            val googleDriveService = Drive.Builder(
                NetHttpTransport.Builder().build(), GsonFactory(), credential2
            ).atDriveRoot().build()

            try {
                val fileMetaData = com.google.api.services.drive.model.File()
                val fileDocument = File(documents.path)
                fileMetaData.setName(fileDocument.name)
                val created = Date()
                // File.lastModified returns 0 for a missing file, which would set the modified
                // time to the epoch.
                created.time = fileDocument.lastModified()
                fileMetaData.setModifiedTime(DateTime(created))
                fileMetaData.setMimeType(generateMimeType(fileDocument.name))
                val mediaContent =
                    FileContent("document/plaintext", fileDocument)
                googleDriveService.files().update(fileId, fileMetaData, mediaContent).execute()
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
     * If the Drive client cannot be built, the method reports the error and returns. Otherwise
     * each document is uploaded on its own: a failure sends onError and the loop continues, and
     * onSuccess then follows with only the documents that succeeded. So one call can produce
     * several onError calls and one onSuccess.
     */
    override suspend fun uploadFile(
        context: Context,
        documents: List<MyDocument>,
        progressCallback: CloudProgressCallback<Double>,
        callback: CloudSimpleCallback<List<MyCloudDocument>>
    ) {
        val googleDriveService: Drive

        try {
            var credential2 = GoogleAccountCredential.usingOAuth2(
                context, Collections.singleton(DriveScopes.DRIVE)
            )
            credential2.setSelectedAccount(googleCurrentAccount)
            googleDriveService = Drive.Builder(
                NetHttpTransport.Builder().build(), GsonFactory(), credential2
            ).atDriveRoot().build()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback.onError(e.message)
            }
            e.printStackTrace()
            return
        }

        val result = mutableListOf<MyCloudDocument>()
        try {
            documents.forEach { document ->
                try {
                    val fileMetaData = com.google.api.services.drive.model.File()
                    // This local File shadows the MyDocument lambda parameter of the same name for
                    // the rest of the loop body.
                    val document = File(document.path)
                    fileMetaData.setName(document.name)
                    val created = Date()
                    created.time = document.lastModified()
                    fileMetaData.setModifiedTime(DateTime(created))
                    fileMetaData.setMimeType(generateMimeType(document.name))
                    // New files go under mCurrentPath, which this class never assigns itself.
                    fileMetaData.setParents(arrayListOf(mCurrentPath))

                    val mediaContent =
                        FileContent("document/plaintext", document)
                    val file =
                        googleDriveService.files().create(fileMetaData, mediaContent).setFields("id")
                            .execute()

                    // Both link fields get the same address, built by appending the new file id.
                    result.add(
                        MyCloudDocument(
                            file.id,
                            fileMetaData.mimeType,
                            fileMetaData.name,
                            fileMetaData.modifiedTime.value,
                            document.length(),
                            fileMetaData.mimeType.isGGDriveFolder(),
                            "https://docs.google.com/file/d/${file.id}",
                            "https://docs.google.com/file/d/${file.id}"
                        )
                    )

                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        callback.onError(e.message)
                    }
                    e.printStackTrace()
                }
            }
            withContext(Dispatchers.Main) {
                callback.onSuccess(result)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback.onError(e.message)
            }
            e.printStackTrace()
        }
    }



    /**
     * The first caller's context builds the instance, and the contexts of later calls are ignored.
     * The second null check inside synchronized stops two threads that race past the first check
     * from each creating an instance.
     */
    companion object {
        private var googleInstance: GoogleCloudManager? = null
        fun getInstance(context: Context): GoogleCloudManager {
            return googleInstance ?: synchronized(this) {
                googleInstance ?: GoogleCloudManager(context).also {
                    googleInstance = it
                }
            }
        }
    }
}
