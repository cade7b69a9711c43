/*
 * Wraps a file path with display state (favourite flag, optional name, thumbnail) and fills in
 * size and modification time from disk. The init block starts both lookups on IO coroutines, so
 * modDate and size read 0 until those finish, and stay 0 for a missing file.
 */
package word.alldocument.edit.model

import android.graphics.Bitmap

import app.common.shared.DocumentMode

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyDocument(val path: String,  var favourite: Boolean = false, val forceName: String? = null, var bitmap: Bitmap? = null) {

    var mode = DocumentMode.FILE
    var modDate: Long = 0
    var size: Long = 0
    var file: File? = File(path)

    fun fileName(): String = file?.name ?: ""

    init {
        modifiedDate()
        fileSize()
    }

    fun fileSize() {
        GlobalScope.launch(Dispatchers.IO) {
            size = if (file?.exists() == true) file?.length() ?: 0 else 0
        }
    }

    val isDirectory: Boolean get() = file?.isDirectory ?: false

    fun modifiedDate() {
        GlobalScope.launch(Dispatchers.IO) {
            modDate = if (file?.exists() == true) file?.lastModified() ?: 0 else 0
        }
    }
}
