/*
 * Ends an upload: either outcome first cancels the view model's timeout counter, then posts the
 * uploaded files or the error message.
 */
package word.alldocument.edit.viewmodel

import app.cloud.core.CloudFile
import app.cloud.core.ResultCallback

class UploadCallback(private val model: CloudViewModel) : ResultCallback<List<CloudFile>?> {
    override fun onSuccess(result: List<CloudFile>?) {
        model.timeoutCounter?.cancel()
        model.mUploadLiveData.postValue(result)
    }

    override fun onError(error: String?) {
        model.timeoutCounter?.cancel()
        model.mUploadErrorLiveData.postValue(error)
    }
}
