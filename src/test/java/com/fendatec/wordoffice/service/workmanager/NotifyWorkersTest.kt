package com.fendatec.wordoffice.service.workmanager

import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.fendatec.wordoffice.TestWorkManager
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.splash.SplashNotifyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reminder workers: each posts its notification while the app is in the background, and both
 *  its tap and its full-screen intent open the notification's splash with the worker's type. */
@RunWith(RobolectricTestRunner::class)
class NotifyWorkersTest {
    @Test
    fun eachWorkerPostsItsNotification() {
        val app = OfficeApp.context()
        TestWorkManager.start(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        for ((worker, type) in listOf<Pair<Class<out ListenableWorker>, String>>(
            DailyNotifyWorker::class.java to "notify_daily",
            FileNotifyWorker::class.java to "notify_file",
            FunctionNotifyWorker::class.java to "notify_function"
        )) {
            val request = OneTimeWorkRequest.Builder(worker)
                .setInputData(workDataOf("title" to "Daily", "content" to "Open your documents")).build()
            WorkManager.getInstance(app).enqueue(request)
            val end = System.currentTimeMillis() + 10_000
            while (notifications.getNotification(2000) == null && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20)
            }
            val posted = notifications.getNotification(2000)
            for (intent in listOf(posted.contentIntent, posted.fullScreenIntent).map { shadowOf(it).savedIntent }) {
                assertEquals(SplashNotifyActivity::class.java.name, intent.component?.className)
            }
            assertEquals(type, shadowOf(posted.contentIntent).savedIntent.getStringExtra("key_notify_type"))
            manager.cancelAll()
        }
    }
}
