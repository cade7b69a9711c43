package com.fendatec.wordoffice.business.camera

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

/**
 * The file path behind a uri: a file uri's own path, a media row's DATA column, or else a copy
 * of its content in the cache folder. Null when the content can't be read.
 */
fun getRealPath(context: Context, uri: Uri?): String? {
    if (uri == null) return null
    if (uri.scheme == "file") return uri.path
    runCatching {
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
        }
    }
    return runCatching {
        val copy = File(context.cacheDir, File(uri.lastPathSegment ?: "image").name.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "image")
        context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
        copy.path
    }.getOrNull()
}
