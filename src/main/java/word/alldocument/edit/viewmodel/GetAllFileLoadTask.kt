package word.alldocument.edit.viewmodel

import android.content.Context

import ax.bb.dd.CloudDriveManager

/**
 * Asks loader for all files under folderId and hands the results to viewModel through a
 * ListFileCallback.
 */
class GetAllFileLoadTask(
    private val loader: CloudDriveManager,
    private val context: Context,
    private val folderId: String,
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel
) {
    suspend operator fun invoke() {
        loader.getAllFile(
            context, folderId, ListFileCallback(
                viewModel = viewModel
            )
        )
    }
}
