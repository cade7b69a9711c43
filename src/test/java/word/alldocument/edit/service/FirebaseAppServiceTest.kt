/*
 * Feeds FirebaseAppService a messaging-event Intent that carries a notification title and body
 * through handleIntent. It then reads the notification posted under id 1931 from the shadow
 * NotificationManager. The test checks that the title and text are copied over and that the
 * content intent opens OfficeSplashActivity with a bundle whose notify value is fcm_daily.
 */
package word.alldocument.edit.service

import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import word.alldocument.edit.App
import word.alldocument.edit.ui.activity.OfficeSplashActivity

/** A push message, as the messaging service hands it to the older version: its notification opens the app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class FirebaseAppServiceTest {
    @Test
    fun aPushMessageIsShownAsANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(FirebaseAppService::class.java).create().get()
        // handleIntent is the entry point the messaging library calls, and the gcm.notification
        // keys are the extras it reads a notification's fields from.
        service.handleIntent(Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "Sale").putExtra("gcm.notification.body", "Half price today"))
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(1931)
        assertEquals("Sale", shadowOf(notification).contentTitle)
        assertEquals("Half price today", shadowOf(notification).contentText)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OfficeSplashActivity::class.java.name, open.component?.className)
        assertEquals("fcm_daily", open.getBundleExtra("bundle")?.getString("notify"))
    }
}
