package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.business.cloud.manager.CloudManager

/**
 * Result of a rename or an update of a drive file: success lists the current folder again, an
 * error goes to the edit-file error stream.
 */
class UpdateFileCallback(
    private val model: CloudViewModel,
    private val context: Context,
    private val cloudManager: CloudManager
) : CloudSimpleCallback<Any?> {
    override fun onSuccess(data: Any?) {
        model.getAllFile(context, cloudManager.mCurrentPath, cloudManager)
    }

    override fun onError(error: String?) {
        model.mEditFileErrorLiveData.postValue(error)
    }
}
