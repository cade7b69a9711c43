/*
 * Fills an ImageViewModel with image file paths from MediaStore in up to two passes. run first
 * queries at most 500 rows ordered by modification date, newest first, and hands the cursor to
 * processData; only if exactly 500 rows come back does it query again with no limit. processData
 * keeps paths of existing files, appends those not already in listBaseImage, and posts the whole
 * accumulated list sorted newest-first by file modification time, so the second pass only adds
 * what the first missed.
 */
package com.fendatec.wordoffice.utility.excutor

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore

import com.fendatec.wordoffice.viewmodel.ImageViewModel

import java.io.File
import java.util.ArrayList

class ImageLoadRunnable(
    val context: Context,
    val contentUri: Uri,
    val model: ImageViewModel,
    ) : Runnable {

    /**
     * Only the file path column is requested; processData looks it up by name and throws if it is
     * absent.
     */
    val projection = arrayOf(
        MediaStore.Images.Media.DATA
    )

    fun processData(
        cursor: Cursor?,
    ) {
        // A null cursor leaves the model unchanged and posts nothing.
        if (cursor == null) {
            return
        }
        val list = ArrayList<String>()
        if (cursor.moveToFirst()) {
            do {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                // Keep only paths that point to an existing regular file.
                val validPath: String? = try {
                    val file = File(path)
                    if (!file.isFile || !file.exists()) null else path
                } catch (e: Exception) {
                    null
                }
                // Skips paths repeated within this cursor.
                if (validPath != null && !list.contains(validPath)) {
                    list.add(validPath)
                }
            } while (cursor.moveToNext())
        }
        cursor.close()

        // listBaseImage persists across calls, so only paths not seen in an earlier pass are
        // appended.
        val newImages = list.filter { !model.listBaseImage.contains(it) }
        model.listBaseImage.addAll(newImages)
        // The order comes from each file's lastModified on disk, not the MediaStore column, so the
        // merged list from both passes is re-sorted as a whole.
        model.listImage.postValue(
            model.listBaseImage.sortedWith(compareByDescending<String> { File(it).lastModified() })
        )
    }


    @Suppress("DEPRECATION")
    fun queryImage(limit: Int?): Cursor? {
        val isAfterQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // The limit goes into the URI only on Q and later, e.g. limit 500 appends a limit=500
        // query parameter; otherwise contentUri is used as is.
        val queryUri = limit?.takeIf { isAfterQ }?.let {
            contentUri.buildUpon().appendQueryParameter("limit", limit.toString()).build()
        } ?: contentUri

        @Suppress("KotlinConstantConditions")
        return if (isAfterQ) {
            val querySql = Bundle().apply {
                putStringArray(
                    ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    arrayOf(
                        MediaStore.Audio.Media.DATE_MODIFIED
                    )
                )

                putInt(
                    ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                )

                putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION,
                    "${MediaStore.Audio.Media.DATA} LIKE '%.png' OR ${MediaStore.Audio.Media.DATA} LIKE '%.jpg'OR ${MediaStore.Audio.Media.DATA} LIKE '%.jpeg'OR ${MediaStore.Audio.Media.DATA} LIKE '%.bmp'"
                )

                if (limit != null) {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                }
            }

            context.contentResolver.query(queryUri, projection, querySql, null)

        } else {
            // Before Q the limit is carried in the sort order string, e.g. DATE_MODIFIED DESC
            // LIMIT 500.
            val sortOrder = if (limit != null) {
                "${MediaStore.Audio.Media.DATE_MODIFIED} DESC LIMIT $limit"
            } else {
                "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"
            }
            context.contentResolver.query( queryUri, projection, "${MediaStore.Audio.Media.DATA} LIKE '%.png' OR ${MediaStore.Audio.Media.DATA} LIKE '%.jpg'OR ${MediaStore.Audio.Media.DATA} LIKE '%.jpeg'OR ${MediaStore.Audio.Media.DATA} LIKE '%.bmp'", null, sortOrder)
        }

    }

    override fun run() {
        // Query the first 500 and process, then query all media and process.
        val limit = 500
        // Query the first 500 images, sorted by `DATE_MODIFIED` in descending order.
        val mediaStoreCursor = queryImage(limit)

        // If the number of images retrieved is equal to `limit`, then consider it
        // as if more data is coming.
        val moreDataComing = (mediaStoreCursor != null && mediaStoreCursor.count == limit)
        // Process the data.
        processData(
            mediaStoreCursor,
        )

        // If more data may be coming, process all data.
        if (moreDataComing) {
            // Query all images and process them.
            processData(
                queryImage(null)
            )
        }
    }
}
