/*
 * Takes a document list and records three picks from it: the path with the newest lastModified
 * time, the largest file by length, and the newest file whose name contains "download". Each pick
 * sorts the whole list ascending with one of the nested comparators and takes the last element. It
 * then schedules FileNotifyWorker to run every two hours after a one-hour delay, replacing any
 * earlier schedule under the same unique name.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import word.alldocument.edit.extension.getLastModifiedFile
import word.alldocument.edit.extension.setDownloadFile
import word.alldocument.edit.extension.setLastModifiedFile
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.service.workmanager.FileNotifyWorker
import java.io.File
import java.util.Comparator
import java.util.concurrent.TimeUnit

object SaveStateDocumentBlock {

    fun save(documentList: List<MyDocument>, context: Context) {
        val listFileModified: List<MyDocument> =
            documentList.sortedWith(ModifiedTimeComparator())
        if (listFileModified.isNotEmpty()) {
            // The newest path is written only when getLastModifiedFile already returns non-null,
            // and otherwise nothing is stored here.
            if (context.getLastModifiedFile() != null) {
                context.setLastModifiedFile(listFileModified.last().path)
            }
        }

        val listFileLargest: List<MyDocument> = documentList.sortedWith(FileSizeComparator())
        if (listFileLargest.isNotEmpty()) {
            val sheetpref: SharedPreferences =
                context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)

            // apply() writes to disk in the background, so the largest path may not be persisted
            // yet when save returns.
            sheetpref.edit().putString("largeFile", listFileLargest.last().path).apply()
        }

        // list file download
        val listDownload: MutableList<MyDocument> = ArrayList<MyDocument>()
        for (doc in documentList) {
            // Only the lowercased file name is checked, so "My_Download.docx" matches but a file
            // that merely sits inside a Downloads folder does not.
            val fileName = File(doc.path).name.lowercase()
            if (fileName.contains("download")) {
                listDownload.add(doc)
            }
        }

        val listDownloadSort: List<MyDocument> =
            listDownload.sortedWith(DownloadModifiedComparator())

        if (listDownloadSort.isNotEmpty()) {
            context.setDownloadFile(listDownloadSort.last().path)
        }

        try {
            val inputData =
                Data.Builder().putString("from", "notify_by_file").build()
            val request = PeriodicWorkRequest.Builder(
                FileNotifyWorker::class.java,
                2L,
                TimeUnit.HOURS
            )
                .setInputData(inputData)
                .setInitialDelay(
                    1L,
                    TimeUnit.HOURS
                )
                .build()
            // Using REPLACE under the worker's class name means every save call cancels the
            // pending schedule and starts a new one, which restarts the one-hour delay.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                FileNotifyWorker::class.java.name,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    class ModifiedTimeComparator : Comparator<MyDocument> {
        override fun compare(o1: MyDocument, o2: MyDocument): Int {
            return compareValues(
                File(o1.path).lastModified(),
                File(o2.path).lastModified()
            )
        }
    }

    class FileSizeComparator : Comparator<MyDocument> {
        override fun compare(o1: MyDocument, o2: MyDocument): Int {
            return compareValues(
                File(o1.path).length(),
                File(o2.path).length()
            )
        }
    }

    class DownloadModifiedComparator : Comparator<MyDocument> {
        override fun compare(o1: MyDocument, o2: MyDocument): Int {
            // This gives the same ordering as ModifiedTimeComparator. File.lastModified gives 0
            // for a missing file, so such entries sort first and are never the one picked.
            return compareValues(
                File(o1.path).lastModified(),
                File(o2.path).lastModified()
            )
        }
    }
}
