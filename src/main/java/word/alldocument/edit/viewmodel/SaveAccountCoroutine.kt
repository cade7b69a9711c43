/*
 * Saves the account through the repository's DAO on the IO dispatcher, then asks the view model to
 * reload all accounts.
 */
package word.alldocument.edit.viewmodel

import app.core.common.AppDispatchers
import app.core.common.CloudRepository
import kotlinx.coroutines.withContext
import word.alldocument.edit.model.data.CloudAccountDto

/** Stores [dto] off the calling thread, then reloads the account list. */
class SaveAccountCoroutine(
    private val repository: CloudRepository,
    private val dto: CloudAccountDto,
    private val model: CloudViewModel
) {

    suspend fun run() {
        withContext(AppDispatchers.io) {
            repository.cloudDao.saveAccount(dto)
        }
        // Runs only once the save block finishes, back on the caller's context.
        model.getAllAccount(repository)
    }
}
