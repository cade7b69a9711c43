/*
 * Resolves a content or file Uri to a filesystem path. getRealPath branches on the document
 * provider authority or the Uri scheme. For media-backed cases it calls getDataColumn, which
 * queries the content resolver for the DATA column of the first matching row. A null result means
 * no path was found.
 */
package word.alldocument.edit.utils.storage

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.IOException

object RealPathUtil {
    @JvmStatic
    fun getDataColumn(
        context: Context, uri: Uri?,
        selection: String?, selectionArgs: Array<String>?
    ): String? {
        var cursor: android.database.Cursor? = null
        val columns = arrayOf(MediaStore.MediaColumns.DATA)
        try {
            // Any exception here, including one from the null assertion on uri, is printed and
            // turned into null, and the cursor is closed in every case.
            cursor = context.contentResolver.query(
                uri!!, columns,
                selection, selectionArgs, null
            )
            if (cursor?.moveToFirst() == true) {
                val index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                return cursor.getString(index)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        return null
    }

    @JvmStatic
    @Throws(IOException::class)
    fun getRealPath(context: Context, uri: Uri): String? {

        var selection: String?
        var selectionArgs: Array<String>?
        var contentUri: Uri? = null

        // Check if we have media store Uri that we can handle:-
        // MediaProvider, ExternalStorageProvider, DownloadProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                // Ids look like volume:relative path, so primary:Documents/a.docx becomes the
                // external storage directory plus /Documents/a.docx; other volumes fall through to
                // the final null.
                val type = split[0]
                if ("primary".equals(type, ignoreCase = true))
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                // A raw: id holds an absolute path after the four-character prefix, while an msf:
                // id holds a MediaStore Files row id.
                if (id.startsWith("raw:")) return id.substring(4)
                if (id.startsWith("msf:")) return getDataColumn(
                    context, MediaStore.Files.getContentUri("external"),
                    "_id=?", arrayOf(id.substring(4))
                )
                // Fall back to the digits of the id, or 0 when there are none
                val longId = id.toLongOrNull()
                    ?: StringBuilder().apply { for (c in id) if (c.isDigit()) append(c) }
                        .toString().toLongOrNull()
                    ?: 0L
                val downloadUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"),
                    longId
                )

                return getDataColumn(context, downloadUri, null, null)
            } else if ("com.android.providers.media.documents" == uri.authority) {
                val id = DocumentsContract.getDocumentId(uri)
                val split = id.split(":".toRegex()).toTypedArray()
                // Only image, video and audio set contentUri; any other type leaves it null, so
                // the query fails inside getDataColumn and null is returned.
                when (split[0]) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                selection = "_id=?"
                selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } // MediaStore (and general)
        else if ("content".equals(uri.scheme, ignoreCase = true)) {
            // For this Photos authority the last path segment is returned directly instead of
            // querying.
            return if ("com.google.android.apps.photos.content" == uri.authority)
                uri.lastPathSegment
            else
                getDataColumn(context, uri, null, null)
        } // File
        else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        return null
    }
}
