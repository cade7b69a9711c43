/*
 * Delivers upload and download outcomes. With id 0, upload results and errors go to the view
 * model. With id 1, a download's string result or error goes to it, and progress is set to
 * complete. With any other id, calls are forwarded to a wrapped CloudSimpleCallback. Ids 0 and 1
 * stop the timeout counter on every outcome.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.model.data.MyCloudDocument

class UploadResultCallback(private val cloudViewModelObj: Any, private val classId: Int) : CloudSimpleCallback<Any?> {

    override fun onSuccess(any: Any?) {
        when (classId) {
            // The cast makes Kotlin pick the List overload below rather than recursing into this
            // override.
            0 -> onSuccess(any as List<MyCloudDocument>?)
            1 -> {
                (cloudViewModelObj as CloudViewModel).timeoutCounter?.cancel()
                // Progress is forced to 1.0 so observers see completion before the downloaded
                // value arrives.
                cloudViewModelObj.mProgressLiveData.postValue(1.0)
                cloudViewModelObj.mDownloadLiveData.postValue(any as String?)
            }
            else -> onSuccess(any as List<MyCloudDocument>?)
        }
    }

    fun onSuccess(dataFile: List<MyCloudDocument>?) {
        when (classId) {
            0 -> {
                (cloudViewModelObj as CloudViewModel).timeoutCounter?.cancel()
                cloudViewModelObj.mUploadLiveData.postValue(dataFile)
            }
            else -> (cloudViewModelObj as CloudSimpleCallback<Any?>).onSuccess(dataFile?.firstOrNull())
        }
    }

    override fun onError(message: String?) {
        when (classId) {
            0 -> {
                (cloudViewModelObj as CloudViewModel).timeoutCounter?.cancel()
                cloudViewModelObj.mUploadErrorLiveData.postValue(message)
            }
            1 -> {
                (cloudViewModelObj as CloudViewModel).timeoutCounter?.cancel()
                cloudViewModelObj.mDownloadErrorLiveData.postValue(message)
            }
            else -> (cloudViewModelObj as CloudSimpleCallback<Any?>).onError(message)
        }
    }
}
