/*
 * Opens the online-service picker after registering the application with no services. It expects
 * the picker to show a toast saying so and to finish during setup.
 */
package com.fenvidor.android.manager.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SelectOnlineActivityTest {

    @Test
    public void withoutOnlineServicesThePickerSaysSoAndCloses() {
        // the online screen registers its context before it starts the picker
        OnlineServiceFactory.register(RuntimeEnvironment.getApplication(), null);
        // The picker's mode travels as an int extra; with no services the picker is expected to
        // give up while it is being set up, before the test reads anything.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectOnlineActivity.class).putExtra("mode", 3);
        Activity picker = Robolectric.buildActivity(SelectOnlineActivity.class, start).setup().get();

        // ShadowToast keeps the text of the last toast shown, so the message is checked without a
        // real window.
        assertEquals("no online services", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        OnlineServiceFactory.release();
    }
}
