/*
 * Starts the online screen from the home screen with no account registered and checks that
 * OnlineActivity is the activity launched. It then expects that screen to stay open with nothing
 * in its content area and no further activity, such as a login, started.
 */
package com.fenvidor.android.manager.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvidor.android.manager.ActivityHelper;
import com.fenvidor.android.manager.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OnlineActivityTest {

    @Test
    public void withoutAnAccountTheOnlineScreenShowsNoListAndAsksNoLogin() {
        // Registers the application with a null second argument, the no-account case this test
        // covers; release at the end clears it for later tests.
        OnlineServiceFactory.register(RuntimeEnvironment.getApplication(), null);
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityHelper.get().startOnline(home, "drive", false);
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(OnlineActivity.class.getName(), start.getComponent().getClassName());

        Activity online = Robolectric.buildActivity(OnlineActivity.class, start).setup().get();

        // No fragment in the content container means no list was added.
        assertNull(online.getFragmentManager().findFragmentById(android.R.id.content));
        assertNull(shadowOf(online).getNextStartedActivity());
        assertFalse(online.isFinishing());
        OnlineServiceFactory.release();
    }
}
