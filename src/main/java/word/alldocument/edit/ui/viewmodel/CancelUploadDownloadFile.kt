/*
 * Deletes the file at the given path through the app's own FileProvider on the Default dispatcher,
 * and ignores every failure.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun cancelUploadDownloadFile(context: Context, path : String) {
    withContext(Dispatchers.Default) {
        try {
            val authority = "${context.packageName}.provider"
            // getUriForFile throws IllegalArgumentException when the path is outside the
            // provider's configured roots.
            val uri = FileProvider.getUriForFile(context, authority, File(path))
            context.contentResolver.delete(uri, null, null)
        } catch (e : Exception) {
            // Failures are ignored
        }
    }
}
