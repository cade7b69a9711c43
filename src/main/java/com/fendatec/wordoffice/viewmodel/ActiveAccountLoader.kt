/*
 * Publishes the repository's last stored account as the active account, or posts null when the
 * list is empty.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.repository.CloudDataRepository

class ActiveAccountLoader(
    private val model: CloudViewModel,
    private val dataRepository: CloudDataRepository,
) {

    suspend fun run() {
        model.activeAccountLiveData.postValue(dataRepository.getAllAccount().lastOrNull())
    }

}
