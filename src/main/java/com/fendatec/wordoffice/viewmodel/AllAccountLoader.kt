/*
 * Loads every cloud account through the manager on the Default dispatcher, posts the list to the
 * view model, and then posts any error string on its own.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.CloudAccountDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AllAccountLoader(
    private val cloudManager: CloudManager,
    private val model: CloudViewModel,
) {

    suspend fun run() {
        val list = mutableListOf<CloudAccountDto>()
        var errorString: String? = null
        // The callback writes into list and errorString, and both are read right after
        // getAllAccount returns. A null success payload leaves the list empty.
        withContext(Dispatchers.Default) {
            cloudManager.getAllAccount(object : CloudSimpleCallback<List<CloudAccountDto>?> {
                override fun onError(error: String) {
                    errorString = error
                }

                override fun onSuccess(data: List<CloudAccountDto>?) {
                    if (data != null) {
                        list.addAll(data)
                    }
                }
            })
            // postValue is used because this block runs on a Default worker thread.
            model.mAccountLiveData.postValue(list)
            errorString?.let {
                model.mUploadErrorLiveData.postValue(it)
            }
        }
    }
}
