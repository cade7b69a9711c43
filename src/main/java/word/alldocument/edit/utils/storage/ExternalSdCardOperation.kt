/*
 * Maps a local File on secondary storage to a DocumentFile inside the tree Uri saved in
 * preferences, creating any missing path segments along the way. It first collects root paths from
 * the app's external files dirs, leaving out the primary one. It then picks the root the file lies
 * under and walks the remaining relative path through the document tree one segment at a time.
 */
package word.alldocument.edit.utils.storage

import android.content.Context
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.IOException
import word.alldocument.edit.extension.getPreferenceURI

object ExternalSdCardOperation {
    @JvmStatic
    fun getDocumentFile(
        file: File,
        isDirectory: Boolean,
        context: Context
    ): DocumentFile? {
        val externalPaths: MutableList<String> = ArrayList<String>()

        val files = context.getExternalFilesDirs("external")
        for (f in files!!) {
            if (f == null) {
                continue
            }
            // Skips the primary volume, so only secondary volumes such as SD cards become
            // candidate roots.
            if (f == context.getExternalFilesDir("external")) {
                continue
            }

            // Truncate at /Android/data to get the root storage path.
            val index = f.absolutePath.lastIndexOf("/Android/data")
            if (index < 0) {
                Log.w("ExternalSdCardOperation", "Unexpected external file dir: " + f.absolutePath)
                continue
            }
            // For example /storage/sdcard1/Android/data/app/files/external yields the root
            // /storage/sdcard1.
            var path: String? = f.absolutePath.substring(0, index)
            try {
                // Canonicalizing lets the prefix match against the file's canonical path line up;
                // if it fails, the raw prefix is kept.
                path = File(path).canonicalPath
            } catch (ignored: IOException) {
            }
            externalPaths.add(path!!)
        }
        var effectiveRootPath: String? = null
        try {
            for (externalPath in externalPaths.toTypedArray()) {
                // This is a plain string prefix test, so the first root that the path starts with
                // wins.
                if (file.canonicalPath.startsWith(externalPath)) {
                    effectiveRootPath = externalPath
                    break
                }
            }
        } catch (e: IOException) {
        }

        // Not on external sdcard
        if (effectiveRootPath == null) return null
        var relativePath: String? = null
        try {
            val fullPath = file.canonicalPath
            // When the file is the root itself, relativePath stays null and the tree root is
            // returned; the +1 skips the separating slash.
            if (effectiveRootPath != fullPath) {
                relativePath = fullPath.substring(effectiveRootPath.length + 1)
            }
        } catch (e: IOException) {
            return null
        }
        val treeUri = context.getPreferenceURI()
        if (treeUri == null) return null
        if (treeUri.path.isNullOrBlank()) return null

        // start with root of SD card and then parse through document tree.
        var document: DocumentFile? = DocumentFile.fromTreeUri(context, treeUri)
        if (relativePath == null) return document
        val parts = relativePath.split("/").toTypedArray()
        for (i in parts.indices) {
            if (document == null) {
                return null
            }
            var nextDocument: DocumentFile? = document.findFile(parts[i])
            if (nextDocument == null) {
                // Missing intermediate segments always become directories; the last segment
                // becomes a directory only when isDirectory is set, otherwise a file created with
                // the MIME type string image.
                nextDocument = if ((i < parts.size - 1) || isDirectory) {
                    document.createDirectory(parts[i])
                } else {
                    document.createFile("image", parts[i])
                }
            }
            document = nextDocument
        }
        return document
    }
}
