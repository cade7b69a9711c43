/*
 * Posts each upload progress value to the same progress LiveData that downloads use.
 */
package word.alldocument.edit.viewmodel

import app.cloud.core.ProgressListener

class UploadProgressListener(private val model: CloudViewModel) : ProgressListener<Double?> {
    override fun onProgress(progress: Double?) {
        model.mProgressLiveData.postValue(progress)
    }
}
