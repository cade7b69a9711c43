/*
 * Checks that OfficeApp's instance hands out its application context, and that its background flag
 * follows the activity lifecycle: true before any screen exists, false once one is set up, and
 * true again after it pauses and stops.
 */
package com.fendatec.wordoffice.business;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OfficeAppTest {
    @Test
    public void appIsInBackgroundOnlyWhileNoScreenIsStarted() {
        OfficeApp app = OfficeApp.getInstance();
        assertSame(app.getApplicationContext(), OfficeApp.context());
        assertTrue(app.isAppBackground());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(app.isAppBackground());
        screen.pause().stop();
        assertTrue(app.isAppBackground());
    }
}
