package com.fendatec.wordoffice.service.workmanager

import android.app.NotificationManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.splash.SplashNotifyActivity
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The reminder workers: each posts its notification while the app is in the background (as WorkManager runs them), and both
 *  its tap and its full-screen intent open the notification's splash with the worker's type. */
@RunWith(RobolectricTestRunner::class)
class NotifyWorkersTest {
    @Test
    fun eachWorkerPostsItsNotification() {
        val app = OfficeApp.context()
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        for ((worker, type) in listOf<Pair<Class<out Worker>, String>>(
            DailyNotifyWorker::class.java to "notify_daily",
            FileNotifyWorker::class.java to "notify_file",
            FunctionNotifyWorker::class.java to "notify_function"
        )) {
            val params = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(),
                workDataOf("title" to "Daily", "content" to "Open your documents"), emptyList<String>(),
                WorkerParameters.RuntimeExtras(), 0, 0, Executor { it.run() }, null, null, null, null)
            worker.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, params).doWork()
            val posted = notifications.getNotification(2000)
            for (intent in listOf(posted.contentIntent, posted.fullScreenIntent).map { shadowOf(it).savedIntent }) {
                assertEquals(SplashNotifyActivity::class.java.name, intent.component?.className)
            }
            assertEquals(type, shadowOf(posted.contentIntent).savedIntent.getStringExtra("key_notify_type"))
            manager.cancelAll()
        }
    }
}
