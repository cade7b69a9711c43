package com.fendatec.wordoffice.viewmodel

import android.content.Context

import com.fendatec.wordoffice.business.cloud.manager.CloudManager

/**
 * On failure the timeout counter is cancelled before the error reaches the list error live data.
 */
suspend fun loadFileTask(
    cloudManager: CloudManager,
    appContext: Context,
    fileIdOrPath: String,
    cloudViewModel: CloudViewModel
) {
    cloudManager.getAllFile(appContext, fileIdOrPath, object : GetAllFileCallback {

        override fun onFailed(error: String) {
            cloudViewModel.timeoutCounter?.cancel()
            cloudViewModel.mListFileErrorLiveData.postValue(error)
        }

    })
}
