/*
 * Builds a live home activity under Robolectric with mounted storage, both storage permissions
 * granted and registOfflineGuest called, then sets the signed-in user's id and name. It then
 * pushes a group spec onto the MessageStatus stack and attaches the attendee fragment, idling the
 * main looper before any view is read. The spec is pushed before commitNow, so it is already on
 * the stack when the fragment is created.
 */
package com.sysafen.document.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.officedocument.word.docx.document.viewer.R;
import com.privenex.common.polink.PoLinkUserInfo;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.messaging.FragmentSpec;
import com.sysafen.document.messaging.MessageStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;

/**
 * A message group being created, over the second app's home: its attendee scene lists the owner
 * and the people picked so far, with their count; the invited person who has no account yet gets
 * the button that mails the invitation again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class FmtMessageGroupInfoAttendeeTest {

    private ActivityController<ActNHome> homeScreen;

    /** The home's card schedule would tick on into later tests. */
    @After
    public void closeHome() {
        // Runs the lifecycle back down in order; the null check skips teardown when no home was
        // built.
        if (homeScreen != null) homeScreen.pause().stop().destroy();
    }

    @Test
    public void newGroupListsItsOwnerAndThePickedPeople() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage state and permissions are set before setup, so they are in place when setup
        // drives the home through create, start and resume.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        ActNHome home = homeScreen.get();
        // Set after the home is built, so these are the last values written before the fragment
        // reads them; the first list row is expected to carry this name.
        PoLinkUserInfo.getInstance().getUserData().userId = "7";
        PoLinkUserInfo.getInstance().getUserData().fullName = "Owner";

        FmtMessageGroupInfoAttendee scene = new FmtMessageGroupInfoAttendee();
        Bundle group = new Bundle();
        group.putLong("KEY_GROUP_ID", -1L);
        // The three lists are parallel: index 0 of each describes the same picked person, so their
        // lengths must match.
        group.putStringArrayList("KEY_GROUP_CREATE_USER_ID", new ArrayList<>(java.util.List.of("")));
        group.putStringArrayList("KEY_GROUP_CREATE_USER_NAME", new ArrayList<>(java.util.List.of("Ann")));
        group.putStringArrayList("KEY_GROUP_CREATE_USER_EMAIL", new ArrayList<>(java.util.List.of("ann@example.com")));
        // MessageStatus is reached through getInstance and outlives a single test, so clearing
        // first leaves only this spec on the stack.
        MessageStatus.getInstance().clearStack();
        MessageStatus.getInstance().addMessageStatus(new FragmentSpec(scene.getStatus(), group));
        // commitNow attaches the fragment synchronously, so its view exists on return; idling then
        // runs work it posted to the main looper.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scene, FmtMessageGroupInfoAttendee.TAG).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.ListView list = scene.getView().findViewById(R.id.lvAttendee);
        // Two rows: the owner plus the one person in the bundle.
        assertEquals(2, list.getAdapter().getCount());
        String count = ((TextView) scene.getView().findViewById(R.id.tvAttendeeCount)).getText().toString();
        // The label is the attendee string, a space, then the count, so a count of 2 reads as that
        // string followed by " 2".
        assertEquals(app.getString(R.string.group_info_attendee) + " 2", count);
        // Row 0 is the owner, named by the fullName set above, ahead of the picked person.
        assertEquals("Owner", ((com.sysafen.filemanager.polink.message.UIAttendeeData) list.getAdapter().getItem(0)).getAttendeeName());
    }
}
