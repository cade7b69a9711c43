/*
 * Saves a few document paths to shared preferences, then schedules the recurring file
 * notification. Three picks come from the given list. The first is the head of the list in
 * modification-time order and the second the head in size order. The third is the head by
 * modification time among files whose name contains "download". Each is stored only when the list
 * yields one and the repository exists. Afterwards a unique periodic WorkManager job runs
 * FileNotifyWorker every 8 hours, starting after 1 hour, and an analytics event is logged.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.core.common.DebugLog
import app.core.common.FileItem
import app.core.common.NotifyScheduler
import com.google.firebase.analytics.FirebaseAnalytics
import word.alldocument.edit.service.workmanager.FileNotifyWorker
import java.io.File
import java.util.concurrent.TimeUnit

suspend fun prepareContentNotify(documents: List<FileItem>, context: Context, model: MyDocumentViewModel) {
    documents.sortedWith(LastModifiedComparator())
        .firstOrNull()?.let { fileItem ->
            model.sharedPrefRepository?.saveRecentFile(fileItem.path)
        }

    documents.sortedWith(SizeComparator()).firstOrNull()?.let {
        model.sharedPrefRepository?.apply {
            sharedPreferences?.edit()?.putString("largeFile", it.path)?.apply()
        }
    }

    // Only the last path segment is checked, case-insensitively, so "MyDownload.pdf" matches but a
    // file inside a Download folder does not.
    documents.filter {
        File(it.path).name.lowercase().contains("download")
    }.sortedWith(LastModifiedComparator2())
        .firstOrNull()?.let {
            model.sharedPrefRepository?.saveDownloadFile(it.path)
        }
    if (NotifyScheduler.instance == null) {
        NotifyScheduler.instance = NotifyScheduler()
    }
    if (NotifyScheduler.instance != null) {
        // Schedule the periodic file notification and log the pre-show event
        try {
            val data = Data.Builder()
                .build()
            val work = PeriodicWorkRequest.Builder(
                FileNotifyWorker::class.java,
                8,
                TimeUnit.HOURS
            )
                .setInputData(data)
                .setInitialDelay(1, TimeUnit.HOURS)
                .build()
            // REPLACE under the worker's class name cancels any earlier schedule, so each call
            // restarts the 1-hour initial delay.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                FileNotifyWorker::class.java.name,
                ExistingPeriodicWorkPolicy.REPLACE,
                work
            )
            FirebaseAnalytics.getInstance(context)?.logEvent("notify", Bundle().apply {
                putString("action_name", "pre_show")
                putString("noti_type","notify_file")
            })
            DebugLog.v("notify_event pre_show notify_file null")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
