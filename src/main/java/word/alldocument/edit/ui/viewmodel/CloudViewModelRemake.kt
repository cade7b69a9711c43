/*
 * Connects the app's cloud screens to a CloudManager for account handling, folder listing,
 * uploads, downloads and file edits, and publishes every outcome through the LiveData fields
 * below. Each method except signIn launches a viewModelScope coroutine, hands the manager a
 * callback object, and the callbacks post results or error messages. Rename, delete, update and a
 * successful initAccount all end by calling getAllFile for the manager's mCurrentPath, so
 * mListFileLiveData is reloaded instead of patched. Uploads and downloads share downloadUploadJob
 * and timeoutCounter: each start replaces both, a 20-second timer cancels the job through
 * cancelUploadDownloadFile, and the success and error callbacks stop the timer.
 */
package word.alldocument.edit.ui.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import word.alldocument.edit.App
import word.alldocument.edit.base.BaseViewModel
import word.alldocument.edit.extension.SingleLiveEvent
import word.alldocument.edit.utils.cloud.CloudInstance
import word.alldocument.edit.utils.cloud.listener.CloudLoginCallback
import word.alldocument.edit.utils.cloud.listener.CloudProgressCallback
import word.alldocument.edit.utils.cloud.listener.CloudQueryCallback
import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback
import word.alldocument.edit.utils.cloud.manager.CloudManager
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import word.alldocument.edit.utils.cloud.util.CloudDriveType
import word.alldocument.edit.utils.cloud.util.ResultType
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument

class CloudViewModelRemake : BaseViewModel() {

    /**
     * Job of the most recent upload or download; each start overwrites it, so cancelling reaches
     * only the latest transfer.
     */
    private var downloadUploadJob: Job? = null
    /**
     * Timeout timer shared by uploads and downloads; a new transfer cancels the old timer before
     * creating its own.
     */
    private var timeoutCounter: CountDownTimer? = null
    /**
     * Documents of the folder being shown; clearData sets it to null.
     */
    val mListFileLiveData by lazy { MutableLiveData<List<MyCloudDocument>?>() }
    /**
     * Transfer progress values forwarded from the manager; a finished download also posts 1.0.
     */
    val mProgressLiveData by lazy { MutableLiveData<Double?>() }
    val mDownloadLiveData by lazy { MutableLiveData<MyCloudDocument?>() }
    /**
     * Upload status: -1 while waiting, 0 on error or timeout, 100 on success.
     */
    val mUploadLiveData by lazy { SingleLiveEvent<Int>() }
    val mErrorLiveData by lazy { MutableLiveData<String?>() }
    val mAccountLiveData by lazy { MutableLiveData<List<CloudAccountDto>?>() }
    /**
     * Result of initData: the drive type, chosen by the manager's class, paired with the account
     * given to initData.
     */
    val mInitLiveData by lazy { SingleLiveEvent<Pair<CloudDriveType, CloudAccountDto?>>() }
    /**
     * Result of signIn: (account, null) on success, (null, sign-in intent) on failure; a cancel
     * posts nothing.
     */
    val mSignInLiveData by lazy { SingleLiveEvent<Pair<CloudAccountDto?, Intent?>>() }


    /**
     * Stops the current transfer job and empties the file list.
     */
    fun clearData() {
        downloadUploadJob?.cancel()
        mListFileLiveData.value = null
    }

    /**
     * After the manager signs in the account for email, it loads the folder at the manager's
     * mCurrentPath; a failure posts the exception message, or null when there is no exception, and
     * a cancel does nothing.
     */
    fun initAccount(context: Context, email: String, cloudManager: CloudManager) {
        viewModelScope.launch(Dispatchers.Default) {
            cloudManager.initAccount(context, email, object : CloudLoginCallback {
                override fun onSignInSuccess(googleAccount: CloudAccountDto?) {
                    val dto = googleAccount
                    getAllFile(context, cloudManager.mCurrentPath, cloudManager)
                }

                override fun onSignInCancel() {
            }

            override fun onSignInFailed(e: java.lang.Exception?, signInIntent: Intent?) {
                val intent = signInIntent
                    mErrorLiveData.postValue(e?.message)
                }
            })
        }
    }


    /**
     * Refreshes only the accounts of the manager's cloud type. The callback fills list and err,
     * then the stored accounts of that type are swapped for list, for example stored [G1 (Google),
     * O1 (OneDrive)] refreshed with Google [G2] becomes [O1, G2].
     */
    fun getAccountByCloudType(cloudManager: CloudManager) {
        val list: MutableList<CloudAccountDto> = ArrayList()
        var err: String? = null
        viewModelScope.launch(Dispatchers.Main) {
            val cloudType = cloudManager.getType()
            withContext(Dispatchers.Default) {
                cloudManager.getAccountByType(cloudType, object : CloudSimpleCallback<List<CloudAccountDto>> {
                    override fun onError(message: String?) {
                        err = message
                    }

                    override fun onSuccess(result: List<CloudAccountDto>?) {
                        result?.let {
                            list.addAll(it)
                        }
                    }
                })
            }
            // Replace the stored accounts of this cloud type with the freshly loaded ones
            val listSaveNow = mAccountLiveData.value?.filter { it.cloudType != cloudType }
            // When nothing is stored yet, the merge starts from an empty list.
            val tmpList = (listSaveNow ?: emptyList()).toMutableList()
            tmpList.addAll(list)
            mAccountLiveData.postValue(tmpList)

            // The error is posted after the account list, so the list is updated even when the
            // manager reports an error.
            if (err != null) mErrorLiveData.postValue(err)
        }
    }

    /**
     * Unlike getAccountByCloudType, this replaces the whole account list with whatever the manager
     * returns for all types.
     */
    fun getAllAccount(cloudManager: CloudManager) {
        val list: MutableList<CloudAccountDto> = ArrayList()
        var err: String? = null
        viewModelScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Default) {
                cloudManager.getAllAccount(object : CloudSimpleCallback<List<CloudAccountDto>> {
                    override fun onError(message: String?) {
                        err = message
                    }

                    override fun onSuccess(result: List<CloudAccountDto>?) {
                        result?.let {
                            list.addAll(it)
                        }
                    }
                })
                mAccountLiveData.postValue(list)

                if (err != null) mErrorLiveData.postValue(err)
            }
        }
    }


    /**
     * Loads the documents of folderId; on success the whole list is replaced, not merged.
     */
    fun getAllFile(context: Context, folderId: String, cloudManager: CloudManager) {
        viewModelScope.launch(Dispatchers.Default) {
            cloudManager.getAllFile(context, folderId, object : CloudQueryCallback {
                override fun onSuccess(documents: List<MyCloudDocument>) {
                    val list = documents
                    mListFileLiveData.postValue(list)
                }

                override fun onFailed(message: String) {
                    mErrorLiveData.postValue(message)
                }

            })
        }
    }


    /**
     * Runs on the caller's thread and sets LiveData values directly, so it has to be called from
     * the main thread.
     */
    fun signIn(activity: Activity, cloudManager: CloudManager) {
        cloudManager.signIn(activity, object : CloudLoginCallback {
            override fun onSignInSuccess(googleAccount: CloudAccountDto?) {
                    val dto = googleAccount
                mSignInLiveData.value = Pair(dto, null)
            }

            override fun onSignInCancel() {
            }

            override fun onSignInFailed(e: java.lang.Exception?, signInIntent: Intent?) {
                val intent = signInIntent
                mSignInLiveData.value = Pair(null, intent)
            }

        })
    }

    /**
     * After the manager signs the account out, the account is removed through deleteAccount, which
     * then refreshes that cloud type's accounts; listOfNotNull gives an empty list when the result
     * is null.
     */
    fun signOut(context: Context, account: CloudAccountDto, cloudManager: CloudManager) {
        viewModelScope.launch(Dispatchers.Default) {
            cloudManager.signOut(context, account, object : CloudSimpleCallback<CloudAccountDto> {
                override fun onError(message: String?) {
                    mErrorLiveData.value = message
                }

                override fun onSuccess(result: CloudAccountDto?) {
                    val dto = result
                    viewModelScope.launch(Dispatchers.Default) {
                        deleteAccount(listOfNotNull(dto), cloudManager)
                    }
                }

            })
        }
    }

    /**
     * The save is awaited on the IO dispatcher before getAllAccount starts, so the reload runs
     * only after the save call has returned.
     */
    fun saveAccount(accountDto: CloudAccountDto, cloudManager: CloudManager) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                cloudManager.dataRepository.saveAccount(accountDto)
            }
            getAllAccount(cloudManager)
        }
    }


    /**
     * On success, the drive type is picked from the manager's runtime class; a manager that is
     * neither Google nor OneDrive posts nothing.
     */
    fun initData(context: Context, cloudManager: CloudManager, account: CloudAccountDto?) {
        viewModelScope.launch(Dispatchers.Default) {
            cloudManager.initData(context, object : CloudSimpleCallback<ResultType> {
                override fun onError(message: String?) {
                    mErrorLiveData.value = message
                }

                override fun onSuccess(result: ResultType?) {
                    when (cloudManager) {
                        is GoogleCloudManager -> {
                            (mInitLiveData).postValue(Pair(CloudDriveType.GOOGLE_DRIVE, account))
                        }

                        is OneDriveCloudManager -> {
                            (mInitLiveData).postValue(Pair(CloudDriveType.ONE_DRIVE, account))
                        }
                    }
                }

            })
        }
    }


    /**
     * Uploads dataFile with the manager, forwarding progress. On success the uploaded documents
     * are added after the ones already listed, for example 3 listed plus 2 uploaded gives 5, and
     * 100 is posted. On error the message is posted, then 0.
     */
    fun uploadFile(context: Context, dataFile: List<MyDocument>, cloudManager: CloudManager) {
        downloadUploadJob = viewModelScope.launch(Dispatchers.Default) {
            cloudManager.uploadFile(context, dataFile, object : CloudProgressCallback<Double> {
                override fun onProcess(process: Double) {
                    mProgressLiveData.postValue(process)
                }
            }, object : CloudSimpleCallback<List<MyCloudDocument>> {
                override fun onError(message: String?) {
                    timeoutCounter?.cancel()
                    mErrorLiveData.postValue(message)
                    mUploadLiveData.postValue(0)
                }

                override fun onSuccess(result: List<MyCloudDocument>?) {
                    val listData: List<MyCloudDocument>? = result
                    timeoutCounter?.cancel()

                    val listSaveNow = mutableListOf<MyCloudDocument>()
                    mListFileLiveData.value?.let {
                        listSaveNow.addAll(it)
                    }
                    listData?.let {
                        listSaveNow.addAll(it)
                    }
                    mListFileLiveData.postValue(listSaveNow)
                    mUploadLiveData.postValue(100)
                }
            })
        }
        // Cancel the transfer if it has not finished within 20 seconds
        timeoutCounter?.cancel()
        // Runs for 20000 ms with 1000 ms ticks that do nothing; when it finishes, it cancels the
        // job without a path, so no file is deleted, and posts 0.
        timeoutCounter = object: CountDownTimer(20000, 1000){
            override fun onTick(millisUntilFinished: Long) {
               return
            }

            override fun onFinish() {
                cancelUploadDownloadFile(context)
                mUploadLiveData.postValue(0)
            }

        }
        timeoutCounter?.start()
    }

    /** The upload screen's start: -1 (waiting), then 0 (failed) or 100 (done) in mUploadLiveData. */
    fun addUploadDownloadFile(file: List<MyDocument>, cloudType: CloudDriveType, cloudPath: String, requestCode: Int) {
        // -1 is set synchronously before the upload starts, so observers see the waiting state
        // first.
        mUploadLiveData.value = -1
        // The manager for cloudType comes from CloudInstance, using the application context.
        uploadFile(App.context(), file, CloudInstance.getCloudManager(App.context(), cloudType))
    }

    /**
     * Downloads documentCloud into tmpDocument. Success posts progress 1.0 and then the document;
     * an error posts only the message and leaves mDownloadLiveData unchanged.
     */
    fun downloadFile(context: Context, documentCloud: MyCloudDocument, tmpDocument: File, cloudManager: CloudManager) {
         downloadUploadJob = viewModelScope.launch(Dispatchers.Default) {
            cloudManager.downloadFile(context, documentCloud, tmpDocument, object : CloudProgressCallback<Double> {
                override fun onProcess(process: Double) {
                    mProgressLiveData.postValue(process)
                }
            }, object : CloudSimpleCallback<MyCloudDocument> {
                override fun onError(message: String?) {
                    timeoutCounter?.cancel()
                    mErrorLiveData.postValue(message)
                }

                override fun onSuccess(result: MyCloudDocument?) {
                    val listData: MyCloudDocument? = result
                    timeoutCounter?.cancel()
                    mProgressLiveData.postValue(1.0)
                    mDownloadLiveData.postValue(listData)
                }
            }, null)
        }
        // Cancel the transfer and remove the partial file if it has not finished within 20 seconds
        timeoutCounter?.cancel()
        // Same 20-second window as for uploads, but onFinish also passes tmpDocument's path, so
        // the partially written file is deleted.
        timeoutCounter = object: CountDownTimer(20000, 1000){
            override fun onTick(millisUntilFinished: Long) {
                return
            }

            override fun onFinish() {
                cancelUploadDownloadFile(context, tmpDocument.path)
            }

        }
        timeoutCounter?.start()
    }

    /**
     * Cancels the current job. When a path is given, it builds a content URI with the authority
     * package name plus ".provider" and deletes the file through the content resolver on a
     * background dispatcher; any exception, such as a path that the provider does not map, is
     * printed and ignored.
     */
    fun cancelUploadDownloadFile(context: Context, path: String? = null) {
        downloadUploadJob?.cancel()
        path?.let {
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    val uri: Uri = FileProvider.getUriForFile(
                        context,
                        context.packageName.toString() + ".provider",
                        File(path)
                    )
                    context.getContentResolver().delete(uri, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * On success the current folder is reloaded, so the new name appears through a fresh listing.
     */
    fun renameFile(context: Context, cloudManager: CloudManager, documentCloud: MyCloudDocument, name: String) {
        viewModelScope.launch(Dispatchers.Default) {
            cloudManager.renameFile(context, documentCloud, name, object : CloudSimpleCallback<MyCloudDocument> {
                override fun onError(message: String?) {
                    mErrorLiveData.postValue(message)
                }

                override fun onSuccess(result: MyCloudDocument?) {
                    getAllFile(context, cloudManager.mCurrentPath, cloudManager)
                }

            })
        }
    }

    /**
     * The deleted document drops out of mListFileLiveData only through the folder reload that runs
     * on success.
     */
    fun deleteFile(context: Context, cloudManager: CloudManager, documentCloud: MyCloudDocument) {
        viewModelScope.launch(Dispatchers.Default) {
            cloudManager.deleteFile(context, documentCloud, object : CloudSimpleCallback<MyCloudDocument> {
                override fun onError(message: String?) {
                    mErrorLiveData.postValue(message)
                }

                override fun onSuccess(result: MyCloudDocument?) {
                    getAllFile(context, cloudManager.mCurrentPath, cloudManager)
                }
            })
        }
    }

    /**
     * On success, the accounts of the manager's cloud type are reloaded with
     * getAccountByCloudType.
     */
    fun deleteAccount(accountList: List<CloudAccountDto>, cloudManager: CloudManager){
        viewModelScope.launch {
            cloudManager.deleteAccount(accountList, object : CloudSimpleCallback<CloudAccountDto?> {
                override fun onError(message: String?) {
                    mErrorLiveData.postValue(message)
                }

                override fun onSuccess(result: CloudAccountDto?) {
                    getAccountByCloudType(cloudManager)
                }

            })
        }
    }

    /**
     * Passes fileId and document to the manager; on success the current folder is reloaded, and on
     * failure the message is posted.
     */
    fun updateFile(context: Context, cloudManager: CloudManager, fileId: String, document: MyDocument) {
       viewModelScope.launch(Dispatchers.Default) {

           cloudManager.updateFile(context, fileId, document, object : CloudSimpleCallback<MyCloudDocument> {
               override fun onError(message: String?) {
                   mErrorLiveData.postValue(message)
               }

               override fun onSuccess(result: MyCloudDocument?) {
                   getAllFile(context, cloudManager.mCurrentPath, cloudManager)
               }

           })
       }
    }
}
