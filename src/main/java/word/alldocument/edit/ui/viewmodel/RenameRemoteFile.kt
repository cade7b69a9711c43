/*
 * Renames a OneDrive item through Microsoft Graph on Dispatchers.Default and reports the outcome
 * on mResultLiveData as a TYPE_RENAME pair. It sends a PATCH with only the new name and a conflict
 * rule. It posts SUCCESS when the request returns an item, and ERROR when the request returns null
 * or throws.
 */
package word.alldocument.edit.ui.viewmodel

import com.google.gson.JsonPrimitive
import com.microsoft.graph.models.DriveItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.utils.cloud.util.CloudAction
import word.alldocument.edit.utils.cloud.util.ResultType

suspend fun CloudViewModel.renameRemoteFile(nameChange: String, fileChange: MyCloudDocument) =
    withContext(Dispatchers.Default) {
        // ERROR is the default outcome, used by both failure paths below.
        val currentResultType = ResultType.ERROR
        val currentAction = CloudAction.TYPE_RENAME
        try {
            val driveItem = DriveItem()
            driveItem.name = nameChange
            // With "rename", Graph gives the item a unique name when a sibling already has
            // nameChange, so the PATCH does not fail on a name clash.
            driveItem.additionalDataManager()["@microsoft.graph.conflictBehavior"] =
                JsonPrimitive("rename")
            // If mGraphServiceClient is null, the safe-call chain yields null without sending a
            // request, and ERROR is posted.
            val result =
                mGraphServiceClient?.me()?.drive()?.items(fileChange.id)?.buildRequest()
                    ?.patch(driveItem)
            if (result != null) {
                mResultLiveData.postValue(currentAction to ResultType.SUCCESS)
            } else {
                mResultLiveData.postValue(currentAction to currentResultType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mResultLiveData.postValue(currentAction to currentResultType)
        }
    }
