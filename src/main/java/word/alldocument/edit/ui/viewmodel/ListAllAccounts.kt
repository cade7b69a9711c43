/*
 * Fetches cloud accounts through the DAO's getAllNormal query.
 */
package word.alldocument.edit.ui.viewmodel

suspend fun listAllAccounts(model: CloudViewModel) =
    model.dataRepository.cloudAccountDao.getAllNormal()
