/*
 * Deletes each given account by email, then refreshes the account list once after all deletions.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.CloudAccountDto

suspend fun deleteAccount(accounts: List<CloudAccountDto>, model : CloudViewModel) {
    accounts.forEach {
        model.dataRepository.deleteAccount(it.email)
    }
    model.getAllAccount()
}
