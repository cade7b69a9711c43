package com.fenvidor.android.common.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.lordedor.office.HwpViewerActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import word.alldocument.edit.App;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class OfficeLauncherActivityTest {

    /** The activities that take the intent. */
    public static List<String> takers(Intent intent) {
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    /**
     * What the launcher sends on for a file that a file manager views under the type (none when
     * null): such a VIEW goes to the launcher when it has a type, and the launcher sends the file on
     * through an alarm.
     */
    public static Intent relaunch(File file, String type) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type);
        assertEquals(type != null, takers(view).contains(OfficeLauncherActivity.class.getName()));
        Robolectric.buildActivity(OfficeLauncherActivity.class, view.setClass(app, OfficeLauncherActivity.class)).setup();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = shadowOf(alarms).getNextScheduledAlarm().operation;
        alarms.cancel(operation);
        return shadowOf(operation).getSavedIntent();
    }

    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), "HWP Document File".getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    @Test
    public void sheetsGoToTheCalcViewerHwpToTheHwpViewerAndAnUnknownTypeNotBackToTheLauncher() throws Exception {
        String calc = CalcViewerActivity.class.getName();
        // sent on, a file reaches its viewer alone, not the launcher again
        assertEquals(List.of(calc), takers(relaunch(file("costs.xlsx"), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")));
        assertEquals(List.of(calc), takers(relaunch(file("costs.xls"), "application/vnd.ms-excel")));
        assertEquals(List.of(calc), takers(relaunch(file("costs.csv"), "text/comma-separated-values")));
        Intent hwp = relaunch(file("report.hwp"), "application/hwp");
        assertEquals("application/hwp", hwp.getType());
        assertEquals(List.of(HwpViewerActivity.class.getName()), takers(hwp));

        // a type that no viewer takes is not offered to the launcher, so its sender tells that no app opens it
        Intent unknown = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file("notes.xyz")), "application/octet-stream");
        assertTrue(takers(unknown).isEmpty());
        // named by the file manager's lists, the launcher sends it on unchanged, and nothing, not the launcher, takes it
        assertTrue(takers(relaunch(file("notes.xyz"), null)).isEmpty());
    }
}
