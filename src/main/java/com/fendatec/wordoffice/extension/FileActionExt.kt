package com.fendatec.wordoffice.extension

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fendatec.editor.activity.DocumentEditorActivity
import java.io.File

/**
 * Has the media scanner index a new file, then tells the document lists ("reload_create") and
 * hands the scanned path to callback; showToast goes with the broadcast as "pop_to_main", which
 * asks the main screen to come back to the front.
 */
fun notifyNewFileCreate(
    activity: FragmentActivity, filePath: String, showToast: Boolean = false, callback: ((String) -> Unit)? = null
) {
    MediaScannerConnection.scanFile(activity, arrayOf(filePath), null, NotifyNewFileListener(showToast, activity, callback))
}

fun notifyNewFileCreate(activity: FragmentActivity, filePath: String, callback: ((String) -> Unit)?) =
    notifyNewFileCreate(activity, filePath, false, callback)

@JvmName("notifyNewFileCreateOn")
fun FragmentActivity.notifyNewFileCreate(filePath: String, showToast: Boolean = false, callback: ((String) -> Unit)? = null) =
    notifyNewFileCreate(this, filePath, showToast, callback)

@JvmName("notifyNewFileCreateFrom")
fun FragmentActivity.notifyNewFileCreate(filePath: String, callback: ((String) -> Unit)?) =
    notifyNewFileCreate(this, filePath, false, callback)

/**
 * Asks the main screen to offer the rating sheet ("show_rate").
 */
fun Context.notifyRateFeedback() {
    sendBroadcast(Intent("show_rate").setPackage(packageName))
}

/**
 * Offers the file to the apps that take it, through the app's FileProvider.
 */
fun shareFile(context: Context?, file: File) {
    context ?: return
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
    val intent = Intent(Intent.ACTION_SEND)
        .setType(context.contentResolver.getType(uri) ?: "*/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, file.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

@JvmName("shareFileFrom")
fun Context?.shareFile(file: File) = shareFile(this, file)

/**
 * Opens the PDF in the app's editor; onError gets a title and a message when it can't.
 */
fun Fragment.openFilePdf(file: File, onError: (String, String) -> Unit) {
    val context = context ?: return
    if (!file.exists()) {
        onError(file.name, "not found")
        return
    }
    try {
        DocumentEditorActivity.startEditor(context, file, "scanner")
    } catch (e: ActivityNotFoundException) {
        onError(file.name, e.message ?: "")
    }
}
