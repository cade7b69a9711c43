/*
 * Connects the app to OneDrive through the Microsoft identity library and the Graph client. It
 * loads the multiple-account sign-in setup, signs accounts in and out, and lists, uploads,
 * replaces, renames, deletes and downloads drive items. initData must run first so the account app
 * exists, and initAccount must choose an account before getAllFile can fetch a token. getAllFile
 * rebuilds the Graph client and records the folder in mCurrentPath; upload, rename, delete and
 * download then use that client, and new uploads go into that folder. Uploads and downloads report
 * progress through the progress callback and by broadcasting an Intent whose extras are
 * overwritten at each step.
 */
package com.fendatec.wordoffice.business.cloud.manager

import android.content.Context
import com.fendatec.wordoffice.business.cloud.listener.CloudLoginCallback
import android.content.Intent
import android.os.Environment
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.util.DateTime
import com.google.gson.JsonPrimitive
import com.fendatec.wordoffice.business.cloud.listener.CloudListCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudProgressCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.repository.CloudDataRepository
import word.alldocument.edit.extension.generateMimeType
import com.fendatec.wordoffice.model.CloudDriveType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.model.data.MyDocument
import com.microsoft.graph.http.BaseCollectionPage
import com.microsoft.graph.models.DriveItem
import com.microsoft.graph.models.DriveItemCreateUploadSessionParameterSet
import com.microsoft.graph.models.DriveItemUploadableProperties
import com.microsoft.graph.models.UploadSession
import com.microsoft.graph.requests.DriveItemCollectionPage
import com.microsoft.graph.requests.DriveItemCollectionRequestBuilder
import com.microsoft.graph.requests.DriveSharedWithMeCollectionPage
import com.microsoft.graph.requests.DriveSharedWithMeCollectionRequestBuilder
import com.microsoft.graph.requests.GraphServiceClient
import com.microsoft.graph.tasks.IProgressCallback
import com.microsoft.graph.tasks.LargeFileUploadTask
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.officedocument.word.docx.document.viewer.R
import okhttp3.Request
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.time.ZoneId
import java.util.concurrent.CompletableFuture

class OneDriveCloudManager : CloudManager() {

    /**
     * Set by initData once the account app is created. It stays null if creation fails, and then
     * sign-in, account lookup and token fetches do nothing.
     */
    var oneDriveAccountApp: IMultipleAccountPublicClientApplication? = null
    /**
     * Set by initAccount only when a signed-in account with the given username exists. getAllFile
     * stops with onFailed while it is null, and downloadFile takes a folder name from its
     * username.
     */
    var oneDriveCurrentAccount: IAccount? = null
    /**
     * The same scopes are requested for interactive sign-in and for every silent token fetch, so
     * an account signed in here can be served silently later.
     */
    val scope = listOf("Files.ReadWrite.All", "User.Read")
    /**
     * Null until getAllFile has run once.
     */
    var mGraphServiceClient: GraphServiceClient<Request>? = null

    /** Where Graph is asked: its own address unless set (a test points it at this machine). */
    var graphServiceRoot: String? = null

    /** The item that updateFile's upload replaces; null while uploadFile makes new items. */
    private var updatingFileId: String? = null

    /**
     * Creates the account app from the raw config resource. The callback fires from the library's
     * listener: success means the app is stored, and any creation error reports onError with no
     * message.
     */
    override suspend fun initData(
        context: Context,
        callback: CloudSimpleCallback<Any?>
    ) {
        PublicClientApplication.createMultipleAccountPublicClientApplication(
            context,
            R.raw.auth_config_multiple_account,
            object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                    oneDriveAccountApp = application
                    callback.onSuccess(null)
                }

                override fun onError(exception: MsalException) {
                    callback.onError(null)
                }
            }
        )
    }

    override suspend fun getAllFile(context: Context, path: String, callback: CloudListCallback) {
        setCurrentFolder(path)
        // Without a chosen account nothing is requested and the callback gets a failure.
        val account = oneDriveCurrentAccount ?: run {
            callback.onFailed("oneDriveCurrentAccount is null")
            return
        }
        // Gets one token up front. If the silent fetch throws, the listing ends with onFailed
        // before any client is built. When the account app is null, the token stays null and the
        // client is still built.
        val accessToken: String? = oneDriveAccountApp?.let { application ->
            val acquireTokenSilentParameters: AcquireTokenSilentParameters =
                AcquireTokenSilentParameters.Builder()
                    .withScopes(scope)
                    .forAccount(account)
                    .fromAuthority(account.authority)
                    .build()
            val result = try {
                application.acquireTokenSilent(acquireTokenSilentParameters)
            } catch (e: Exception) {
                callback.onFailed("acquireTokenSilent failed")
                return
            }
            result?.accessToken
        }

        // The client is rebuilt on every listing. Each request asks for a token silently and falls
        // back to the one captured here if it gets none. Upload, rename, delete and download reuse
        // it, so they depend on an earlier getAllFile.
        mGraphServiceClient =
            GraphServiceClient.builder()
                .authenticationProvider {
                    CompletableFuture.completedFuture(runCatching {
                        oneDriveAccountApp?.acquireTokenSilent(AcquireTokenSilentParameters.Builder().withScopes(scope)
                            .forAccount(account).fromAuthority(account.authority).build())?.accessToken
                    }.getOrNull() ?: accessToken)
                }
                .buildClient()
                .apply { graphServiceRoot?.let { setServiceRoot(it) } }
        // Picks the request from the folder. A blank value or "root" lists the drive root,
        // "CLOUD_SHARE_WITH_ME" lists items shared with the user, and any other value is taken as
        // a folder item id. "CLOUD_TRASH" makes no request, so drive stays null and the callback
        // reports a failure. Each request asks for up to 1000 items per page.
        val drive: BaseCollectionPage<DriveItem, *>? = try {
            if (mCurrentPath.isBlank() || mCurrentPath == "root") {
                mGraphServiceClient?.me()?.drive()?.root()?.children()?.buildRequest()
                    ?.top(1000)
                    ?.get()
            } else if (mCurrentPath == "CLOUD_TRASH") {
                null
            } else if (mCurrentPath == "CLOUD_SHARE_WITH_ME") {
                mGraphServiceClient?.me()?.drive()?.sharedWithMe()?.buildRequest()
                    ?.top(1000)?.get()
            } else {
                mGraphServiceClient?.me()?.drive()?.items(mCurrentPath)?.children()
                    ?.buildRequest()
                    ?.top(
                        1000
                    )?.get()
            }
        } catch (e: Exception) {
            // Any request error is printed and turned into null, so the caller sees only the
            // generic failure message below.
            e.printStackTrace()
            null
        }

        val listBuilder = ArrayList<DriveItem>()

        // Items of the first page come first, followed by all later pages in order.
        drive?.currentPage?.let { listBuilder.addAll(it) }
        // Except for shared-with-me, further pages follow the drive-item builder. `as?` yields null
        // when the builder type differs, and then no extra pages are added.
        if (mCurrentPath != "CLOUD_SHARE_WITH_ME") {
            drive?.nextPage?.let {
                listBuilder.addAll(
                    getNextPageOneDiveFile(it as? DriveItemCollectionRequestBuilder)
                )
            }
        } else {
            drive?.nextPage?.let {
                listBuilder.addAll(
                    getNextPageOneDiveShareFile(it as? DriveSharedWithMeCollectionRequestBuilder)
                )
            }
        }


        drive?.let {
            val mItemList: MutableList<MyCloudDocument> = java.util.ArrayList()
            for (ite in listBuilder) {
                // Builds each record from its item. A missing id, mime type, name or link becomes
                // an empty string, and a missing size or time becomes 0. An item counts as a
                // folder when its folder facet is present. Moving the time to the system zone
                // keeps the same instant, so the epoch milliseconds do not depend on the zone.
                val cloudItem = MyCloudDocument(
                    ite.id ?: "",
                    CloudDataRepository.parseIcon(
                        ite.name,
                        ite.folder != null
                    ),
                    ite.file?.mimeType ?: "",
                    ite.name ?: "",
                    ite.lastModifiedDateTime?.atZoneSameInstant(
                        ZoneId.systemDefault()
                    )
                        ?.toInstant()?.toEpochMilli() ?: 0L,
                    ite.size ?: 0L,
                    ite.folder != null,
                    ite.webDavUrl ?: "",
                    ite.webUrl ?: "",
                )
                mItemList.add(cloudItem)
            }
            // The callback cancels the pending timeout and posts the list.
            callback.onSuccess(ArrayList(mItemList))
        } ?: let {
            // Reached only when no page was fetched; an empty folder still gives onSuccess with an
            // empty list.
            callback.onFailed("getAllFile: drive is null")
        }
    }

    override fun initAccount(context: Context, accountEmail: String, callback: CloudLoginCallback) {
        // Matching is by exact username. No match leaves the current account unchanged and reports
        // onSignInFailed(null).
        val account = oneDriveAccountApp?.accounts?.find { it.username == accountEmail }
        val dto = if (account != null) {
            oneDriveCurrentAccount = account
            CloudDataRepository.parseOneDriveAccount(accountEmail, account)
        } else {
            null
        }
        dto?.let { callback.onSignInSuccess(it) } ?: callback.onSignInFailed(
            null
        )
    }

    override fun signIn(callback: CloudLoginCallback) {
        // Opens the interactive sign-in, and the result arrives in one of the three handlers
        // below. When the account app is null, nothing happens and no callback fires.
        oneDriveAccountApp?.acquireToken(
            AcquireTokenParameters.Builder().withScopes(scope).withCallback(
                object : AuthenticationCallback {
                    override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                        // accountEmail holds only the result of onSignInSuccess, so it is non-null
                        // exactly when the result carried an account; the empty let below then
                        // does nothing. A result without an account reports onSignInFailed(null).
                        // This handler does not set oneDriveCurrentAccount.
                        val accountEmail =
                            authenticationResult?.account?.let { callback.onSignInSuccess(
                                CloudDataRepository.parseOneDriveAccount(
                                    it.username,
                                    it,
                                )
                            ) }
                        accountEmail?.let {  } ?: run {
                            callback.onSignInFailed(null)
                        }
                    }

                    override fun onCancel() {
                        callback.onSignInCancel()
                    }

                    override fun onError(exception: MsalException) {
                        callback.onSignInFailed(null)
                    }

                },
            ).build(),
        )
    }

    override fun signOut(context: Context, account: CloudAccountDto, callback: CloudSimpleCallback<Any?>) {
        // Looked up by the email stored in the dto. The outcome reaches the callback through
        // RemoveAccountCallback.
        val accountRemove =
            oneDriveAccountApp?.accounts?.find { it.username == account.email }
        oneDriveAccountApp?.removeAccount(
            accountRemove,
            RemoveAccountCallback(callback, account)
        )
    }

    /**
     * Uploads the document into the item fileId, replacing its content, and progress is discarded.
     */
    override suspend fun updateFile(
        context: Context,
        fileId: String,
        doc: MyDocument,
        callback: CloudSimpleCallback<Any?>
    ) {
        // uploadFile reads this flag to target this item instead of a new path. The finally block
        // clears it even when the upload throws, so a later plain upload is not redirected. This
        // works because uploadFile makes its requests inline and finishes before returning.
        updatingFileId = fileId
        try {
            // Progress is dropped, and the uploaded list is replaced by null before it reaches the
            // caller.
            uploadFile(context, listOf(doc), object : CloudProgressCallback {
                override fun onProcess(progress: Double?) {

                }
            }, object : CloudSimpleCallback<Any?> {
                override fun onSuccess(any: Any?) {
                    callback.onSuccess(null)
                }

                override fun onError(message: String?) {
                    callback.onError(message)
                }
            })
        } finally {
            updatingFileId = null
        }
    }

    override suspend fun uploadFile(
        context: Context,
        docs: List<MyDocument>,
        progressCallback: CloudProgressCallback,
        callback: CloudSimpleCallback<Any?>
    ) {
        // One Intent is reused for all documents and broadcasts, so each broadcast carries the
        // latest status and progress extras.
        val intent = Intent()
        intent.action = "CLOUD_UPLOAD_RECEIVER"
        // Needs the client built by an earlier getAllFile.
        if (mGraphServiceClient == null) { callback.onError("mGraphServiceClient is null"); return }
        val list = ArrayList<MyCloudDocument>()
        try {
            // Documents are uploaded one after another. An exception on any of them stops the loop
            // and reports onError; documents already uploaded stay on the drive but are not
            // reported.
            docs.forEach { myDocument ->
                val file = File(myDocument.path)

                FileInputStream(File(myDocument.path)).use { inputStream ->
                val streamSize: Long = file.length()

                intent.putExtra(
                    "CLOUD_UPLOAD_RECEIVER_STATUS",
                    MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS
                )

                // Example: 983040 of 1966080 bytes sent gives 0.5, which is passed to the callback
                // and broadcast.
                val callbackProgress = IProgressCallback { current, max ->
                    val progress = current.toDouble() / max
                    progressCallback.onProcess(progress)
                    intent.putExtra("CLOUD_UPLOAD_RECEIVER_PROGRESS", progress)
                    context.sendBroadcast(intent)
                }
                // The "rename" conflict behavior asks the service to give the file a different
                // name when the name is already taken, rather than failing.
                val createUploadSessionPayload =
                    DriveItemCreateUploadSessionParameterSet
                        .newBuilder().withItem(
                            DriveItemUploadableProperties().also {
                                it.additionalDataManager().apply {
                                    put(
                                        "@microsoft.graph.conflictBehavior", JsonPrimitive("rename")
                                    )
                                }
                            }
                        ).build()

                // An update is addressed by the item's id; an upload by displayName, relative to the
                // root or to the current folder id.
                val uploadSession: UploadSession? = if (updatingFileId != null) {
                    // Checked as non-null just above; only updateFile changes it.
                    mGraphServiceClient?.me()?.drive()?.items(updatingFileId!!)
                        ?.createUploadSession(createUploadSessionPayload)?.buildRequest()
                        ?.post()
                } else if (mCurrentPath.isBlank() || mCurrentPath == "root") {
                    mGraphServiceClient?.me()?.drive()?.root()
                        ?.itemWithPath(myDocument.displayName)
                        ?.createUploadSession(createUploadSessionPayload)?.buildRequest()
                        ?.post()
                } else {
                    mGraphServiceClient?.me()?.drive()?.items(mCurrentPath)
                        ?.itemWithPath(myDocument.displayName)
                        ?.createUploadSession(createUploadSessionPayload)?.buildRequest()
                        ?.post()
                }
                // Without a session, no task is built, nothing is sent and uploaded stays null.
                // The completion broadcast and the list entry below still happen.
                val largeFileUploadTask =
                    if (uploadSession == null) null else LargeFileUploadTask<DriveItem>(
                        uploadSession,
                        mGraphServiceClient!!,
                        inputStream,
                        streamSize,
                        DriveItem::class.java
                    )
                val fileSize = myDocument.size
                // Files over 5242880 bytes are split into tenths; smaller ones use 983040 bytes,
                // which is three 320 KiB units. The size comes from the document record, not from
                // the file on disk.
                val chunkSize = if (fileSize > 5242880L) {
                    (fileSize / 10).toInt()
                } else {
                    327680 * 3
                }


                // Upload chunks must be a multiple of 320 KiB
                val fixedBuffSize = 327680
                // Chunks above 5242880 bytes are passed as 0; others are cut down to a whole
                // number of 327680-byte units. Example: a 20000000-byte file gives chunkSize
                // 2000000, which is 6 units plus 33920, so buffSize is 1966080. A 100000000-byte
                // file gives 10000000 and so 0.
                val buffSize = if (chunkSize > 5242880L) 0 else if (chunkSize > 0 && chunkSize % fixedBuffSize != 0) {
                    fixedBuffSize * (chunkSize / fixedBuffSize)
                } else {
                    chunkSize
                }
                // Runs the upload here and takes the created or replaced item from the response.
                val uploaded = largeFileUploadTask?.upload(buffSize, null, callbackProgress)?.responseBody
                // Completion is broadcast for each document with progress 1.0, once its upload
                // call returns.
                intent.putExtra(
                    "CLOUD_UPLOAD_RECEIVER_STATUS",
                    MediaHttpUploader.UploadState.MEDIA_COMPLETE
                )
                intent.putExtra(
                    "CLOUD_UPLOAD_RECEIVER_PROGRESS",
                    1.0
                )
                context.sendBroadcast(intent)
                // The record takes the drive's id of the uploaded item, and name, time and size from
                // the local file.
                list.add(
                    MyCloudDocument(
                        uploaded?.id ?: mCurrentPath,
                        myDocument.iconId,
                        generateMimeType(file.name),
                        file.name, DateTime(file.lastModified()).value,
                        file.length(), false, "", "")
                )
                }
            }
            // The success payload is the list of records, one per document, in input order.
            callback.onSuccess(list)
        } catch (e: java.lang.Exception) {
            callback.onError(e.message)
        }
    }

    override suspend fun renameFile(
        context: Context,
        myCloudDoc: MyCloudDocument,
        newName: String,
        callback: CloudSimpleCallback<Any?>
    ) {
        try {
            // The patch sends only the name and the conflict flag, so other fields of the item
            // stay as they were. With "rename", the service changes a clashing name.
            val driveItem = DriveItem().also {
                it.name = newName
                it.additionalDataManager().apply {
                    put(
                        "@microsoft.graph.conflictBehavior", JsonPrimitive("rename")
                    )
                }
            }
            val fileResult =
                mGraphServiceClient?.me()?.drive()?.items(myCloudDoc.id)?.buildRequest()
                    ?.patch(driveItem)
            // A null result means the client or a step of the request chain was null. Request
            // errors arrive as exceptions below instead.
            fileResult?.let {
                callback.onSuccess(null)
            } ?: let {
                callback.onError("fileResult is null")
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            callback.onError(ex.message)
        }
    }

    override fun deleteFile(
        context: Context,
        myCloudDoc: MyCloudDocument,
        callback: CloudSimpleCallback<Any?>
    ) {
        try {
            if (mGraphServiceClient == null) { callback.onError("mGraphServiceClient is null"); return }
            mGraphServiceClient?.me()?.drive()?.items(myCloudDoc.id)?.buildRequest()?.delete()
            // Success is reported as soon as the delete call returns without an exception.
            callback.onSuccess(null)
        } catch (ex: java.lang.Exception) {
            callback.onError(ex.message)
        }
    }

    override suspend fun downloadFile(
        context: Context,
        myCloudDoc: MyCloudDocument,
        downloadedFile: File,
        progressCallback: CloudProgressCallback,
        callback: CloudSimpleCallback<Any?>?
    ) {
        val intent = Intent()
        intent.action = "CLOUD_DOWNLOAD_RECEIVER"
        // Keeps only the letters of the username, so "user_1" becomes "user". With no current
        // account, the folder name ends in "_" alone.
        val dirName =
            oneDriveCurrentAccount?.username?.filter { it.isLetter() } ?: ""
        val destFolder = File(
            Environment.getExternalStorageDirectory(),
            Environment.DIRECTORY_DOWNLOADS + File.separator + CloudDriveType.ONE_DRIVE.value + "_" + dirName
        )
        // The return value is ignored, so neither an existing folder nor a failed creation is
        // reported.
        destFolder.mkdirs()

        // Reports zero before the request is made.
        progressCallback.onProcess(0.0)

        try {
            // The content stream and the output file are both closed by use, also on errors. A
            // null at any step of the chain reports "content is null".
            mGraphServiceClient?.me()?.drive()?.items(myCloudDoc.id)?.content()
                ?.buildRequest()?.get()?.use { inputStream ->
                    FileOutputStream(downloadedFile).use { outputStream ->
                        var totalRead: Long = 0
                        // Reads up to 16 KiB at a time.
                        val data = ByteArray(16 * 1024)
                        var read: Int
                        var totalProgress = 0.0
                        intent.putExtra(
                            "CLOUD_DOWNLOAD_RECEIVER_STATUS",
                            MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS
                        )
                        // Progress is bytes read over the recorded size, capped at 1.0 because the
                        // file can be larger than the record. Example: a 32768-byte document
                        // reaches 0.5 after the first full read and 1.0 after the second. On the
                        // end-of-stream read, -1 is added before the check, but that value is
                        // never reported.
                        while (true) {
                            read = inputStream.read(data)
                            totalRead += read.toLong()
                            totalProgress = try {
                                (totalRead.toDouble() / myCloudDoc.size.toDouble())
                            } catch (ex: java.lang.Exception) {
                                1.0
                            }

                            if (totalProgress > 1.0) totalProgress = 1.0
                            if (read < 0) {
                                outputStream.flush()
                                break
                            }
                            outputStream.write(data, 0, read)
                            progressCallback.onProcess(totalProgress)
                            intent.putExtra(
                                "CLOUD_DOWNLOAD_RECEIVER_PROGRESS",
                                totalProgress
                            )
                            context.sendBroadcast(intent)
                        }
                    }
                    // The callback receives the local file path.
                    callback?.onSuccess(downloadedFile.path)
                } ?: callback?.onError("content is null")
        } catch (ex: java.lang.Exception) {
            // Errors from the request or from writing the file are printed and passed on as their
            // message.
            ex.printStackTrace()
            callback?.onError(ex.message)
        }
    }

    companion object {
        /**
         * A shared slot for one manager; nothing in this class sets it.
         */
        var oneDriveInstance: OneDriveCloudManager? = null

        /**
         * Adapts the identity library's removal result to the app callback. Success hands back the
         * removed account's dto, and errors report no message.
         */
        private class RemoveAccountCallback(
            private val oneDriveSignOutCallback: CloudSimpleCallback<Any?>,
            private val account: CloudAccountDto
        ) :
            IMultipleAccountPublicClientApplication.RemoveAccountCallback {
            override fun onRemoved() {
                oneDriveSignOutCallback.onSuccess(account)
            }

            override fun onError(exception: MsalException) {
                oneDriveSignOutCallback.onError(null)
            }
        }

        /**
         * Follows next-page links recursively, one request per page, until a page has no next
         * link. Returns all items after the first page, in order. A null builder returns an empty
         * list.
         */
        fun getNextPageOneDiveFile(nextPage: DriveItemCollectionRequestBuilder?): ArrayList<DriveItem> {
            val result = ArrayList<DriveItem>()
            nextPage?.let {
                val indexDrive =
                    nextPage.buildRequest().get() as DriveItemCollectionPage?
                indexDrive?.currentPage?.let {
                    result.addAll(it)
                }
                result.addAll(getNextPageOneDiveFile(indexDrive?.nextPage as DriveItemCollectionRequestBuilder?))
            }
            return result
        }

        /**
         * Does the same walk for shared-with-me pages, which use their own page and builder types.
         */
        fun getNextPageOneDiveShareFile(nextPage: com.microsoft.graph.requests.DriveSharedWithMeCollectionRequestBuilder?): ArrayList<DriveItem> {
            val result = ArrayList<DriveItem>()
            nextPage?.let {
                val indexDrive =
                    nextPage.buildRequest().get() as DriveSharedWithMeCollectionPage?
                indexDrive?.currentPage?.let {
                    result.addAll(it)
                }
                result.addAll(getNextPageOneDiveShareFile(indexDrive?.nextPage as DriveSharedWithMeCollectionRequestBuilder?))
            }
            return result
        }
    }
}
