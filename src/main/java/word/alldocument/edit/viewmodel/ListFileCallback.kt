/*
 * Receives a file listing: either outcome first cancels the view model's timeout counter, then
 * posts the files or the error message.
 */
package word.alldocument.edit.viewmodel

import app.cloud.core.CloudFile
import app.cloud.core.FileListListener

class ListFileCallback(private val model: CloudViewModel) : FileListListener {
    override fun onFilesLoaded(result: List<CloudFile>?) {
        model.timeoutCounter?.cancel()
        model.mListFileLiveData.postValue(result)
    }

    override fun onFailed(error: String?) {
        model.timeoutCounter?.cancel()
        model.mListFileErrorLiveData.postValue(error)
    }
}
