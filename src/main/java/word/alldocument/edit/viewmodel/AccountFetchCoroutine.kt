package word.alldocument.edit.viewmodel

import app.cloud.core.CloudClient
import ax.bb.dd.l43
import word.alldocument.edit.model.data.CloudAccountDto

/**
 * Encapsulates the nested coroutine that performs the actual account
 * retrieval work inside GetAllAccountCoroutine.  This class is
 * instantiated from GetAllAccountCoroutine.execute() and contains
 * references to the client, model, list and failure holder.
 */
class AccountFetchCoroutine(
    private val client: CloudClient,
    private val model: CloudViewModel,
    private val list: ArrayList<CloudAccountDto>,
    private val errorHolder: l43<String>
) {
    suspend fun execute() {
        // Only results the callback delivers before getAllAccounts returns are posted below.
        client.getAllAccounts(AccountFetchCallback(list, errorHolder))
        model.mAccountLiveData.postValue(list)
        // On error the list is still posted, possibly empty, and the error goes to
        // mUploadErrorLiveData.
        errorHolder.a?.let { model.mUploadErrorLiveData.postValue(it) }
    }
}
