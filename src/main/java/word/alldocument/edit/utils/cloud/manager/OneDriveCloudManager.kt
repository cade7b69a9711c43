/*
 * Connects the app to OneDrive through MSAL for sign-in and the Microsoft Graph SDK for file work:
 * listing, downloading, uploading, renaming, updating and deleting items. The order of calls
 * matters. initData must finish first, because it creates the MSAL application that the login,
 * account and listing calls read. initAccount is the only place that sets the current account,
 * which getAllFile needs. getAllFile builds the Graph client, which deleteFile, renameFile,
 * downloadFile, uploadFile and updateFile all use. The Graph calls block the thread they run on,
 * and results go out through the listener callbacks and through app-wide broadcasts for download
 * and upload progress.
 */
package word.alldocument.edit.utils.cloud.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log

import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.gson.JsonPrimitive
import com.microsoft.graph.models.DriveItem
import com.microsoft.graph.models.DriveItemCreateUploadSessionParameterSet
import com.microsoft.graph.models.DriveItemUploadableProperties
import com.microsoft.graph.requests.DriveItemCollectionRequestBuilder
import com.microsoft.graph.requests.DriveSharedWithMeCollectionRequestBuilder
import com.microsoft.graph.requests.GraphServiceClient
import com.microsoft.graph.tasks.IProgressCallback
import com.microsoft.graph.tasks.LargeFileUploadTask
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.CompletableFuture

import okhttp3.Request

import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.utils.cloud.listener.CloudLoginCallback
import word.alldocument.edit.utils.cloud.listener.CloudProgressCallback
import word.alldocument.edit.utils.cloud.listener.CloudQueryCallback
import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback
import word.alldocument.edit.utils.cloud.util.ResultType

/**
 * Holds one MSAL multi-account application, one selected account and one Graph client per
 * instance, so every operation works against whichever account and client were set most recently.
 */
class OneDriveCloudManager : CloudManager {
    /**
     * Set only by initAccount; signIn returns an account but does not store it here.
     */
    private var oneDriveCurrentAccount: IAccount? = null
    /**
     * Null until initData's creation listener fires; until then signIn reports failure and the
     * account lookups find nothing.
     */
    private var oneDriveAccountApp: IMultipleAccountPublicClientApplication? = null
    /**
     * Delegated permissions asked for during interactive sign-in; getAllFile requests the same two
     * scopes silently.
     */
    private val scope = arrayOf("Files.ReadWrite.All", "User.Read")
    private var TAG = "CloudViewModel"

    override fun getType(): String = "one-drive"
    /**
     * Rebuilt on every getAllFile call, so the other file operations use the client from the most
     * recent listing.
     */
    private var mGraphServiceClient: GraphServiceClient<Request>? = null

    /** Where Graph is asked: its own address unless set (a test points it at this machine). */
    var graphServiceRoot: String? = null

    /** The item that updateFile's upload replaces; null while uploadFile makes new items. */
    private var updatingFileId: String? = null
    constructor(context: Context):super(context)

    companion object {
        private var oneDriveInstance: OneDriveCloudManager? = null
        // Double-checked lock: only the first caller's context is used to build the instance, and
        // contexts passed on later calls are ignored.
        fun getInstance(context: Context): OneDriveCloudManager {
            if (oneDriveInstance == null) {
                synchronized(this) {
                    if (oneDriveInstance == null) {
                        oneDriveInstance = OneDriveCloudManager(context)
                    }
                }
            }
            return oneDriveInstance!!
        }
    }

    /**
     * Selects a previously signed-in account by matching its username to accountEmail and makes it
     * current, without any network or UI step.
     */
    override fun initAccount(
        context: Context,
        accountEmail: String,
        callback: CloudLoginCallback
    ) {
        // If initData has not completed, oneDriveAccountApp is null, the lookup yields null and
        // the call ends in onSignInFailed.
        val iAccountOneDrive = oneDriveAccountApp?.accounts?.find {
            it.username == accountEmail
        }
        val accountDto = if (iAccountOneDrive == null) {
            null
        } else {
            oneDriveCurrentAccount = iAccountOneDrive
            dataRepository.parseOneDriveAccount(
                accountEmail,
                iAccountOneDrive
            )
        }
        if (accountDto != null) {
            callback.onSignInSuccess(accountDto)
        } else {
            // A bare NullPointerException is the failure signal used both when no account matches
            // and when the app is missing.
            val throwable = NullPointerException()
            callback.onSignInFailed(throwable, null)
        }
    }

    /**
     * Although it is declared suspend, it returns as soon as creation starts; success or failure
     * arrives later through the listener.
     */
    override suspend fun initData(
        context: Context,
        onInitCallBack: CloudSimpleCallback<ResultType>
    ) {
        // Reads the MSAL client settings from the raw resource auth_config_multiple_account.
        PublicClientApplication.createMultipleAccountPublicClientApplication(context,
            R.raw.auth_config_multiple_account,
            object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                    oneDriveAccountApp = application
                    onInitCallBack.onSuccess(ResultType.SUCCESS)
                }
                override fun onError(exception: MsalException) {
                    onInitCallBack.onError(exception.message)
                }
            })
    }

    /**
     * Starts the interactive MSAL flow on the given activity. Error, cancel and a null account all
     * end in onSignInFailed, and only a cancel passes a null throwable.
     */
    override fun signIn(activity: Activity, callback: CloudLoginCallback) {
        val app = oneDriveAccountApp
        if (app == null) {
            callback.onSignInFailed(null, null)
        } else {
            app.acquireToken(activity,
                scope,
                object : AuthenticationCallback {
                    override fun onSuccess(authenticationResult: IAuthenticationResult?) {
                        val iAccount = authenticationResult?.account
                        if (iAccount != null) {
                            val account = iAccount.username
                            callback.onSignInSuccess(
                                dataRepository.parseOneDriveAccount(account, iAccount)
                            )
                        } else {
                            val throwable = NullPointerException()
                            callback.onSignInFailed(throwable, null)
                        }
                    }

                    override fun onError(exception: MsalException?) {
                        callback.onSignInFailed(exception, null)
                    }

                    override fun onCancel() {
                        callback.onSignInFailed(null, null)
                    }
                })
        }
    }



    /**
     * Removes the cached MSAL account whose username matches dto.email. If the app was never
     * created, neither callback is called.
     */
    override suspend fun signOut(
        context: Context,
        dto: CloudAccountDto,
        callback: CloudSimpleCallback<CloudAccountDto>
    ) {
        val removeAccount = oneDriveAccountApp?.accounts?.find {
            it.username == dto.email
        }
        oneDriveAccountApp?.removeAccount(
            removeAccount,
            object : IMultipleAccountPublicClientApplication.RemoveAccountCallback {
                override fun onRemoved() {
                    callback.onSuccess()
                }

                override fun onError(exception: MsalException) {
                    callback.onError(exception.message)
                }

            })
    }

    /**
     * delete() runs synchronously, so reaching onSuccess means Graph accepted the request, and any
     * failure is reported through the catch.
     */
    override suspend fun deleteFile(context: Context,
                                    document: MyCloudDocument,
                                    callback: CloudSimpleCallback<MyCloudDocument>
    ) {
        try {
            if (mGraphServiceClient == null) { callback.onError("mGraphServiceClient is null"); return }
            mGraphServiceClient?.me()?.drive()?.items(document.id)?.buildRequest()?.delete()
            callback.onSuccess()
        } catch (e: Exception) {
            callback.onError(e.message)
        }
    }

    override suspend fun updateFile(context: Context,
                                    folder: String,
                                    document: MyDocument,
                                    callback: CloudSimpleCallback<MyCloudDocument>
    ) {
        // folder is the file's id. The document is sent through uploadFile into that item, replacing
        // its content, and the first uploaded result is passed on. Progress is not forwarded.
        updatingFileId = folder
        try {
            uploadFile(context,
                listOf(document),
                object : CloudProgressCallback<Double> {
                    override fun onProcess(progress: Double) {

                    }
                },
                object : CloudSimpleCallback<List<MyCloudDocument>> {
                    override fun onSuccess(result: List<MyCloudDocument>?) {
                        callback.onSuccess(result?.firstOrNull())
                    }

                    override fun onError(err: String?) {
                        callback.onError(err)
                    }
                }
            )
        } finally {
            // Cleared in finally, so a failed upload does not leave later uploadFile calls writing
            // into this item. While the id is set, any uploadFile call targets that item.
            updatingFileId = null
        }
    }

    /**
     * Renames the item in place with a PATCH that carries only the new name. The success callback
     * gets no value, even when the item was renamed.
     */
    override suspend fun renameFile(context: Context,
                                    document: MyCloudDocument,
                                    name: String,
                                    callback: CloudSimpleCallback<MyCloudDocument>
    ) {
        try {
            val newDriveItem = DriveItem()
            newDriveItem.name = name
            // With conflictBehavior "rename", Graph picks a non-clashing name instead of failing
            // when a sibling already uses the requested one.
            newDriveItem.additionalDataManager()
                .put(
                    "@microsoft.graph.conflictBehavior",
                    JsonPrimitive("rename")
                )
            // A null result here also covers a missing Graph client, because the whole chain
            // short-circuits.
            val fileResult = mGraphServiceClient?.me()?.drive()?.items(document.id)
                ?.buildRequest()?.patch(newDriveItem)
            if (fileResult != null) {
                callback.onSuccess()
            } else {
                callback.onError("fileResult is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError(e.message)
        }
    }

    /**
     * Streams the item's content from Graph into file in 16 KiB reads. Each chunk is reported both
     * to progressCallback and as a CLOUD_DOWNLOAD_RECEIVER broadcast carrying status and progress
     * extras.
     */
    override suspend fun downloadFile(context: Context,
                                      document: MyCloudDocument,
                                      file: File,
                                      progressCallback: CloudProgressCallback<Double>?,
                                      simpleCallback: CloudSimpleCallback<MyCloudDocument>?,
                                      function: ((String) -> Unit)?
    ) {
        val intentBroadcast = Intent()
        intentBroadcast.action = "CLOUD_DOWNLOAD_RECEIVER"
        val direct = Environment.getExternalStorageDirectory()
        val currentFolderName =
            oneDriveCurrentAccount?.username?.filter { it.isLetter() } ?: ""
        val dir = File(
            direct, Environment.DIRECTORY_DOWNLOADS
                    + File.separator
                    + "one-drive"
                    + "_" + currentFolderName
        )

        dir.mkdirs()
        progressCallback?.onProcess(0.0)
        try {
            mGraphServiceClient?.me()
                ?.drive()
                ?.items(document.id)
                ?.content()
                ?.buildRequest()
                ?.get()
                ?.use { inputStream ->
                    FileOutputStream(file).use { fileOutputStream ->
                        var finalProgress: Double
                        val buffer = ByteArray(1 shl 14)
                        var totalRead = 0L
                        var bytesRead = 0
                        intentBroadcast.putExtra(
                            "CLOUD_DOWNLOAD_RECEIVER_STATUS",
                            MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS
                        )
                        // totalRead includes the value returned by each read. For example, with
                        // document.size 40000, the first full read gives 16384/40000 ≈ 0.41 and
                        // the third read reaches the cap of 1.0.
                        while ((inputStream.read(buffer).also {
                                bytesRead = it
                                totalRead += it
                            }) >= 0) {
                            finalProgress = 1.0
                            // Progress stays at 1.0 when the file length can't be read
                            try {
                                // The ratio is capped at 1.0 below.
                                finalProgress = totalRead.toDouble() / document.size
                            } catch (e: Exception) {
                            }
                            if (finalProgress > 1.0) {
                                finalProgress = 1.0
                            }
                            // Writes only bytesRead bytes, so a short final read does not copy
                            // stale buffer contents.
                            fileOutputStream.write(buffer, 0, bytesRead)
                            progressCallback?.onProcess(finalProgress)
                            intentBroadcast.putExtra(
                                "CLOUD_DOWNLOAD_RECEIVER_PROGRESS",
                                finalProgress
                            )
                            // The same Intent is reused, so each broadcast replaces the previous
                            // progress extra rather than adding a new one.
                            context.sendBroadcast(intentBroadcast)
                        }
                        fileOutputStream.flush()
                    }
                    // Runs only when Graph returned a stream. A null stream falls through the
                    // elvis operator to onError.
                    simpleCallback?.onSuccess(document)
                } ?: simpleCallback?.onError("content is null")
        } catch (e: Exception) {
            e.printStackTrace()
            simpleCallback?.onError(e.message)
        }
    }

    /**
     * Uploads each document in turn through a Graph upload session, sending it in slices with
     * LargeFileUploadTask. An exception on any document stops the loop and reports onError, so
     * earlier documents stay uploaded.
     */
    override suspend fun uploadFile(context: Context,
                                    list: List<MyDocument>,
                                    progressCallback: CloudProgressCallback<Double>,
                                    simpleCallback: CloudSimpleCallback<List<MyCloudDocument>>
    ) {
        val intentBroadcast = Intent()
        intentBroadcast.action = "CLOUD_UPLOAD_RECEIVER"
        // Checked before any file is opened, so without a prior getAllFile nothing is uploaded or
        // broadcast.
        if (mGraphServiceClient == null) {
            simpleCallback.onError("mGraphServiceClient is null")
            return
        }
        try {
            // Each document is handled to completion before the next one starts. upload() blocks,
            // and the input stream is closed by use when that document finishes.
            for (myDocument in list) {
                FileInputStream(myDocument.file).use { fileInputStream ->
                val streamSize: Long = myDocument.file?.length() ?: 0
                intentBroadcast.putExtra(
                    "CLOUD_UPLOAD_RECEIVER_STATUS",
                    MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS
                )
                // Graph reports bytes sent so far (current) against the total (max). For example,
                // 983040 of 1966080 gives 0.5, which goes to the callback and the
                // CLOUD_UPLOAD_RECEIVER broadcast.
                val uploadProgressListener = IProgressCallback { current, max ->
                    val progress = current.toDouble() / max
                    progressCallback.onProcess(progress)
                    intentBroadcast.putExtra("CLOUD_UPLOAD_RECEIVER_PROGRESS", progress)
                    context.sendBroadcast(intentBroadcast)
                }
                val uploadSessionParameterSetBuilder =
                    DriveItemCreateUploadSessionParameterSet
                        .newBuilder()
                val properties = DriveItemUploadableProperties()
                // Asks Graph to rename the new item instead of failing when a file with the same
                // name already exists in the target folder.
                properties.additionalDataManager()
                    .put("@microsoft.graph.conflictBehavior", JsonPrimitive("rename"))
                val uploadProperties = uploadSessionParameterSetBuilder
                    .withItem(properties)
                    .build()
                // An update is uploaded into the item by its id. Otherwise a blank path or "root"
                // uploads to the drive root, and any other mCurrentPath is used as a folder item id.
                val uploadSession =
                    if (updatingFileId != null) {
                        mGraphServiceClient?.me()?.drive()?.items(updatingFileId!!)
                            ?.createUploadSession(uploadProperties)?.buildRequest()?.post()
                    } else if (mCurrentPath.isBlank() || mCurrentPath == "root") {
                        mGraphServiceClient?.me()?.drive()?.root()
                    } else {
                        mGraphServiceClient?.me()?.drive()?.items(mCurrentPath)
                    }
                    ?.itemWithPath(myDocument.fileName())
                    ?.createUploadSession(uploadProperties)
                    ?.buildRequest()
                    ?.post()
                // If no session was created, for example because a Graph call in the chain yielded
                // null, no task is made and the upload step below is skipped.
                val largeFileUploadTask = uploadSession?.let {
                    LargeFileUploadTask<DriveItem>(
                        it,
                        mGraphServiceClient!!,
                        fileInputStream,
                        streamSize,
                        DriveItem::class.java
                    )
                }
                // Slices are kept at a multiple of 320 KiB
                var maxSliceSize = if (myDocument.size > (5 * 1024 * 1024)) {
                    (myDocument.size / 10).toInt()
                } else {
                    3 * 320 * 1024
                }

                // Example: a 20 MiB file gives 2097152, which is trimmed to 1966080 (six 320 KiB
                // units). A 60 MiB file gives 6 MiB, which is over the limit, so 0 is passed.
                // Files of 5 MiB or less use 983040, which is already a multiple.
                if (maxSliceSize > (5 * 1024 * 1024)) {
                    maxSliceSize = 0
                } else if (maxSliceSize > 0) {
                    maxSliceSize -= maxSliceSize % (320 * 1024)
                }

                // Blocks until every slice has been sent. The listener above fires after each
                // slice.
                largeFileUploadTask?.upload(
                    maxSliceSize,
                    null,
                    uploadProgressListener
                )
                intentBroadcast.putExtra(
                    "CLOUD_UPLOAD_RECEIVER_STATUS",
                    MediaHttpUploader.UploadState.MEDIA_COMPLETE
                )
                intentBroadcast.putExtra(
                    "CLOUD_UPLOAD_RECEIVER_PROGRESS",
                    1.0
                )
                context.sendBroadcast(intentBroadcast)
                // Called once per document, with no value, so a list of three documents produces
                // three onSuccess calls.
                simpleCallback.onSuccess()
                }
            }
        } catch (e: Exception) {
            e.message
            simpleCallback.onError(e.message)
        }
    }

    /**
     * Lists the folder held in mCurrentPath, following every result page. It also rebuilds the
     * Graph client that the other file operations rely on, so it must run after initAccount and
     * off the main thread.
     */
    override suspend fun getAllFile(context: Context,
                                    folder: String,
                                    callback: CloudQueryCallback
    ) {
        setCurrentFolder(folder)
        // The account comes only from initAccount; a session opened by signIn alone fails here.
        if (oneDriveCurrentAccount == null) {
            Log.e(
                TAG,
                "getAllFile: oneDriveCurrentAccount is null"
            )
            callback.onFailed("oneDriveCurrentAccount is null")
            return
        }
        val client = oneDriveAccountApp
        // This is the blocking acquireTokenSilent overload, so it must not run on the main thread.
        // The token is fetched once here. The provider below asks again silently for each request
        // made by this client, and falls back to that value if it gets none.
        val accessToken = try {
            client?.acquireTokenSilent(
                arrayOf("User.Read", "Files.ReadWrite.All"),
                oneDriveCurrentAccount!!,
                oneDriveCurrentAccount?.authority ?: ""
            )?.accessToken
        } catch (e: Exception) {
            callback.onFailed("acquireTokenSilent failed")
            return
        }

        // Replaces any earlier client. When graphServiceRoot is set, requests go to that root
        // instead of the default Graph endpoint.
        mGraphServiceClient = GraphServiceClient.builder()
            .authenticationProvider {
                CompletableFuture.completedFuture(runCatching {
                    client?.acquireTokenSilent(arrayOf("User.Read", "Files.ReadWrite.All"), oneDriveCurrentAccount!!, oneDriveCurrentAccount?.authority ?: "")?.accessToken
                }.getOrNull() ?: accessToken)
            }.buildClient()
            .apply { graphServiceRoot?.let { setServiceRoot(it) } }
        val drive = try {

            // Special values pick the source. A blank path or "root" lists the drive root,
            // "CLOUD_SHARE_WITH_ME" lists shared items, and any other value is treated as a folder
            // item id. top(1000) asks for up to 1000 items per page.
            if (mCurrentPath.isBlank() || mCurrentPath == "root") {
                mGraphServiceClient?.me()?.drive()?.root()?.children()?.buildRequest()?.top(1000)?.get()
            } else {
                // The trash listing produces null, which reaches onFailed below as "drive is
                // null".
                if (mCurrentPath == "CLOUD_TRASH") {
                    null
                } else if (mCurrentPath == "CLOUD_SHARE_WITH_ME") {
                    mGraphServiceClient?.me()?.drive()?.sharedWithMe()
                        ?.buildRequest()
                        ?.top(1000)
                        ?.get()
                } else {
                    mGraphServiceClient?.me()?.drive()?.items(mCurrentPath)?.children()
                        ?.buildRequest()
                        ?.top(1000)
                        ?.get()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "getAllFile: drive exception")
            e.printStackTrace()
            null
        }

        // Collects the first page, then appends every following page, before anything is handed to
        // the repository.
        var iDrive = mutableListOf<DriveItem>()
        drive?.currentPage?.let { iDrive.addAll(it) }
        if (drive != null) {
            // Except for shared-with-me, nextPage is followed as a DriveItemCollectionRequestBuilder.
            // as? turns a builder of another type into null.
            if (mCurrentPath != "CLOUD_SHARE_WITH_ME") {
                iDrive.addAll(
                    getNextPageOneDiveFile(drive?.nextPage as? DriveItemCollectionRequestBuilder)
                )
            } else {
                iDrive.addAll(
                    getNextPageOneDiveShareFile(drive?.nextPage as? DriveSharedWithMeCollectionRequestBuilder)
                )
            }
            // Passes a copy of the gathered items, so the repository gets an ArrayList whatever
            // list type was built here.
            val documents = dataRepository.parseOneDriveFile(ArrayList(iDrive))
            callback.onSuccess(documents)
        } else {
            Log.e(TAG, "getAllFile: drive is null")
            callback.onFailed("getAllFile: drive is null")
        }
    }

    /**
     * Follows nextPage recursively, making one blocking request per page, until a page has no
     * successor. Each level returns its page followed by everything after it, which keeps the
     * order Graph returned.
     */
    private fun getNextPageOneDiveFile(builderNextPage: DriveItemCollectionRequestBuilder?): ArrayList<DriveItem> {
        val iDriveList = ArrayList<DriveItem>()
        if (builderNextPage != null) {
            val drivePage = builderNextPage.buildRequest().get()
            drivePage?.currentPage?.let { iDriveList.addAll(it) }
            iDriveList.addAll(getNextPageOneDiveFile(drivePage?.nextPage))
        }
        return iDriveList
    }

    /**
     * Does the same paging walk for shared-with-me results, whose pages use their own builder
     * type.
     */
    private fun getNextPageOneDiveShareFile(builderNextPage: DriveSharedWithMeCollectionRequestBuilder?): ArrayList<DriveItem> {
        val iDriveList = ArrayList<DriveItem>()
        if (builderNextPage != null) {
            val drivePage = builderNextPage.buildRequest().get()
            drivePage?.currentPage?.let { iDriveList.addAll(it) }
            iDriveList.addAll(getNextPageOneDiveShareFile(drivePage?.nextPage))
        }
        return iDriveList
    }
}
