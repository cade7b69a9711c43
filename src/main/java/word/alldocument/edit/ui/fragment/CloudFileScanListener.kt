/*
 * Once the media scanner has indexed a downloaded file, broadcasts "reload_create" with the
 * scanned path and the extension of the fragment's current target.
 */
package word.alldocument.edit.ui.fragment

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri

class CloudFileScanListener(private val fragment: CloudFileFragment) :
    MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        val intent = Intent("reload_create")
        intent.putExtra("path", path)
        intent.putExtra("ext", fragment.currentDumpFile?.extension)
        fragment.requireContext().sendBroadcast(intent)
    }
}
