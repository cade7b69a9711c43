/*
 * Opens the out-of-memory screen with the "fatal" extra set or unset, then checks which buttons
 * show and the result code each button leaves.
 */
package com.fenvidor.android.common.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenvidor.android.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OutOfMemoryActivityTest {
    /**
     * Builds the activity from an intent carrying the flag and drives it through create, start and
     * resume, so its views are ready to read and click.
     */
    private OutOfMemoryActivity start(boolean fatal) {
        Intent intent = new Intent().putExtra("fatal", fatal);
        ActivityController<OutOfMemoryActivity> c = Robolectric.buildActivity(OutOfMemoryActivity.class, intent);
        return c.setup().get();
    }

    @Test
    public void fatalErrorHidesOkAndKillReportsItsCode() {
        OutOfMemoryActivity a = start(true);
        // A fatal error leaves only the kill button; OK is gone from the layout.
        assertEquals(View.GONE, a.findViewById(R.id.err_oom_ok_button).getVisibility());
        assertEquals(a.getString(R.string.msg_not_enough_memory), ((TextView) a.findViewById(R.id.label_oom_err_msg)).getText().toString());
        a.findViewById(R.id.err_oom_kill_button).performClick();
        // The result code is read back from the shadow after the click; the test fixes it at 4113
        // for kill and 4114 for OK.
        assertEquals(4113, Shadows.shadowOf(a).getResultCode());
    }

    @Test
    public void nonFatalErrorOffersOk() {
        OutOfMemoryActivity a = start(false);
        assertEquals(View.VISIBLE, a.findViewById(R.id.err_oom_ok_button).getVisibility());
        a.findViewById(R.id.err_oom_ok_button).performClick();
        assertEquals(4114, Shadows.shadowOf(a).getResultCode());
    }
}
