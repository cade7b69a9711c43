package word.alldocument.edit.ui.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import viewx.media.withContext

suspend fun CloudViewModel.getAllFileInBackground(
    activity: Context,
    viewModel: CloudViewModel,
    folderId: String
) {
    // Runs getAllFileResult on the Default dispatcher, off the caller's thread.
    withContext(Dispatchers.Default) {
        getAllFileResult(activity, viewModel, folderId)
    }
}
