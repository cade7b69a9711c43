package com.fendatec.wordoffice.service.workmanager

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.TestWorkManager
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.service.FirebaseAppService
import com.fendatec.wordoffice.service.new_file.NewFileDetectorService
import java.io.File
import java.time.Duration
import com.fendatec.wordoffice.business.splash.SplashNotifyActivity
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications. The reminder workers: each posts its notification while the app is in the background (as WorkManager runs them), and both
 *  its tap and its full-screen intent open the notification's splash with the worker's type. */
@RunWith(RobolectricTestRunner::class)
class NotifyWorkersTest {
    @Test
    fun eachWorkerPostsItsNotification() {
        val app = OfficeApp.context()
        val manager = app.getSystemService(NotificationManager::class.java)
        for ((worker, type) in listOf<Pair<Class<out Worker>, String>>(
            DailyNotifyWorker::class.java to "notify_daily",
            FileNotifyWorker::class.java to "notify_file",
            FunctionNotifyWorker::class.java to "notify_function"
        )) {
            val posted = post(worker)
            for (intent in listOf(posted.contentIntent, posted.fullScreenIntent).map { shadowOf(it).savedIntent }) {
                assertEquals(SplashNotifyActivity::class.java.name, intent.component?.className)
            }
            assertEquals(type, shadowOf(posted.contentIntent).savedIntent.getStringExtra("key_notify_type"))
            manager.cancelAll()
        }
    }

    /** A push message (as Firebase hands its intent to the app's messaging service) posts its notification, which opens
     *  the notification's splash. */
    @Test
    fun pushMessagePostsItsNotification() {
        val service = Robolectric.setupService(FirebaseAppService::class.java)
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.notification.title", "New templates").putExtra("gcm.notification.body", "Open them"))
        val posted = shadowOf(service.getSystemService(NotificationManager::class.java)).getNotification(1931)
        assertEquals("New templates", shadowOf(posted).contentTitle)
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(SplashNotifyActivity::class.java.name, tap.component?.className)
        assertEquals("notify_fcm", tap.getStringExtra("key_notify_type"))
    }

    /** Runs the worker as WorkManager does and gives back the notification it posted. */
    private fun post(worker: Class<out Worker>): Notification {
        val app = OfficeApp.context()
        val params = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(),
            workDataOf("title" to "Daily", "content" to "Open your documents"), emptyList<String>(),
            WorkerParameters.RuntimeExtras(), 0, 0, Executor { it.run() }, null, null, null, null)
        worker.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, params).doWork()
        return shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2000)
    }

    /** A tap goes through the notification's splash: a new file's notification opens the file in the editor, a reminder
     *  opens the main screen. */
    @Test
    fun tapOpensTheNotifiedFileOrTheMainScreen() {
        val app = OfficeApp.context()
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        TestWorkManager.start(app)
        val file = File(Environment.getExternalStorageDirectory(), "new.docx").apply { writeText("x") }
        val newFile = Robolectric.setupService(NewFileDetectorService::class.java).getPostNotification(file)
        for ((notification, screen) in listOf(newFile to DocumentEditorActivity::class.java, post(DailyNotifyWorker::class.java) to MainActivity::class.java)) {
            Robolectric.buildActivity(SplashNotifyActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
            val started = generateSequence { shadowOf(OfficeApp.instance).nextStartedActivity }.last()
            assertEquals(screen.name, started.component?.className)
            if (screen == DocumentEditorActivity::class.java) assertEquals(file.path, started.data?.path)
        }
    }
}
