/*
 * Shows the exit dialog over a plain activity with no exit ad loaded and checks that the native ad
 * view and its container are both hidden. It then clicks No and expects the dialog to close while
 * the activity keeps running.
 */
package com.sysafen.sub.document.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.officedocument.word.docx.document.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The exit question: with no exit ad loaded none shows, and No keeps the app open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogExitAppTest {

    @Test
    public void noClosesTheQuestionAndKeepsTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogExitApp dialog = new DialogExitApp(activity);
        dialog.show();
        // GONE, not INVISIBLE: the ad views take no space in the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.native_ads_dialog_exit).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.native_ad_container).getVisibility());

        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
