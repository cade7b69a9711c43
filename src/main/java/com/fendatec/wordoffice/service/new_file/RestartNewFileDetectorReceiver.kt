/*
 * Reacts to a broadcast by putting one run of NewFileDetectorWorker in the WorkManager queue.
 */
package com.fendatec.wordoffice.service.new_file

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Told when NewFileDetectorService is destroyed: NewFileDetectorWorker starts it again.
 */
class RestartNewFileDetectorReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The intent is not read, so each delivery queues a new one-time request, whatever the
        // broadcast carried.
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(NewFileDetectorWorker::class.java))
    }
}
