/*
 * Forwards each download progress value, null included, to the view model's progress LiveData.
 */
package word.alldocument.edit.viewmodel

import app.cloud.core.ProgressListener

class DownloadProgressListener(private val model: CloudViewModel) : ProgressListener<Double?> {
    override fun onProgress(progress: Double?) {
        model.mProgressLiveData.postValue(progress)
    }
}
