/*
 * The test walks the chain of started screens. launch builds each activity from the intent the
 * previous screen started, lets the main looper run, and passes the activity to capture. capture
 * sizes the decor view if it was never laid out, draws it into a bitmap and writes the view tree
 * through dump and idName. The shot counter is shared by both launches, so file names keep one
 * running order.
 */
package com.fendatec.wordoffice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

/**
 * The host's part of the app's start: resolves the MAIN/LAUNCHER activity from the manifest,
 * starts it, then starts each activity that a screen starts, as the code starts it, and writes a
 * PNG and a view dump of each screen under target/start/. It launches twice: the first run is a
 * fresh install, the second keeps what the first one saved. Run: mvn -o -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Relative to the working directory the test runs in.
     */
    private final File out = new File("target/start");
    /**
     * Prefixes each file name, so the files sort in the order they were captured.
     */
    private int shot = 0;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        // Gives the emulated environment an external storage path before any screen starts.
        ShadowEnvironment.addExternalDir("storage/emulated/0");
        // on a device the merged manifest's startup provider initialises WorkManager
        TestWorkManager.start(RuntimeEnvironment.getApplication());
        launch("first-run");
        launch("second-run");
    }

    private void launch(String run) throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // Without a launcher entry there is no first screen, so the test fails here with a clear
        // message.
        if (launcher == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Intent next = main;
        // Stops when a screen starts nothing or after eight screens, so screens that keep starting
        // each other can't loop forever.
        for (int screens = 0; next != null && screens < 8; screens++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Twelve seconds of main-looper time lets the screen's posted and delayed work run, so
            // the capture and the next started activity reflect it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            capture(run, activity);
            // Null when the screen started nothing, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private void capture(String run, Activity activity) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A decor view with zero width is given a 320x640 frame, measured exactly and laid out, so
        // drawing has an area.
        int width = root.getWidth() > 0 ? root.getWidth() : 320;
        int height = root.getHeight() > 0 ? root.getHeight() : 640;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        // For example, the third shot, taken in the first launch of MainActivity, is named
        // 03-first-run-MainActivity.
        String name = String.format("%02d-%s-%s", ++shot, run, activity.getClass().getSimpleName());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter dump = new PrintWriter(new File(out, name + ".txt"))) {
            dump(dump, root, "");
        }
        System.out.println("screen " + name);
    }

    private void dump(PrintWriter dump, View view, String indent) {
        // Only set, positive ids get a name; NO_ID and negative ids print nothing.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Visible views get no marker, so only GONE and INVISIBLE appear in the dump.
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        dump.println(indent + view.getClass().getName() + id + shown + " [" + view.getLeft() + "," + view.getTop()
                + " " + view.getWidth() + "x" + view.getHeight() + "]" + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each child is printed two spaces deeper than its parent.
            for (int i = 0; i < group.getChildCount(); i++) dump(dump, group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        // An id such as 0x7f0a0012 has a nonzero top byte and is looked up by name; an id such as
        // 5 has a top byte of 0 and is printed as a number.
        if (view.getId() >>> 24 == 0) return " #" + view.getId(); // generated, not a resource
        try {
            return " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return " #" + view.getId();
        }
    }
}
