/*
 * Declares the cloud file and account operations that a drive manager such as CloudManager
 * implements. Results come back through callbacks rather than return values: listings through
 * CloudQueryCallback, single operations through CloudSimpleCallback, and sign-in outcomes through
 * CloudLoginCallback. Most operations suspend, so they must be called from a coroutine. Account
 * setup and sign-in do not suspend.
 */
package word.alldocument.edit.utils.cloud.listener

import android.app.Activity
import android.content.Context

import java.io.File

import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.utils.cloud.util.ResultType

interface CloudSimpleAction {
    suspend fun getAllFile(context: Context, localAccountId: String, callback: CloudQueryCallback)

    suspend fun deleteFile(
        context: Context,
        document: MyCloudDocument,
        callback: CloudSimpleCallback<MyCloudDocument>
    )

    suspend fun renameFile(
        context: Context,
        document: MyCloudDocument,
        newName: String,
        callback: CloudSimpleCallback<MyCloudDocument>
    )

    suspend fun updateFile(
        context: Context,
        localAccountId: String,
        document: MyDocument,
        callback: CloudSimpleCallback<MyCloudDocument>
    )

    fun getType(): String

    fun initAccount(context: Context, accountId: String, callback: CloudLoginCallback)

    suspend fun signOut(
        context: Context,
        account: CloudAccountDto,
        callback: CloudSimpleCallback<CloudAccountDto>
    )

    /**
     * Progress, callback and onError are all nullable, so a download can run with no listeners.
     * Failures may surface through callback.onError or through the separate onError lambda.
     */
    suspend fun downloadFile(
        context: Context,
        document: MyCloudDocument,
        downloadFile: File,
        progress: CloudProgressCallback<Double>?,
        callback: CloudSimpleCallback<MyCloudDocument>?,
        onError: ((String) -> Unit)?
    )

    /**
     * Uploads a batch of local documents. The callback receives the list of resulting cloud
     * documents, and progress arrives as Double values.
     */
    suspend fun uploadFile(
        context: Context,
        cloudDocuments: List<MyDocument>,
        progress: CloudProgressCallback<Double>,
        callback: CloudSimpleCallback<List<MyCloudDocument>>
    )

    suspend fun initData(context: Context, callback: CloudSimpleCallback<ResultType>)

    /**
     * Sign-in does not suspend.
     */
    fun signIn(activity: Activity, callback: CloudLoginCallback)
}
