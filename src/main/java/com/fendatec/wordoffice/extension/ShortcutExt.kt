/*
 * Pins a launcher shortcut for a document file. It builds a view intent that carries the file's
 * URI to SplashShortcutActivity, picks an icon from the parsed document's type, and asks the
 * launcher to pin the result.
 */
package com.fendatec.wordoffice.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.fendatec.wordoffice.business.splash.SplashShortcutActivity
import com.fendatec.wordoffice.repository.StorageRepository
import com.officedocument.word.docx.document.viewer.R
import java.io.File

/**
 * Asks the launcher to pin a shortcut that opens this file through SplashShortcutActivity, with the
 * icon of the file's type.
 */
fun createShortCut(context: Context, file: File) {
    val intent = Intent(context, SplashShortcutActivity::class.java)
        .setAction(Intent.ACTION_VIEW)
        .setData(Uri.fromFile(file))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // When parseDocument returns null, the generic document icon is used.
    val icon = StorageRepository.parseDocument(file)?.iconId ?: R.drawable.ic_doc_other
    // The file path is the shortcut id, so each file maps to a single id.
    val shortcut = ShortcutInfoCompat.Builder(context, file.path)
        .setShortLabel(file.name)
        .setIcon(IconCompat.createWithResource(context, icon))
        .setIntent(intent)
        .build()
    // No result callback is passed, so the app is not told whether the user accepted the pin.
    ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
}
