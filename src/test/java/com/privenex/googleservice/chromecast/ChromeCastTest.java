/*
 * Exercises casting with no cast session: the remote-control screen, the cast notification's
 * service and its stop broadcast receiver. Both tests use the same PoChromeCastData from
 * castData(). The home screen built in the first test is kept in a field so the @After method
 * tears it down even when an assertion fails.
 */
package com.privenex.googleservice.chromecast;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.privenex.googleservice.chromecast.uicontroller.ChromeCastActivity;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.zaldavan.googleservice.chromecast.notification.DocCastIntentReceiver;
import com.zaldavan.googleservice.chromecast.notification.DocCastNotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Casting a document to a TV, with no cast device on the network (the cast library's stand-in
 * finds none): the remote control closes at once, the cast notification's service stops itself
 * without a notification, and the notification's stop button ends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class ChromeCastTest {

    /**
     * Set only by the test that builds the home screen; it stays null in the other test.
     */
    private ActivityController<ActNHome> homeScreen;

    @After
    public void closeHome() {
        // The null check covers the test that never opens the home. Pause, stop and destroy run in
        // the platform's lifecycle order.
        if (homeScreen != null) homeScreen.pause().stop().destroy();
    }

    private static PoChromeCastData castData() {
        PoChromeCastData data = new PoChromeCastData();
        data.fileId = "file-1";
        data.fileName = "/Documents/plan.docx";
        data.doctype = 1;
        return data;
    }

    @Test
    public void remoteControlClosesWithoutACastSession() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is mounted, both permissions are granted and an offline guest is registered
        // before the home screen is built beneath the cast screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();

        // putExtra compiles only because PoChromeCastData is Parcelable or Serializable.
        Intent intent = new Intent(app, ChromeCastActivity.class).putExtra("castdata", castData());
        ActivityController<ChromeCastActivity> cast = Robolectric.buildActivity(ChromeCastActivity.class, intent).setup();
        // Running the queued main-looper work lets a finish posted after setup take effect before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cast.get().isFinishing());
        // The cast screen is not held in the field, so it is destroyed here.
        cast.pause().stop().destroy();
    }

    @Test
    public void notificationServiceStopsAndTheStopButtonEndsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Intent show = new Intent("com.zaldavan.googleservice.chromecast.action.ACTION_CHANGEDOC").putExtra("castdata", castData());
        // Creates the service and then delivers a start with flags 0 and start id 1, as the system
        // would.
        ServiceController<DocCastNotificationService> service = Robolectric.buildService(DocCastNotificationService.class, show).create().startCommand(0, 1);
        // True once the service has called stopSelf during that start.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // No notification was posted, not even one that was later cancelled.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Ends the service's lifecycle before the receiver is tried.
        service.destroy();

        // The receiver is called directly with the stop action; the null check shows it starts no
        // service in response.
        new DocCastIntentReceiver().onReceive(app, new Intent("com.zaldavan.googleservice.chromecast.action.ACTION_STOP"));
        assertNull(shadowOf(app).getNextStartedService());
    }
}
