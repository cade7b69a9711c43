package word.alldocument.edit.viewmodel

import app.cloud.core.CloudClient
import ax.bb.dd.l43
import ax.bb.dd.ml0
import kotlinx.coroutines.withContext
import word.alldocument.edit.model.data.CloudAccountDto

/**
 * Loads all cloud accounts of [client] and posts them to [model].
 */
class GetAllAccountCoroutine(
    private val client: CloudClient,
    private val model: CloudViewModel
) {
    /**
     * A nested coroutine performs the actual work within AccountFetchCoroutine.
     */
    suspend fun execute() {
        // The list and error holder are created here and filled by the nested fetch; execute
        // suspends until withContext finishes.
        val list = ArrayList<CloudAccountDto>()
        val error = l43<String>()
        withContext(ml0.a) {
            AccountFetchCoroutine(client, model, list, error).execute()
        }
    }
}
