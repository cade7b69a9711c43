/*
 * Helpers that return app-private folders for documents, images, signatures and templates, and
 * start the document viewer. Each folder getter builds a fixed subfolder under the external files
 * directory, or under the cache directory for templates. It creates the folder on first use and
 * returns its path string. openFile records the path as last opened, then starts the viewer with a
 * file URI and the viewing options as extras.
 */
package word.alldocument.edit.extension

import office.file.ui.OpenFileActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

fun Context.getBaseDocumentFolder(): String {
    var returnFolder = File(
        this.getExternalFilesDir(null)?.path + File.separator + "documents"
    )
    if (!returnFolder.exists()) {
        // mkdirs also creates missing parent folders, so callers can write into the returned path
        // directly.
        returnFolder.mkdirs()
    }
    return returnFolder.path
}

fun Context.getBaseImageFolder(): String {
    var returnFolder = File(
        this.getExternalFilesDir(null)?.path + File.separator + "images"
    )
    if (!returnFolder.exists()) {
        returnFolder.mkdirs()
    }
    return returnFolder.path
}
fun Context.getBaseSignatureFolder(): String {
    val returnFolder = File(
        this.getExternalFilesDir(null)?.path + File.separator + "signature"
    )
    if (!returnFolder.exists()) {
        returnFolder.mkdirs()
    }
    return returnFolder.path
}

fun Context.getTemplateFolder(): String {
    var returnFolder = File(
        this.cacheDir?.path + File.separator + "template"
    )
    if (!returnFolder.exists()) {
        returnFolder.mkdirs()
    }
    return returnFolder.path
}

fun Activity?.openFile(
    path: String,
    startPage: Int,
    allowEdit: Boolean = false,
    from: String,
    updateOnExit: Boolean = false,
    cloudFileId: String = "",
    showConvert: Boolean = false
) {
    // With a null receiver the call does nothing, so callers may pass an activity that may be
    // gone.
    if (this != null) {
        setLastOpenFile(this, path)
        val uri = Uri.fromFile(File(path))
        val open = Intent(this, OpenFileActivity::class.java)
        if (path.isHangulFile()) {
            // setClassName replaces the component set by the constructor, so Hangul files go to
            // the named activity with the same extras.
            open.setClassName(this, "com.lordedor.office.HwpViewerActivity")
        }
        open.action = Intent.ACTION_VIEW
        open.data = uri
        open.putExtra("STARTED_FROM_EXPLORER", true)
        open.putExtra("START_PAGE", startPage)
        open.putExtra("ALLOW_EDIT", allowEdit)
        open.putExtra("SHOW_CONVERT", showConvert)
        open.putExtra("FROM", from)
        open.putExtra("UPDATE_ON_EXIT", updateOnExit)
        open.putExtra("CLOUD_FILE_ID", cloudFileId)
        startActivity(open)
        // Zero resource ids turn off the enter and exit animations.
        overridePendingTransition(0, 0)
    }

}
