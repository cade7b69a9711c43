/*
 * Forwards upload or download progress to the view model's progress live data; classId does not
 * change the outcome.
 */
package com.fendatec.wordoffice.viewmodel

import com.fendatec.wordoffice.business.cloud.listener.CloudProgressCallback

class UploadProgressCallback(private val cloudViewModelObj: CloudViewModel, private val classId: Int) : CloudProgressCallback {
    override fun onProcess(progress: Double?) {
        when (classId) {
            // postValue lets the cloud layer report from any thread.
            0 -> cloudViewModelObj.mProgressLiveData.postValue(progress)
            else -> cloudViewModelObj.mProgressLiveData.postValue(progress)
        }
    }

}
