/*
 * Base class for the Google and OneDrive managers, which CloudInstance hands out as this type. It
 * opens the Room document database, wraps its DAO in a CloudDataRepository, and tracks the folder
 * being browsed. mCurrentPath holds the current folder id, and mListParentFolder holds the trail
 * of visited folders; setCurrentFolder keeps the two in step. Account queries read through the
 * repository off the main thread and report through CloudSimpleCallback.
 */
package word.alldocument.edit.utils.cloud.manager

import android.content.Context
import android.content.SharedPreferences

import androidx.room.Room

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

import word.alldocument.edit.db.DocumentDAO
import word.alldocument.edit.db.DocumentDatabase
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.repository.CloudDataRepository
import word.alldocument.edit.utils.cloud.listener.CloudSimpleAction
import word.alldocument.edit.utils.cloud.listener.CloudSimpleCallback

abstract class CloudManager constructor(context: Context) : CloudSimpleAction {
    @JvmField
    var dataRepository: CloudDataRepository
    @JvmField
    var mCurrentPath: String
    @JvmField
    var mListParentFolder: MutableList<String>

    init {
        // fallbackToDestructiveMigration makes a schema version change drop and rebuild the
        // database instead of failing.
        val documentDAO: DocumentDAO =
            Room.databaseBuilder(context, DocumentDatabase::class.java, "document_db")
                .fallbackToDestructiveMigration().build().documentDAO()
        dataRepository = CloudDataRepository(documentDAO)
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "OfficeSubSharedPreferences",
            Context.MODE_PRIVATE
        )
        // Browsing starts at the folder id "root" with an empty trail.
        mCurrentPath = "root"
        mListParentFolder = ArrayList<String>()
    }

    suspend fun deleteAccount(
        cloudAccounts: List<CloudAccountDto>,
        callback: CloudSimpleCallback<CloudAccountDto?>?
    ) {
        // Accounts are deleted one at a time by email. The callback runs only after the loop
        // finishes, gets no result, and is skipped when null.
        for (cloud in cloudAccounts) {
            dataRepository.deleteAccount(cloud.email)
        }
        callback?.onSuccess()
    }

    suspend fun getAccountByType(type: String, callback: CloudSimpleCallback<List<CloudAccountDto>>) {
        // The DAO query runs on Dispatchers.Default. The callback then runs back in the caller's
        // context and receives a new ArrayList built from the query result.
        val cloudAccounts =
            withContext(Dispatchers.Default) { dataRepository.cloudAccountDao.getCloudByType(type) }
        callback.onSuccess(ArrayList(cloudAccounts))
    }

    suspend fun getAllAccount(callback: CloudSimpleCallback<List<CloudAccountDto>>) {
        val cloudAccounts =
            withContext(Dispatchers.Default) { dataRepository.cloudAccountDao.getAllNormal() }
        callback.onSuccess(ArrayList(cloudAccounts))
    }

    fun setCurrentFolder(pathId: String) {
        mCurrentPath = pathId
        // Revisiting a folder already in the trail drops everything after it. For example, with
        // trail [x, a, b], setCurrentFolder(a) leaves [x, a]. An id not in the trail is appended
        // instead.
        if (mListParentFolder.contains(pathId)) {
            mListParentFolder.subList(mListParentFolder.indexOf(pathId) + 1, mListParentFolder.size).clear()
        } else {
            mListParentFolder.add(pathId)
        }
    }
}
