package word.alldocument.edit.viewmodel

import android.content.Context
import androidx.core.content.FileProvider
import java.io.File

/**
 * Deletes the file at [path] through the app's FileProvider.
 */
class DeleteUriCoroutine(
    private val context: Context,
    private val path: String
) {
    /**
     * Does not touch any LiveData of the viewModel.  All exceptions are
     * caught and logged.
     */
    suspend fun execute() {
        // getUriForFile throws when the authority or the file's root is not declared for the
        // provider.
        try {
            // Content URI served by the app's FileProvider.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                File(path)
            )
            context.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            // Failures are only printed, so the caller cannot tell whether the delete happened.
            e.printStackTrace()
        }
    }
}
