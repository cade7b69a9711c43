/*
 * Recursively deletes a file or directory tree, falling back to a storage-access document when
 * direct deletion fails.
 */
package word.alldocument.edit.utils.storage

import android.content.Context
import java.io.File

object DeleteOperation {

    @JvmStatic
    fun rmdir(file: File, context: Context): Boolean {
        if (!file.exists()) return true
        val files = file.listFiles()
        if (!files.isNullOrEmpty()) {
            for (child in files) {
                // Child results are ignored; only whether this entry is gone decides the return
                // value.
                rmdir(child, context)
            }
        }
        if (file.delete()) {
            return true
        }
        ExternalSdCardOperation.getDocumentFile(file, true, context)?.let {
            if (it.delete()) {
                return true
            }
        }
        return !file.exists()
    }
}
