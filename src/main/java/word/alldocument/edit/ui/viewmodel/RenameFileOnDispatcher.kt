/*
 * Runs renameLocalItem on Dispatchers.Default, passing it this view model, the new name and the
 * target document, and suspends the caller until it finishes.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import viewx.media.withContext
import word.alldocument.edit.model.MyCloudDocument

suspend fun CloudViewModel.renameFileOnDispatcher(
    context: Context,
    nameChange: String,
    fileChange: MyCloudDocument
) {
    withContext(Dispatchers.Default) {
        // The labelled this selects the CloudViewModel extension receiver, not any receiver the
        // block itself has.
        val currentViewModel = this@renameFileOnDispatcher
        context.renameLocalItem(currentViewModel, nameChange, fileChange)
    }
}
