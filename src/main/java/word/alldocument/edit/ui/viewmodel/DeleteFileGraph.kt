/*
 * Deletes a drive item through the view model's Microsoft Graph client and posts a TYPE_DELETE
 * result.
 */
package word.alldocument.edit.ui.viewmodel

import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType

fun deleteFileGraph(model : CloudViewModel, document: MyCloudDocument) {
    try {
        model.mGraphServiceClient?.me()?.drive()?.items(document.id)?.buildRequest()?.delete()
        // The synchronous delete throws when the request fails, and that posts ERROR instead.
        model.mResultLiveData.postValue(Pair(CloudAction.TYPE_DELETE, ResultType.SUCCESS))
    } catch (e : Exception) {
        model.mResultLiveData.postValue(Pair(CloudAction.TYPE_DELETE, ResultType.ERROR))
    }
}
