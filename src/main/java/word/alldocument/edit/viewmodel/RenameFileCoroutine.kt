/*
 * Asks loader to rename file to newName. It passes a RenameFileCallback built from the same
 * viewModel, context and loader, so a successful rename refreshes that loader's folder listing.
 */
package word.alldocument.edit.viewmodel

import android.content.Context

import ax.bb.dd.CloudDriveManager
import ax.bb.dd.CloudFile

class RenameFileCoroutine(
    private val loader: CloudDriveManager,
    private val context: Context,
    private val file: CloudFile,
    private val newName: String,
    private val viewModel: word.alldocument.edit.viewmodel.CloudViewModel
) {
    suspend operator fun invoke() {
        loader.renameFile(
            context, file, newName, RenameFileCallback(
                viewModel = viewModel,
                context = context,
                loader = loader
            )
        )
    }
}
