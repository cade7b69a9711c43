/*
 * Asks the cloud manager for the files under an id or path and sends the outcome to the view
 * model. On both success and failure, the callback first cancels the view model's timeout counter
 * and then posts the list or the error message to its own live data.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

import com.fendatec.wordoffice.business.cloud.listener.CloudListCallback
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.MyCloudDocument

suspend fun loadFileTask(
    cloudManager: CloudManager,
    appContext: Context,
    fileIdOrPath: String,
    cloudViewModel: CloudViewModel
) {
    cloudManager.getAllFile(appContext, fileIdOrPath, object : CloudListCallback {
        override fun onSuccess(list: ArrayList<MyCloudDocument>) {
            cloudViewModel.timeoutCounter?.cancel()
            cloudViewModel.mListFileLiveData.postValue(list)
        }

        override fun getViewModel(): Any = cloudViewModel

        override fun onFailed(error: String?) {
            cloudViewModel.timeoutCounter?.cancel()
            cloudViewModel.mListFileErrorLiveData.postValue(error)
        }

    })
}
