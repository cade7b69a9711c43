/*
 * Drives the save activity under Robolectric: one helper starts it with a save-as request and a
 * storage descriptor, another presses a button on the newest alert dialog, and each test checks
 * what the activity answers. The main looper is drained after each step so that posted work has
 * run before anything is asserted.
 */
package com.sysafen.officemanager.actioncontrol.uicontrol.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.appcompat.app.AlertDialog;

import com.privenex.common.service.PoServiceInterface;
import com.privenex.common.service.PoServiceStorageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The phones' save screen, which the text editor and the save-and-close screen start for a result
 * (request 71): the name that the user confirms comes back as the local path, with the save mode
 * and the storage that the caller handed in, through a parcel as between processes.
 */
@RunWith(RobolectricTestRunner.class)
public class UiFileSaveActivityTest {

    /**
     * Starts the activity resumed, in save-as mode, with a path ending in note.txt and storage of
     * type PoLink, then runs its queued work so its dialog is up.
     */
    private UiFileSaveActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UiFileSaveActivity.class)
                .putExtra("SaveMode", UiFileSaveDialogFragment.SaveMode.SAVE_AS.ordinal())
                .putExtra("Filepath", "/storage/notes/note.txt")
                .putExtra("PoServiceStorageData", new PoServiceInterface.PoServiceStorageData(PoServiceStorageType.PoLink));
        UiFileSaveActivity activity = Robolectric.buildActivity(UiFileSaveActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks a standard button (the positive or negative constant) on the most recently shown
     * dialog, then drains the main looper so the activity's reaction lands.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmedNameGoesBackWithModeAndStorage() {
        UiFileSaveActivity activity = start();
        click(DialogInterface.BUTTON_POSITIVE);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Writes the result intent into a parcel and reads it back, so the extras are checked as a
        // receiver in another process would see them; setDataPosition(0) rewinds the parcel before
        // reading.
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent result = Intent.CREATOR.createFromParcel(parcel);
        // Without this class loader, the bundle cannot rebuild the PoServiceStorageData parcelable
        // when getParcelable is called.
        result.setExtrasClassLoader(getClass().getClassLoader());
        Bundle extras = result.getExtras();
        // The launch path /storage/notes/note.txt should come back with the same file name,
        // /note.txt.
        assertTrue(extras.getString("localPath").endsWith("/note.txt"));
        assertEquals(UiFileSaveDialogFragment.SaveMode.SAVE_AS.ordinal(), extras.getInt("SaveMode"));
        PoServiceInterface.PoServiceStorageData storage = extras.getParcelable("storageData");
        assertEquals(PoServiceStorageType.PoLink, storage.getServiceStorageType());
    }

    @Test
    public void cancelAnswersCancelled() {
        UiFileSaveActivity activity = start();
        click(DialogInterface.BUTTON_NEGATIVE);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
