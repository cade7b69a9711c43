/*
 * Starts the detail screen with no extras and clicks its back button, whose id is looked up by
 * resource name through ToolsAll.findViewId; the activity must then be finishing.
 */
package com.sysafen.sub.document.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sysafen.sub.document.init.ToolsAll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailInfoSubActivityTest {

    @Test
    public void backButtonClosesTheScreen() {
        DetailInfoSubActivity a = Robolectric.buildActivity(DetailInfoSubActivity.class).setup().get();
        a.findViewById(ToolsAll.findViewId(a, "btn_back_act_detail_sub")).performClick();
        assertTrue(a.isFinishing());
    }
}
