/*
 * When a media scan finishes, broadcasts "reload_create" with the scanned path, a fixed ".txt"
 * extension and popToMain, then passes the path to the optional callback. A null path makes that
 * callback call throw after the broadcast has been sent.
 */
package com.fendatec.wordoffice.extension

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import androidx.fragment.app.FragmentActivity

class NotifyNewFileListener(
    private val popToMain: Boolean,
    private val context: FragmentActivity,
    private val callback: ((scannedPath: String) -> Unit)?
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        val i = Intent("reload_create")
        i.putExtra("path", path)
        i.putExtra("ext", ".txt")
        i.putExtra("pop_to_main", popToMain)
        context.sendBroadcast(i)
        callback?.invoke(path!!)
    }
}
