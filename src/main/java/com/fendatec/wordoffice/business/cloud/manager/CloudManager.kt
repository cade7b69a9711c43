/*
 * Serves as the base for each cloud drive backend. Subclasses supply sign-in, account setup,
 * listing, download, upload, rename, delete and update, and this class adds shared account
 * storage, folder navigation, and account listing and deletion. Construction points every instance
 * at one CloudDataRepository kept in Logger, building the Room database first if it is missing.
 * setCurrentFolder keeps mCurrentPath and the mListParentFolder trail in step. The base methods
 * report their results through the passed callbacks.
 */
package com.fendatec.wordoffice.business.cloud.manager

import android.content.Context
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.business.cloud.listener.CloudLoginCallback
import com.fendatec.wordoffice.logging.Logger
import androidx.room.Room
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.cloud.listener.CloudProgressCallback
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.CloudDataRepository
import com.fendatec.wordoffice.business.cloud.listener.CloudListCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class CloudManager() {

    val dataRepository : CloudDataRepository

    init {
        // The repository and its database are shared and created on first use
        if (Logger.cloudRepository == null) {
            // Only the first manager constructed builds the repository; later ones reuse
            // Logger.cloudRepository, so all backends read and write the same account table.
            val repository = CloudDataRepository()
            if (Logger.dbInstance == null) {
                // fallbackToDestructiveMigration makes a schema version change drop and recreate
                // document_db instead of failing to open it.
                Logger.dbInstance = Room.databaseBuilder(
                    OfficeApp.context(),
                    DocumentDatabase::class.java,
                    "document_db"
                ).fallbackToDestructiveMigration().build()
            }
            // The DAO is set before the repository is published to Logger, because later managers
            // skip this block and take the repository as it is.
            repository.cloudAccountDao = Logger.dbInstance!!.documentDAO()
            Logger.cloudRepository = repository
        }
        dataRepository = Logger.cloudRepository!!
    }

    var mCurrentPath = "root"

    val mListParentFolder = ArrayList<String>()

    abstract fun signIn(appCallback: CloudLoginCallback)

    abstract fun initAccount(context: Context, link: String, appCallback: CloudLoginCallback)

    abstract suspend fun initData(context: Context, appCallback: CloudSimpleCallback<Any?>): Any

    abstract fun signOut(context: Context, accountDto: CloudAccountDto, appCallback: CloudSimpleCallback<Any?>)

    /**
     * Treats mListParentFolder as a breadcrumb trail. With [root, A, B], setCurrentFolder("A")
     * clears everything after A, giving [root, A]. setCurrentFolder("C") then appends, giving
     * [root, A, C]. A repeated id matches its first occurrence.
     */
    fun setCurrentFolder(pathId: String) {
        mCurrentPath = pathId
        if (mListParentFolder.contains(pathId)) {
            mListParentFolder.subList(mListParentFolder.indexOf(pathId) + 1, mListParentFolder.size).clear()
        } else {
            mListParentFolder.add(pathId)
        }
    }

    suspend fun deleteAccount(
        actionCallback: CloudSimpleCallback<Any?>?,
        accounts: List<CloudAccountDto>
    ) {
        // Accounts are removed by email; an empty list deletes nothing but still reports success.
        accounts.forEach {
            dataRepository.deleteAccount(it.email)
        }
        actionCallback?.onSuccess(null)
    }

    abstract suspend fun getAllFile(
        context: Context,
        pathId: String,
        loadFileCallback: CloudListCallback
    ): Any

    abstract suspend fun downloadFile(
        context: Context,
        fileInfo: MyCloudDocument,
        fileDest: File,
        callback: CloudProgressCallback,
        appCallback: CloudSimpleCallback<Any?>?
    ): Any

    abstract suspend fun uploadFile(
        context: Context,
        userFiles: List<MyDocument>,
        progressCallback: CloudProgressCallback,
        appCallback: CloudSimpleCallback<Any?>
    ): Any

    abstract fun deleteFile(
        context: Context,
        fileInfo: MyCloudDocument,
        appCallback: CloudSimpleCallback<Any?>
    )

    abstract suspend fun renameFile(
        context: Context,
        fileInfo: MyCloudDocument,
        name: String,
        appCallback: CloudSimpleCallback<Any?>
    ): Any

    abstract suspend fun updateFile(
        context: Context,
        parentId: String,
        fileInfo: MyDocument,
        appCallback: CloudSimpleCallback<Any?>
    )

    suspend fun getAllAccount(appCallback: CloudSimpleCallback<List<CloudAccountDto>?>) {
        // The repository read runs on Dispatchers.Default. The callback then fires on the caller's
        // dispatcher with a new ArrayList holding the results.
        val wholeData = withContext(Dispatchers.Default) {
            dataRepository.getAllAccount()
        }
        appCallback.onSuccess(ArrayList<CloudAccountDto>().apply {
            addAll(wholeData)
        })
    }
}
