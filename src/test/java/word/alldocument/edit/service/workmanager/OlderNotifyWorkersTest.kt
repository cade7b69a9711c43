/*
 * Runs DailyNotifyWorker, FunctionNotifyWorker and KeepUserNotifyWorker directly through
 * reflection, with no WorkManager scheduling. For each worker it checks that doWork returns
 * success and that the notification posted under that worker's id has a content intent opening
 * MainActivity or OfficeSplashActivity.
 */
package word.alldocument.edit.service.workmanager

import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.util.UUID
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import word.alldocument.edit.App
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OfficeSplashActivity

/** The older version's reminders, as the splash and the main screen enqueue them: each run posts its notification, which opens the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OlderNotifyWorkersTest {
    @Test
    fun eachWorkerPostsANotificationThatOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(NotificationManager::class.java)
        // FunctionNotifyWorker and KeepUserNotifyWorker post under the same id, 1999, so all
        // notifications are cancelled after each worker; otherwise one worker's notification could
        // be read as the other's.
        for ((worker, id) in listOf<Pair<Class<out Worker>, Int>>(
            DailyNotifyWorker::class.java to 1997, FunctionNotifyWorker::class.java to 1999, KeepUserNotifyWorker::class.java to 1999
        )) {
            // WorkerParameters is built through its only constructor by reflection, with a direct
            // executor that runs posted work on the calling thread.
            val params = WorkerParameters::class.java.constructors.single().newInstance(UUID.randomUUID(),
                workDataOf("from" to "test"), emptyList<String>(),
                WorkerParameters.RuntimeExtras(), 0, 0, Executor { it.run() }, null, null, null, null)
            val result = worker.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, params).doWork()
            // The worker's simple name is the assertion message, so a failure shows which of the
            // three workers it came from.
            assertEquals(worker.simpleName, ListenableWorker.Result.success(), result)
            val target = shadowOf(shadowOf(manager).getNotification(id).contentIntent).savedIntent.component?.className
            assertTrue(target, target in setOf(MainActivity::class.java.name, OfficeSplashActivity::class.java.name))
            manager.cancelAll()
        }
    }
}
