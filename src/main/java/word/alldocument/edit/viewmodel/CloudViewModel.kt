/*
 * Connects screens to CloudManager for cloud sign-in, accounts, file listing, upload, download,
 * rename, update and delete. Each public method launches a coroutine on viewModelScope that builds
 * a helper object holding this model and runs it. Results and errors come back through the
 * LiveData fields. Upload, download and listing share one timeoutCounter, and upload and download
 * share one downloadUploadJob, so starting one replaces the timer or job reference left by
 * another. Sign-out and file updates pass CloudCallback objects, which either report errors or
 * start follow-up work.
 */
package word.alldocument.edit.viewmodel

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.core.AccountDao
import app.common.core.AppPreferences
import app.common.core.CloudCallback
import app.common.core.CloudFileItem
import app.common.core.CloudFileUpdate
import app.common.core.CloudManager
import app.common.core.InstanceHolder
import java.io.File
import word.alldocument.edit.model.data.CloudAccountDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CloudViewModel : ViewModel() {

    /**
     * Each LiveData is built by a lazy delegate only when first read, and the public property
     * exposes the mutable instance so helper objects holding the model can set it.
     */
    private val mListFileLiveDataDelegate = lazy { MutableLiveData<List<CloudFileItem>>() }
    val mListFileLiveData by mListFileLiveDataDelegate

    private val mListFileErrorLiveDataDelegate = lazy { MutableLiveData<String>() }
    val mListFileErrorLiveData by mListFileErrorLiveDataDelegate

    private val mProgressLiveDataDelegate = lazy { MutableLiveData<Double>() }
    val mProgressLiveData by mProgressLiveDataDelegate

    private val mDownloadLiveDataDelegate = lazy { MutableLiveData<String>() }
    val mDownloadLiveData by mDownloadLiveDataDelegate

    private val mUploadLiveDataDelegate = lazy { MutableLiveData<List<CloudFileItem>>() }
    val mUploadLiveData by mUploadLiveDataDelegate

    private val mLoginErrorLiveDataDelegate = lazy { MutableLiveData<String>() }
    val mLoginErrorLiveData by mLoginErrorLiveDataDelegate

    private val mUploadErrorLiveDataDelegate = lazy { MutableLiveData<String>() }
    val mUploadErrorLiveData by mUploadErrorLiveDataDelegate

    private val mEditFileErrorLiveDataDelegate = lazy { MutableLiveData<String>() }
    val mEditFileErrorLiveData by mEditFileErrorLiveDataDelegate

    private val mDownloadErrorLiveDataDelegate = lazy { MutableLiveData<String>() }
    val mDownloadErrorLiveData by mDownloadErrorLiveDataDelegate

    private val mAccountLiveDataDelegate = lazy {
        MutableLiveData<List<CloudAccountDto>>()
    }
    val mAccountLiveData by mAccountLiveDataDelegate

    /**
     * Unlike the other LiveData fields this one is created eagerly; getActiveAccount fills it with
     * the first stored account, or null when none exist.
     */
    val activeAccountLiveData = MutableLiveData<CloudAccountDto>()

    /**
     * Only the latest upload or download job is kept, so cancelUploadDownloadFile and clearData
     * reach only the most recent one.
     */
    private var downloadUploadJob: Job? = null

    /**
     * Shared by upload, listing and download; each start cancels the previous timer, so at most
     * one timeout is running.
     */
    var timeoutCounter: CountDownTimer? = null

    var sharedPref: AppPreferences? = null

    /**
     * Creates the process-wide AppPreferences in InstanceHolder on first use, so every model
     * instance reads the same preferences object.
     */
    init {
        if (InstanceHolder.preferenceManager == null) {
            InstanceHolder.preferenceManager = AppPreferences()
        }
        sharedPref = InstanceHolder.preferenceManager!!
    }

    fun acceptPolicy() {
        // The write runs on IO with an asynchronous apply(); if preferences is null, nothing is
        // stored.
        viewModelScope.launch(Dispatchers.IO) {
            sharedPref?.let {
                it.preferences?.edit()?.putBoolean(it.keyAcceptPolicy, true)?.apply()
            }
        }
    }

    /**
     * Each call returns a fresh LiveData that the helper fills, so observers must attach to the
     * returned instance.
     */
    fun signIn(activity: Activity, cloudManager: CloudManager): LiveData<Any> = MutableLiveData<Any>()
        .also {
            viewModelScope.launch(Dispatchers.IO) {
                SignInCoroutine(cloudManager, activity, it, this@CloudViewModel).run()
            }
        }

    fun initData(
        context: Context,
        cloudManager: CloudManager,
        accountDto: word.alldocument.edit.model.data.CloudAccountDto?
    ): LiveData<word.alldocument.edit.model.data.CloudAccountDto?> =
        MutableLiveData<word.alldocument.edit.model.data.CloudAccountDto?>().also {
            viewModelScope.launch(Dispatchers.IO) {
                InitDataCoroutine(
                    cloudManager,
                    context,
                    this@CloudViewModel,
                    it,
                    accountDto
                ).run()
            }
        }

    fun saveAccount(accountDto: word.alldocument.edit.model.data.CloudAccountDto, cloudManager: CloudManager) {
        // Unlike the other operations this uses viewModelScope's default main dispatcher rather
        // than IO.
        viewModelScope.launch {
            SaveAccountCoroutine(cloudManager, accountDto, this@CloudViewModel).run()
        }
    }

    fun renameFile(
        context: Context,
        cloudManager: CloudManager,
        fileChange: CloudFileItem,
        nameChange: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            RenameFileCoroutine(
                cloudManager,
                context,
                fileChange,
                nameChange,
                this@CloudViewModel
            ).run()
        }
    }

    fun updateFile(
        context: Context,
        cloudManager: CloudManager,
        fileId: String,
        file: CloudFileUpdate
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            UpdateFileCoroutine(cloudManager, context, fileId, file, this@CloudViewModel).run()
        }
    }

    fun deleteFile(
        context: Context,
        cloudManager: CloudManager,
        file: CloudFileItem
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            DeleteFileCoroutine(cloudManager, context, file, this@CloudViewModel).run()
        }
    }

    fun addNewUploadFile(documentList: List<CloudFileItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no list has been loaded yet, newList is null and null is posted; postValue
            // delivers the result on the main thread.
            val newList = mListFileLiveData.value?.toMutableList()
            newList?.addAll(documentList)
            mListFileLiveData.postValue(newList)
        }
    }

    fun uploadFile(
        context: Context,
        dataFile: List<String>,
        cloudManager: CloudManager
    ) {
        // The job is stored so cancelUploadDownloadFile or clearData can stop the upload.
        downloadUploadJob = viewModelScope.launch(Dispatchers.IO) {
            UploadFileCoroutine(dataFile, cloudManager, context, this@CloudViewModel).run()
        }

        // The timer is started from the main dispatcher so its callbacks run on the main looper.
        viewModelScope.launch(Dispatchers.Main) {
            timeoutCounter?.cancel()
            timeoutCounter = UploadTimeoutTimer(this@CloudViewModel, context).start()
        }
    }

    fun signOut(
        context: Context,
        account: word.alldocument.edit.model.data.CloudAccountDto,
        cloudManager: CloudManager
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            SignOutCoroutine(cloudManager, context, account, this@CloudViewModel).run()
        }
    }

    /**
     * Returns a new LiveData per call, filled by the helper on IO.
     */
    fun isAcceptPolicy(): LiveData<Boolean> = MutableLiveData<Boolean>().also {
        viewModelScope.launch(Dispatchers.IO) {
            IsAcceptPolicyCoroutine(it, this@CloudViewModel).run()
        }
    }

    fun getAllFile(
        context: Context,
        folderId: String,
        cloudManager: CloudManager
    ) {
        // The listing job is kept local and handed to the timeout timer, so
        // cancelUploadDownloadFile never stops a listing.
        val job = viewModelScope.launch(Dispatchers.IO) {
            GetAllFileLoadTask(cloudManager, context, folderId, this@CloudViewModel).run()
        }

        viewModelScope.launch(Dispatchers.Main) {
            timeoutCounter?.cancel()
            timeoutCounter = ListFileTimeoutTimer(job, this@CloudViewModel).start()
        }
    }


    fun downloadFile(
        context: Context,
        item: CloudFileItem,
        tempFile: File,
        cloudManager: CloudManager
    ) {
        downloadUploadJob = viewModelScope.launch(Dispatchers.IO) {
            DownloadFileCoroutine(cloudManager, context, item, tempFile, this@CloudViewModel).run()
        }

        // Cancels the download and removes the temp file if it does not finish within 20 seconds.
        timeoutCounter?.cancel()
        // Runs 20000 ms in 1000 ms ticks; only expiry matters. Unlike uploadFile, it is created on
        // the calling thread.
        timeoutCounter = object : CountDownTimer(20000, 1000L) {
            override fun onFinish() {
                cancelUploadDownloadFile(context, tempFile.path)
            }

            // Intentionally empty: progress is not tracked per tick.
            override fun onTick(l: Long) {
            }
        }.start()
    }

    /**
     * The job is cancelled first; with no path, for example when called after an upload, the call
     * stops there and deletes nothing.
     */
    fun cancelUploadDownloadFile(context: Context, filePath: String? = null) {
        downloadUploadJob?.cancel(null)
        filePath ?: return
        viewModelScope.launch(Dispatchers.IO) {
            DeleteUriCoroutine(context, filePath).run()
        }
    }

    fun clearData() {
        downloadUploadJob?.cancel()
        // Uses .value rather than postValue, so clearData must be called on the main thread.
        mListFileLiveData.value = null
        mDownloadLiveData.value = null
    }

    fun getActiveAccount() {
        // Creates and shares an AccountDao through InstanceHolder when none exists yet.
        val dao = InstanceHolder.accountDao
            ?: AccountDao()
                .also {
                    InstanceHolder.accountDao = it
                }
        viewModelScope.launch(Dispatchers.IO) {
            val accounts = dao.getAllAccounts()
            activeAccountLiveData.postValue(accounts.firstOrNull())
        }
    }

    fun initAccount(
        context: Context, email: String, cloudManager: CloudManager, callback: (() -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The optional callback is handed to the helper unchanged.
            InitAccountCoroutine(cloudManager, context, email, callback, this@CloudViewModel).run()
        }
    }

    fun getAllAccount(cloudManager: CloudManager) {
        // Runs on the main dispatcher, unlike most other operations here.
        viewModelScope.launch(Dispatchers.Main) {
            GetAllAccountCoroutine(cloudManager, this@CloudViewModel).run()
        }
    }

    class SignOutCoroutine(
        private val cloudManager: CloudManager,
        private val context: Context,
        private val account: word.alldocument.edit.model.data.CloudAccountDto,
        private val model: CloudViewModel
    ) {

        /**
         * Delegates to CloudManager, which reports the result through a SignOutCallback.
         */
        suspend fun run() {
            cloudManager.signOut(
                context,
                account,
                SignOutCallback(model, cloudManager)
            )
        }
    }

    class SignOutCallback(
        private val model: CloudViewModel,
        private val cloudManager: CloudManager
    ) : CloudCallback {
        override fun onError(errorMessage: String?) {
            // Sets .value directly, so the callback must arrive on the main thread; a null
            // errorMessage is rendered as the text "null" by the string template.
            model.mLoginErrorLiveData.value = "Sign in cancelled $errorMessage"
        }

        override fun onSuccess(data: Any?) {
            // The unchecked cast throws if data is null or not a CloudAccountDto.
            val dto = data as word.alldocument.edit.model.data.CloudAccountDto
            // Follow-up work runs on IO inside the model's scope, so it is cancelled when the
            // model is cleared.
            model.viewModelScope.launch(Dispatchers.IO) {
                SignOutSuccessCoroutine(dto, model, cloudManager).run()
            }
        }
    }

    class UpdateFileCoroutine(
        private val cloudManager: CloudManager,
        private val context: Context,
        private val fileId: String,
        private val file: CloudFileUpdate,
        private val model: CloudViewModel
    ) {
        /**
         * Hands the update to CloudManager with a callback that can trigger a refresh of the
         * listing.
         */
        suspend fun run() {
            cloudManager.updateFile(
                context, fileId, file, UpdateFileCallback(model, context, cloudManager)
            )
        }
    }

    class UpdateFileCallback(
        private val model: CloudViewModel,
        private val context: Context,
        private val cloudManager: CloudManager
    ) : CloudCallback {
        override fun onSuccess(data: Any?) {
            val item = data as CloudFileItem
            // On success, the manager's current folder is listed again through getAllFile, which
            // also restarts the listing timeout.
            model.getAllFile(context, cloudManager.currentFolderId, cloudManager)
        }

        override fun onError(errorMessage: String?) {
            // postValue lets the error be reported from any thread.
            model.mUploadErrorLiveData.postValue(errorMessage)
        }
    }
}
