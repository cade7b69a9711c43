/*
 * Saves three file paths to the settings preferences and schedules a periodic FileNotifyWorker.
 * The three paths are the most recently modified file, the largest file and the newest file whose
 * name contains "download". Each pick sorts the whole list by a filesystem query. An empty list,
 * or no match, writes nothing and leaves any earlier value in place.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.service.workmanager.FileNotifyWorker
import java.io.File
import java.util.concurrent.TimeUnit
import com.fendatec.wordoffice.tracking.CustomTracking

fun MyDocumentViewModel.prepareContentNotify(list: List<MyDocument>, context: Context) {
    // For a missing file, File.lastModified and File.length return 0, so missing files sort last.
    list.sortedByDescending { File(it.path).lastModified() }.firstOrNull()?.apply {
        sharedPrefRepository?.settingPref?.edit()?.putString("lastModFile", path)?.apply()
    }

    list.sortedByDescending { File(it.path).length() }.firstOrNull()?.let {
        sharedPrefRepository?.settingPref?.edit()?.putString("largeFile", it.path)?.apply()
    }

    // The name is lowercased first, so "Download" and "DOWNLOAD" also match.
    val listDownloadFile = list.filter { File(it.path).name.lowercase().contains("download") }
    listDownloadFile.sortedByDescending { File(it.path).lastModified() }.firstOrNull()?.apply {
        sharedPrefRepository?.settingPref?.edit()?.putString("lastDownloadFile", path)?.apply()
    }

    run {
        try {
            val data = workDataOf()
            // Schedule the file notification every 8 hours, first run after 1 hour
            val notifierRequest = PeriodicWorkRequestBuilder<FileNotifyWorker>(8, TimeUnit.HOURS)
                .setInputData(data)
                .setInitialDelay(1, TimeUnit.HOURS)
                .build()
            val workManager = WorkManager.getInstance(context)
            // KEEP ignores this request when work with the same unique name already exists, so the
            // one-hour initial delay applies only to the first enqueue.
            workManager.enqueueUniquePeriodicWork(FileNotifyWorker::class.java.name, ExistingPeriodicWorkPolicy.KEEP, notifierRequest)
            // This is reached only if building and enqueuing did not throw.
            CustomTracking.trackingNotifyEvent("pre_show", "notify_file", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
