/*
 * Builds the home with mounted storage, storage permissions and a guest session, puts a spec with
 * group id 42 on the MessageStatus stack, and registers a listener that records each count the
 * scene reports. It then attaches the scene and idles the main looper. After the refused request
 * the empty panel must be visible, the list gone, and the listener must have heard exactly one
 * count, zero.
 */
package com.sysafen.document.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;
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
import java.util.List;

/**
 * A message group's shared documents over the second app's home: the scene asks the message server
 * for the group's list, the server refuses, and the scene shows that nothing is shared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class FmtMessageGroupInfoShareDocTest {

    private ActivityController<ActNHome> homeScreen;

    /** The home's card schedule would tick on into later tests. */
    @After
    public void closeHome() {
        // The null check skips teardown when the test stopped before building the home.
        if (homeScreen != null) homeScreen.pause().stop().destroy();
    }

    @Test
    public void groupsSharedDocumentsShowEmptyWhenTheServerRefuses() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        ActNHome home = homeScreen.get();

        FmtMessageGroupInfoShareDoc scene = new FmtMessageGroupInfoShareDoc();
        Bundle group = new Bundle();
        group.putLong("KEY_GROUP_ID", 42L);
        // Clearing first drops specs left on the shared stack by earlier tests.
        MessageStatus.getInstance().clearStack();
        MessageStatus.getInstance().addMessageStatus(new FragmentSpec(scene.getStatus(), group));
        List<Integer> counts = new ArrayList<>();
        // Set before commitNow so a count reported while the scene loads is caught; counts::add
        // keeps every value in order, so the assertion below checks both how many calls came and
        // what they carried.
        scene.setFmtMessageGroupInfoShareDocListener(counts::add);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scene, FmtMessageGroupInfoShareDoc.TAG).commitNow();
        // Runs work posted to the main looper, which the view checks below depend on.
        shadowOf(Looper.getMainLooper()).idle();

        View root = scene.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.rlEmpty).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.lvShareList).getVisibility());
        // A list of exactly one 0: a second report, or any nonzero count, fails the check.
        assertEquals(List.of(0), counts);
    }
}
