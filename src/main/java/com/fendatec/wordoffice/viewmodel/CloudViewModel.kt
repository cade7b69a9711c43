/*
 * Runs cloud-storage work (policy consent, sign-in and sign-out, account loading, file listing,
 * upload, download, rename, update, delete) in viewModelScope coroutines. Each operation is handed
 * to a helper action or task function that receives this view model and reports results through
 * its LiveData fields. Shared objects kept on Logger (preference repository, Room database, cloud
 * repository) are created on first use and reused afterwards. Download and upload share one job
 * slot, so a cancel reaches whichever of them started last, while timeouts run alongside as a
 * separate timer or coroutine.
 */
package com.fendatec.wordoffice.viewmodel

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import com.fendatec.wordoffice.logging.Logger
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.CloudDataRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CloudViewModel :
    ViewModel() {

    //region Output LiveData

    val mListFileLiveData by lazy { MutableLiveData<List<MyCloudDocument>?>() }
    val mListFileErrorLiveData by lazy { MutableLiveData<String?>() }
    val mProgressLiveData by lazy { MutableLiveData<Double?>() }
    val mDownloadLiveData by lazy { MutableLiveData<String?>() }
    val mUploadLiveData by lazy { MutableLiveData<List<MyCloudDocument>?>() }
    /**
     * Created eagerly when the view model is built, unlike the lazy fields around it, which are
     * created on first access.
     */
    val activeAccountLiveData = MutableLiveData<CloudAccountDto?>()
    val mLoginErrorLiveData by lazy { MutableLiveData<String?>() }
    val mUploadErrorLiveData by lazy { MutableLiveData<String?>() }
    val mEditFileErrorLiveData by lazy { MutableLiveData<String?>() }
    val mDownloadErrorLiveData by lazy { MutableLiveData<String?>() }
    val mAccountLiveData by lazy { MutableLiveData<List<CloudAccountDto>?>() }
    //endregion

    lateinit var sharedPref: SharedPrefRepository

    /**
     * Ensures a shared SharedPrefRepository exists on Logger, so only the first view model to get
     * here creates one and later ones reuse it.
     */
    init {
        if (Logger.prefRepository == null) {
            Logger.prefRepository =
                SharedPrefRepository()
        }
        sharedPref = Logger.prefRepository!!
    }

    /**
     * Holds whichever download or upload job started most recently; assigning a new one replaces
     * the reference without cancelling the older job.
     */
    private var downloadUploadJob: Job? = null
    /**
     * Replaced on each download, after the previous timer is cancelled, so only one download timer
     * runs at a time.
     */
    var timeoutCounter: CountDownTimer? = null

    fun acceptPolicy() {
        viewModelScope.launch(Dispatchers.Default) {
            sharedPref.let {
                // If settingPref is null the safe calls skip the write, and the consent flag stays
                // unset.
                it.settingPref?.edit()?.putBoolean(it.acceptCloudPolicy, true)?.apply()
            }
        }
    }

    /**
     * The new documents go at the front of the current list: current [A, B] plus uploaded [C]
     * posts [C, A, B].
     */
    fun addNewUploadFile(documentList: List<MyCloudDocument>) {
        viewModelScope.launch(Dispatchers.Default) {
            val currentList = mListFileLiveData.value?.toMutableList()
            // If inserting at index 0 throws, the documents are appended instead; if no list has
            // been loaded, currentList is null and null is posted.
            currentList?.runCatching {
                addAll(0, documentList)
            }?.getOrElse {
                currentList?.addAll(documentList)
            }
            // postValue is needed because this runs on Dispatchers.Default, not the main thread.
            mListFileLiveData.postValue(currentList)
        }
    }

    fun cancelUploadDownloadFile(context: Context, path: String? = null) {
        // The job is cancelled even when no path is given; a null path ends the call right after
        // cancelling.
        downloadUploadJob?.cancel()
        path ?: return
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // The URI authority is the package name plus ".provider", so it must match the
                // FileProvider declared for the app or the call throws and is only printed.
                val uri = FileProvider.getUriForFile(
                    context,
                    context.packageName.toString() + ".provider",
                    File(path)
                )
                context.contentResolver.delete(uri, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uses setValue, so this must be called on the main thread.
     */
    fun clearData() {
        downloadUploadJob?.cancel()
        mListFileLiveData.value = null
        mDownloadLiveData.value = null
    }

    fun deleteFile(context: Context, cloudManager: CloudManager, file: MyCloudDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            DeleteFileAction(cloudManager, context, file, this@CloudViewModel).run()
        }
    }

    fun downloadFile(
        context: Context,
        item: MyCloudDocument,
        tempFile: File,
        cloudManager: CloudManager
    ) {
        downloadUploadJob = viewModelScope.launch(Dispatchers.Default) {
            DownloadFileAction(cloudManager, context, item, tempFile, this@CloudViewModel).run()
        }
        // Stops the previous download's timer before a new DownloadTimeoutTimer for this tempFile
        // is started.
        timeoutCounter?.cancel()
        timeoutCounter =
            DownloadTimeoutTimer(this, context, tempFile).apply { start() }
    }

    fun getActiveAccount() {
        // Builds the repository chain only once: the database named "document_db" is created if
        // missing, its DAO is wired into a new CloudDataRepository, and both are stored on Logger
        // for reuse.
        if (Logger.cloudRepository == null) {
            val repository = CloudDataRepository()
            if (Logger.dbInstance == null) {
                Logger.dbInstance = Room.databaseBuilder(
                    OfficeApp.context(),
                    DocumentDatabase::class.java,
                    "document_db"
                ).fallbackToDestructiveMigration().build()
            }
            repository.cloudAccountDao = Logger.dbInstance!!.documentDAO()
            Logger.cloudRepository = repository
        }
        val cloudRepository = Logger.cloudRepository!!

        viewModelScope.launch(Dispatchers.Default) {
            ActiveAccountLoader(this@CloudViewModel, cloudRepository).run()
        }
    }

    fun getAllAccount(
        cloudManager: CloudManager
    ) {
        // Runs on Main, unlike most operations here, which run on Dispatchers.Default.
        viewModelScope.launch(Dispatchers.Main) {
            AllAccountLoader(cloudManager, this@CloudViewModel).run()
        }
    }

    fun getAllFile(context: Context, folderId: String, cloudManager: CloudManager) {
        // This job is passed to the timeout counter, so the counter can act on the listing while
        // it is still running.
        val mListFileJob = viewModelScope.launch(Dispatchers.Default) {
            loadFileTask(cloudManager, context, folderId, this@CloudViewModel)
        }

        viewModelScope.launch(Dispatchers.Main) {
            StartTimeoutCounter(mListFileJob, this@CloudViewModel).run()
            // Waits for the listing to finish before re-emitting its result.
            mListFileJob.join()
            if (mListFileLiveData.value != null) {
                val value: List<MyCloudDocument>? = mListFileLiveData.value
                // Setting null and then the same list makes observers receive the list again even
                // if it did not change; they see null first, then the list.
                mListFileLiveData.value = null
                mListFileLiveData.value = value
            }
        }
    }

    fun initAccount(
        context: Context,
        email: String,
        cloudManager: CloudManager,
        function: (() -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            initAccountTask(viewModelScope, cloudManager, context, email, function, this@CloudViewModel)
        }
    }

    fun initData(
        context: Context,
        cloudManager: CloudManager,
        dto: CloudAccountDto?
    ): LiveData<Any?> {
        // A new LiveData is returned on every call and filled later by initDataTask, so each
        // caller must observe its own instance.
        val isInitData = MutableLiveData<Any?>()
        viewModelScope.launch(Dispatchers.Default) {
            initDataTask(cloudManager, context, this@CloudViewModel, isInitData, dto)
        }
        return isInitData
    }

    fun isAcceptPolicy(): LiveData<Boolean> {
        val acceptCloudPolicy = MutableLiveData<Boolean>()
        viewModelScope.launch(Dispatchers.Default) {
            checkAcceptPolicy(acceptCloudPolicy, this@CloudViewModel)
        }
        return acceptCloudPolicy
    }

    fun renameFile(
        context: Context,
        cloudManager: CloudManager,
        fileChange: MyCloudDocument,
        nameChange: String
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            renameFileTask(cloudManager, context, fileChange, nameChange, this@CloudViewModel)
        }
    }

    fun saveAccount(accountDto: CloudAccountDto, cloudManager: CloudManager) {
        // Without an explicit dispatcher, viewModelScope runs this on the main thread.
        viewModelScope.launch {
            saveAccountTask(cloudManager, accountDto, this@CloudViewModel)
        }
    }

    fun signIn(activity: Activity, cloudManager: CloudManager): LiveData<Any?> {
        // This local LiveData is separate from the field of the same name; the sign-in result is
        // reported here and returned to the caller.
        val mAccountLiveData = MutableLiveData<Any?>()
        viewModelScope.launch(Dispatchers.Default) {
            SignInCoroutine(cloudManager, activity, mAccountLiveData, this@CloudViewModel).invoke()
        }
        return mAccountLiveData
    }

    fun signOut(context: Context, account: CloudAccountDto, cloudManager: CloudManager) {
        viewModelScope.launch(Dispatchers.Default) {
            SignOutCoroutine(cloudManager, context, account, this@CloudViewModel).invoke()
        }
    }

    fun updateFile(
        context: Context,
        cloudManager: CloudManager,
        fileId: String,
        file: MyDocument
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            UpdateFileCoroutine(cloudManager, context, fileId, file, this@CloudViewModel).invoke()
        }
    }

    fun uploadFile(context: Context, dataFile: List<String>, cloudManager: CloudManager) {
        // Shares the slot with downloadFile, so cancelUploadDownloadFile stops the upload if it is
        // the most recent of the two.
        downloadUploadJob = viewModelScope.launch(Dispatchers.Default) {
            UploadCoroutine(dataFile, cloudManager, context, this@CloudViewModel).invoke()
        }

        // The timeout coroutine runs on Main in parallel with the upload and is not linked to
        // downloadUploadJob.
        viewModelScope.launch(Dispatchers.Main) {
            UploadTimeoutCoroutine(this@CloudViewModel, context).invoke()
        }
    }
}
