/*
 * Deletes one cloud document through the manager. On success it reloads the listing of the
 * manager's current path, and failures go to the edit-file error LiveData.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.business.cloud.listener.CloudSimpleCallback
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.MyCloudDocument

class DeleteFileAction(
    private val manager: CloudManager,
    private val context: Context,
    private val file: MyCloudDocument,
    private val model: CloudViewModel,
) {

    fun run() {
        manager.deleteFile(context, file, object : CloudSimpleCallback<Any?> {
            override fun onError(error: String) {
                model.mEditFileErrorLiveData.postValue(error)
            }

            override fun onSuccess(data: Any?) {
                // Refreshing the list makes the deleted file disappear from the listing shown for
                // mCurrentPath.
                model.getAllFile(context, manager.mCurrentPath, manager)
            }
        })
    }

}
