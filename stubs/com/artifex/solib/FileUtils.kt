// Stand-in for the com.artifex document SDK (native, served by no registry): the file helpers that
// the app calls, on java.io and the content resolver.
package com.artifex.solib

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.Closeable
import java.io.File

object FileUtils {
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) { appContext = context.applicationContext }

    /** The file's path for a file: URI, its display name for a content: URI. */
    @JvmStatic
    fun fileNameFromUri(context: Context?, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return context?.contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment
    }

    @JvmStatic
    fun filenameFromUri(context: Context?, uri: Uri?): String? = fileNameFromUri(context, uri)

    @JvmStatic
    fun fileExists(path: String?): Boolean = path != null && File(path).exists()

    @JvmStatic
    fun getNameOnly(path: String?): String = File(path ?: "").nameWithoutExtension

    @JvmStatic
    fun getExtension(path: String?): String = File(path ?: "").extension

    @JvmStatic
    fun copyFile(src: String, dst: String, overwrite: Boolean): Boolean = runCatching {
        File(src).copyTo(File(dst), overwrite); true
    }.getOrDefault(false)

    @JvmStatic
    fun deleteRecursive(file: File?): Boolean = file?.deleteRecursively() ?: false

    @JvmStatic
    fun getTempPathRoot(context: Context?): String = (context ?: appContext)?.cacheDir?.path ?: System.getProperty("java.io.tmpdir")

    @JvmStatic
    fun isValidFilename(name: String?): Boolean =
        !name.isNullOrBlank() && name.none { it in "/\\:*?\"<>|" }

    @JvmStatic
    fun closeStream(stream: Closeable?) { runCatching { stream?.close() } }
}
