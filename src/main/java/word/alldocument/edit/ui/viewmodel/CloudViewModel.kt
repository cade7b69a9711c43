/*
 * Manages Google Drive and OneDrive sessions for a document screen. It builds each provider's
 * sign-in client, picks the current account, lists remote folders, and moves files up and down,
 * while keeping the stored list of linked accounts in step through the repository. Results reach
 * the UI through three LiveData holders and through callbacks. initData must run before signIn for
 * a drive type, and initAccount sets the current account that later file calls depend on.
 * Transfers run in their own scope, so cancelUploadDownloadFile and the download timeout can stop
 * them without touching other work, and Dropbox branches only report an error, cancel, or do
 * nothing.
 */
package word.alldocument.edit.ui.viewmodel

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.microsoft.graph.models.DriveItem
import com.microsoft.graph.requests.DriveItemCollectionPage
import com.microsoft.graph.requests.DriveItemCollectionRequestBuilder
import com.microsoft.graph.requests.DriveSharedWithMeCollectionPage
import com.microsoft.graph.requests.DriveSharedWithMeCollectionRequestBuilder
import com.microsoft.graph.requests.GraphServiceClient
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import word.alldocument.edit.base.BaseViewModel
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.repository.CloudDataRepository
import word.alldocument.edit.repository.SharedPrefRepository
import word.alldocument.edit.utils.cloud.listener.CloudLoginCallback
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.CloudDriveType
import word.alldocument.edit.utils.cloud.util.ResultType

open class CloudViewModel(
    val dataRepository: CloudDataRepository, private val prefRepository: SharedPrefRepository
) : BaseViewModel() {
    /**
     * Created lazily and always returned as the same instance by getAllAccount, so observers
     * attached once keep receiving each refreshed list.
     */
    val mListAccount: MutableLiveData<ArrayList<CloudAccountDto>> by lazy {
        MutableLiveData<ArrayList<CloudAccountDto>>()
    }
    var TAG = "CloudViewModel"

    /**
     * A SupervisorJob keeps one failing transfer from cancelling its siblings. It also stays
     * active after cancelChildren, so new transfers can still be launched on mDownloadFile.
     */
    private val mDownloadJob: CompletableJob = SupervisorJob()
    /**
     * Transfer launches override this Main dispatcher with Default or IO for the actual work.
     */
    private val mDownloadFile = CoroutineScope(Dispatchers.Main + mDownloadJob)

    /**
     * Set only by buildGoogleSignInClient. A Google signIn before initData reads it uninitialised
     * and throws UninitializedPropertyAccessException.
     */
    private lateinit var googleSignInClient: GoogleSignInClient
    var oneDriveAccountApp: IMultipleAccountPublicClientApplication? = null
    /**
     * Folder ids used as a navigation stack. getAllFile pushes the current path once, and
     * clearData resets it to "root" with an empty list.
     */
    var googleCurrentPath: String = "root"
    var googleCurrentAccount: Account? = null
    var googleListParentFolder: MutableList<String> = ArrayList()

    var oneDriveCurrentPath: String = "root"
    var oneDriveCurrentAccount: IAccount? = null
    var oneDriveListParentFolder: MutableList<String> = ArrayList()
    /**
     * At most one timer is kept, and each downloadFile cancels and replaces it, so only the latest
     * download has a timeout.
     */
    var timeoutTimer: CountDownTimer? = null
    var mGraphServiceClient: GraphServiceClient<Request>? = null
    /**
     * Nullable so clearData can blank the listing with null rather than an empty list.
     */
    val listFileLiveData: MutableLiveData<List<MyCloudDocument>?> by lazy {
        MutableLiveData<List<MyCloudDocument>?>()
    }
    /**
     * Pairs the operation with its outcome, for example TYPE_UPLOAD with ERROR. It is written with
     * postValue from background dispatchers and with value from the main thread.
     */
    val mResultLiveData: MutableLiveData<Pair<CloudAction, ResultType>> by lazy {
        MutableLiveData<Pair<CloudAction, ResultType>>()
    }

    /**
     * Returns the LiveData at once, before it is filled. The account list is built on Default and
     * then assigned on Main, copied into a fresh ArrayList so each refresh delivers a new
     * instance.
     */
    fun getAllAccount(): LiveData<ArrayList<CloudAccountDto>> {
        viewModelScope.launch(Dispatchers.Main) {
            val rs = withContext(Dispatchers.Default) {
                return@withContext listAllAccounts(this@CloudViewModel)
            }

            mListAccount.value = ArrayList<CloudAccountDto>().apply { addAll(rs) }
        }
        return mListAccount
    }


    /**
     * Each call gets its own LiveData. SUCCESS is set only after updateAccount returns, and the
     * shared account list is then reloaded.
     */
    fun renameAccount(email: String, newName: String): LiveData<ResultType> {
        val rs = MutableLiveData<ResultType>()
        viewModelScope.launch {
            dataRepository.updateAccount(newName, email)
            rs.value = ResultType.SUCCESS
            getAllAccount()
        }
        return rs
    }

    /**
     * Deletes run one after another by email, followed by a single refresh. An empty list just
     * triggers the refresh.
     */
    fun deleteAccount(list: List<CloudAccountDto>) {
        viewModelScope.launch {
            list.forEach { dataRepository.deleteAccount(it.email) }
            getAllAccount()
        }
    }

    /**
     * Requests the email, profile, id and full Drive scope. The callback runs synchronously with
     * SUCCESS once the client object exists.
     */
    private fun buildGoogleSignInClient(context: Context, function: (ResultType) -> Unit) {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val mGoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestProfile().requestId().requestScopes(Scope(DriveScopes.DRIVE)).build()
        // Build a GoogleSignInClient with the options specified by mGoogleSignInOptions.
        this.googleSignInClient = GoogleSignIn.getClient(context, mGoogleSignInOptions);

        function.invoke(ResultType.SUCCESS)
    }

    /**
     * Creation is asynchronous, so oneDriveAccountApp stays null until onCreated runs. On onError
     * it stays null, which makes a later OneDrive signIn report failure.
     */
    private fun buildOneDriveClient(context: Context, onInitCallBack: (ResultType) -> Unit) {
        PublicClientApplication.createMultipleAccountPublicClientApplication(
            context,
            R.raw.auth_config_multiple_account,
            object : IPublicClientApplication.IMultipleAccountApplicationCreatedListener {
                override fun onCreated(application: IMultipleAccountPublicClientApplication) {
                    this@CloudViewModel.oneDriveAccountApp = application
                    onInitCallBack.invoke(ResultType.SUCCESS)
                }

                override fun onError(exception: MsalException) {
                    onInitCallBack.invoke(ResultType.ERROR)
                }
            })
    }

    /**
     * Fetches one page with a blocking get(), then recurses on its nextPage, and a null builder
     * ends the recursion with an empty list. Example: pages of 200, 200 and 50 items return 450
     * items after four calls. Run it off the main thread.
     */
    fun getNextPageOneDiveFile(builder: DriveItemCollectionRequestBuilder?): ArrayList<DriveItem> {
        val list = ArrayList<DriveItem>()
        if (builder != null) {
            val page: DriveItemCollectionPage? = builder.buildRequest().get()
            page?.currentPage?.let { list.addAll(it) }
            list.addAll(getNextPageOneDiveFile(page?.nextPage))
        }
        return list
    }

    /**
     * Same page-by-page recursion as getNextPageOneDiveFile, applied to the shared-with-me
     * collection.
     */
    fun getNextPageOneDiveShareFile(builder: DriveSharedWithMeCollectionRequestBuilder?): ArrayList<DriveItem> {
        val list = ArrayList<DriveItem>()
        if (builder != null) {
            val page: DriveSharedWithMeCollectionPage? = builder.buildRequest().get()
            page?.currentPage?.let { list.addAll(it) }
            list.addAll(getNextPageOneDiveShareFile(page?.nextPage))
        }
        return list
    }

    /**
     * Microsoft Graph permissions requested by acquireToken during OneDrive sign-in.
     */
    private fun getScopes(): Array<String> {
        return arrayOf("Files.ReadWrite.All", "User.Read")
    }

    /**
     * The timer is cancelled first so its onFinish cannot fire for a transfer that is already
     * being stopped.
     */
    fun cancelUploadDownloadFile(context: Context, filePath: String? = null) {
        timeoutTimer?.cancel()
        for (job in mDownloadJob.children) {
            job.cancel()
        }
        // This cancels any remaining children while the scope's SupervisorJob stays active.
        mDownloadJob.cancelChildren()
        // With no path there is nothing to delete, so only the cancellation happens.
        if (filePath == null) return
        viewModelScope.launch {
            // The delete runs on viewModelScope, apart from the transfer jobs just cancelled.
            File(filePath).delete()
        }
    }

    /**
     * Dispatches to the provider-specific client builder. Dropbox has no client and always reports
     * ERROR.
     */
    public open fun initData(
        context: Context, driveType: CloudDriveType, onInitCallBack: (ResultType) -> Unit
    ) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> buildGoogleSignInClient(context, onInitCallBack)
            CloudDriveType.ONE_DRIVE -> buildOneDriveClient(context, onInitCallBack)
            CloudDriveType.DROP_BOX -> onInitCallBack.invoke(ResultType.ERROR)
        }
    }

    /**
     * Selects the current account for later file operations and reports the outcome through
     * callback on the main thread.
     */
    public open fun initAccount(
        context: Context, driveType: CloudDriveType, accountEmail: String
            , callback: CloudLoginCallback?
    ) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> {

                viewModelScope.launch(Dispatchers.Default) {
                    // Device accounts are matched by exact, case-sensitive name against
                    // accountEmail, and the first match wins.
                    val accManager: AccountManager = AccountManager.get(context)
                    var tmpAcc: GoogleSignInAccount? = null
                    var temp : Account? = null
                    val availableAccount: Array<Account> = accManager.accounts
                    for (account: Account in availableAccount) {
                        if (account.name.equals(accountEmail)) {
                            temp = account
                            break
                        }
                    }
                    // Fall back to the last signed-in Google account when no device account matches
                    if (temp == null) {
                        tmpAcc =
                            GoogleSignIn.getLastSignedInAccount(context)
                        temp = tmpAcc?.getAccount()
                    }
                    // May end up null when there is neither a matching device account nor a last
                    // signed-in account. Later Drive credentials then get a null selected account.
                    googleCurrentAccount = temp

                    withContext(Dispatchers.Main) {
                        reportGoogleSignIn(callback)

                    }
                }

            }
            CloudDriveType.ONE_DRIVE -> {
                viewModelScope.launch(Dispatchers.Default) {
                    // getAccounts is a blocking MSAL call, which is why this branch runs on
                    // Default. Accounts are matched by exact username.
                    val tmpAcc =
                        this@CloudViewModel.oneDriveAccountApp?.getAccounts()?.find {
                            it.username.equals(
                                accountEmail
                            )
                        }

                    // oneDriveCurrentAccount changes only when a match is found, so on a miss the
                    // previous account stays current.
                    val currentAccount = tmpAcc?.let {
                        this@CloudViewModel.oneDriveCurrentAccount = it
                        dataRepository.parseOneDriveAccount(accountEmail, it)
                    }
                    // A miss is reported twice: as a TYPE_INIT error on mResultLiveData and
                    // through onSignInFailed with null arguments.
                    if (tmpAcc == null) {
                        mResultLiveData.postValue(Pair(CloudAction.TYPE_INIT, ResultType.ERROR))
                    }

                    withContext(Dispatchers.Main) {
                        if (currentAccount == null) {
                            callback?.onSignInFailed(null, null)
                        } else {
                            callback?.onSignInSuccess(currentAccount)
                        }
                    }
                }

            }
            CloudDriveType.DROP_BOX -> callback?.onSignInCancel()

        }
    }

    public open fun signIn(
        activity: Activity, driveType: CloudDriveType, onLoginCallback: CloudLoginCallback
    ) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> {
                // The client is signed out before silentSignIn is attempted.
                googleSignInClient.signOut()

                val task: Task<GoogleSignInAccount> = googleSignInClient.silentSignIn()

                task.addOnSuccessListener {
                    onLoginCallback.onSignInSuccess(dataRepository.parseGoogleAccount(it))
                }.addOnFailureListener { it->
                    onLoginCallback.onSignInFailed(it,this@CloudViewModel.googleSignInClient.signInIntent)
                }
            }
            CloudDriveType.DROP_BOX -> {

            }
            CloudDriveType.ONE_DRIVE -> {
                // A null oneDriveAccountApp means initData did not complete successfully, so
                // failure is reported without an exception or intent.
                if (this@CloudViewModel.oneDriveAccountApp == null) onLoginCallback.onSignInFailed(null,null)
                else oneDriveAccountApp?.acquireToken(
                    activity, getScopes(),
                    object : AuthenticationCallback {
                        // Interactive token acquisition. The returned account becomes current
                        // before the caller is told of success.
                        override fun onSuccess(authenticationResult: IAuthenticationResult) {
                            val account = authenticationResult.account
                            this@CloudViewModel.oneDriveCurrentAccount = account
                            onLoginCallback.onSignInSuccess(
                                dataRepository.parseOneDriveAccount(account.username, account)
                            )
                        }

                        override fun onError(exception: MsalException) {
                            onLoginCallback.onSignInFailed(exception, null)
                        }

                        override fun onCancel() {
                            onLoginCallback.onSignInCancel()
                        }
                    }
                )
            }
        }

    }

    public open fun signOut(
        context: Context, account: CloudAccountDto, cloudDriveType: CloudDriveType,
        signOutCallback: (ResultType) -> Unit
    ) {

        when (cloudDriveType) {
            CloudDriveType.GOOGLE_DRIVE -> {
                // Builds a separate client bound to the given email, so access is revoked for that
                // account rather than for the client created in initData.
                try {
                    // Configure sign-in to request the user's ID, email address, and basic
                    // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
                    val mGoogleSignInOptions: GoogleSignInOptions = GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_SIGN_IN
                    ).setAccountName(account.email)
                        .requestScopes(Scope(DriveScopes.DRIVE)).build()

                    // Build a GoogleSignInClient with the options specified by mGoogleSignInOptions.
                    val googleSignInClient =
                        GoogleSignIn.getClient(context, mGoogleSignInOptions)

                    googleSignInClient.revokeAccess()

                    // SUCCESS is reported as soon as revokeAccess has been called. The returned
                    // Task is not observed, so the catch covers only errors raised while building
                    // or issuing the request.
                    signOutCallback.invoke(ResultType.SUCCESS)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    signOutCallback.invoke(ResultType.ERROR)
                }

            }
            CloudDriveType.DROP_BOX -> {

            }
            CloudDriveType.ONE_DRIVE -> {
                // Account lookup blocks, so it runs on Default. A missing account reports ERROR on
                // Main and stops there.
                viewModelScope.launch(Dispatchers.Default) {
                    val target = oneDriveAccountApp?.getAccounts()?.find {
                        it.username.equals(account.email)
                    }
                    if (target == null) {
                        withContext(Dispatchers.Main) { signOutCallback.invoke(ResultType.ERROR) }
                        return@launch
                    }
                    oneDriveAccountApp?.removeAccount(
                        target, object : IMultipleAccountPublicClientApplication.RemoveAccountCallback {
                            override fun onRemoved() {
                                signOutCallback.invoke(ResultType.SUCCESS)
                            }

                            override fun onError(exception: MsalException) {
                                signOutCallback.invoke(ResultType.ERROR)
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Pushes the current path, not folderId, onto the parent stack before loading. The contains
     * check skips duplicates: with path "root" and an empty stack the stack becomes ["root"], and
     * a second call at "root" leaves it unchanged.
     */
    fun getAllFile(context: Context, driveType: CloudDriveType, folderId: String) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> {
                if (!googleListParentFolder.contains(googleCurrentPath)) {
                    googleListParentFolder.add(googleCurrentPath)
                }

                viewModelScope.launch {
                    getAllFileInBackground(context, this@CloudViewModel, folderId)
                }
            }
            CloudDriveType.DROP_BOX -> {

            }
            CloudDriveType.ONE_DRIVE -> {
                if (!oneDriveListParentFolder.contains(oneDriveCurrentPath))
                    oneDriveListParentFolder.add(oneDriveCurrentPath)
                viewModelScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.Default) {
                        loadOneDriveFiles(folderId)

                    }

                }

            }
        }

    }

    /**
     * Resets navigation and the listing for both providers together. Must be called on the main
     * thread because it assigns LiveData.value.
     */
    fun clearData() {
        listFileLiveData.value = null
        oneDriveCurrentPath = "root"
        oneDriveListParentFolder.clear()
        googleCurrentPath = "root"
        googleListParentFolder.clear()
    }


    /**
     * For Google the upload uses a Drive client authorised as googleCurrentAccount with the full
     * Drive scope. The progress function is not passed on to the upload.
     */
    fun uploadFile(
        context: Context,
        driveType: CloudDriveType,
        dataFile: List<MyDocument>,
        function: ((Double) -> Unit)?
    ) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> try {
                val credential = GoogleAccountCredential.usingOAuth2(
                    context, Collections.singleton(DriveScopes.DRIVE)
                )
                credential.selectedAccount = googleCurrentAccount

                val mService: Drive = Drive.Builder(
                    NetHttpTransport.Builder().build(), GsonFactory(), credential
                ).build()

                viewModelScope.launch(Dispatchers.Default) {
                    uploadFiles(dataFile, mService)
                }
            } catch (ex: Exception) {
                mResultLiveData.postValue(Pair(CloudAction.TYPE_UPLOAD, ResultType.ERROR))
                ex.printStackTrace()
            }
            CloudDriveType.DROP_BOX -> {

            }
            CloudDriveType.ONE_DRIVE -> {
                uploadFile(context, driveType, dataFile, { })
            }

        }


    }

    fun downloadFile(
        driveType: CloudDriveType,
        context: Context,
        item: MyCloudDocument,
        tempFile: File,
        function: ((Double) -> Unit)?,
        callbackDone: ((Pair<ResultType, MyCloudDocument?>) -> Unit)?
    ) {
        // Google downloads run on Default and OneDrive downloads on IO, both inside mDownloadFile
        // so cancelUploadDownloadFile can stop them.
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> {
                mDownloadFile.launch(Dispatchers.Default) {
                    downloadToFile(context, this@CloudViewModel, item, tempFile, callbackDone, function)
                }
            }
            CloudDriveType.DROP_BOX -> {
                callbackDone?.invoke(Pair(ResultType.ERROR, null))
            }
            CloudDriveType.ONE_DRIVE -> {
                val intent = Intent()
                // Passed to the OneDrive download helper with this action string set.
                intent.action = "CLOUD_DOWNLOAD_RECEIVER"
                mDownloadFile.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        downloadOneDriveToFile(this@CloudViewModel, function, tempFile, intent, callbackDone, item, context)
                    }
                }
            }
        }
        // The timer starts on every path, Dropbox included. CountDownTimer posts to the creating
        // thread's Looper, so call this from the main thread.
        timeoutTimer?.cancel()
        // 20 * 1000L gives a 20,000 ms window with a tick each 1,000 ms, so about twenty ticks.
        // When it expires, onFinish cancels transfers, deletes tempFile and reports ERROR with a
        // null document.
        timeoutTimer = object : CountDownTimer(20 * 1000L, 1000L) {
            override fun onFinish() {
                cancelUploadDownloadFile(context, tempFile.path)
                callbackDone?.invoke(Pair(ResultType.ERROR, null))
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.e("TAGGGGGGGGGG", "ticking: ${millisUntilFinished}")
            }

        }.start()
    }


    /**
     * Saves first, then reloads so mListAccount reflects the new account.
     */
    fun saveAccount(accountDto: CloudAccountDto) {
        viewModelScope.launch {
            dataRepository.saveAccount(accountDto)
            getAllAccount()
        }
    }

    /**
     * For Google a null context quietly aborts via return@launch. The OneDrive branch does not use
     * the context.
     */
    fun deleteFile(context: Context?, driveType: CloudDriveType, file: MyCloudDocument) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> {
                viewModelScope.launch(Dispatchers.Main) {
                    deleteFile(context ?: return@launch, this@CloudViewModel, file)
                }
            }
            CloudDriveType.DROP_BOX -> {

            }
            CloudDriveType.ONE_DRIVE -> {
                viewModelScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.Default) {
                        deleteFileGraph(this@CloudViewModel, file)

                    }

                }
            }
        }
    }


    /**
     * Only Google is handled. The update runs in mDownloadFile, so cancelUploadDownloadFile also
     * stops it.
     */
    fun updateFile(
        context: Context,
        driveType: CloudDriveType,
        fileId: String,
        file: MyDocument
    ) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> {
                try {
                    val credential = GoogleAccountCredential.usingOAuth2(
                        context, Collections.singleton(DriveScopes.DRIVE)
                    )
                    credential.selectedAccount = googleCurrentAccount

                    val mService: Drive = Drive.Builder(
                        NetHttpTransport.Builder().build(),
                        GsonFactory(),
                        credential
                    ).build()
                    mDownloadFile.launch(Dispatchers.Default) {
                        updateDriveFile(file, mService, fileId)
                    }

                } catch (ex: Exception) {
                    // Assigned with value rather than postValue, so this catch requires the caller
                    // to be on the main thread.
                    mResultLiveData.value = (Pair(CloudAction.TYPE_UPDATE, ResultType.ERROR))
                    ex.printStackTrace()
                }
            }
            CloudDriveType.DROP_BOX -> {

            }
            CloudDriveType.ONE_DRIVE -> {

            }
        }

    }

    /**
     * A null context aborts the Google rename silently, while the OneDrive rename does not need
     * one.
     */
    fun renameFile(
        context: Context?, driveType: CloudDriveType, fileChange: MyCloudDocument,
        nameChange: String
    ) {
        when (driveType) {
            CloudDriveType.GOOGLE_DRIVE -> {
                viewModelScope.launch {
                    renameGoogleFile(context ?: return@launch, nameChange, fileChange)
                }
            }
            CloudDriveType.DROP_BOX -> {

            }
            CloudDriveType.ONE_DRIVE -> {
                viewModelScope.launch(Dispatchers.Main) {
                    renameRemoteFile(nameChange, fileChange)
                }

            }
        }
    }


    /**
     * Cancels the timer and the whole transfer scope. After this no new transfer can be launched
     * on mDownloadFile.
     */
    override fun onCleared() {
        super.onCleared()
        timeoutTimer?.cancel()
        mDownloadFile.cancel()
        viewModelScope.cancel()
    }
}
