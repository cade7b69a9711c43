package word.alldocument.edit.ui.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CloudViewModel.getAllFileInBackground(
    activity: Context,
    viewModel: CloudViewModel,
    folderId: String
) {
    // Runs loadGoogleFiles on the Default dispatcher, off the caller's thread.
    withContext(Dispatchers.Default) {
        loadGoogleFiles(activity, viewModel, folderId)
    }
}
