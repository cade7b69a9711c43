/*
 * Ends a download: either outcome stops the timeout timer, then posts the result or the error.
 */
package word.alldocument.edit.viewmodel

import app.cloud.core.ResultCallback

class DownloadCallback(private val model: CloudViewModel) : ResultCallback<String?> {
    override fun onSuccess(result: String?) {
        model.timeoutCounter?.cancel()
        // Marks progress complete before posting the result.
        model.mProgressLiveData.postValue(1.0)
        model.mDownloadLiveData.postValue(result)
    }

    override fun onError(error: String?) {
        model.timeoutCounter?.cancel()
        model.mDownloadErrorLiveData.postValue(error)
    }
}
