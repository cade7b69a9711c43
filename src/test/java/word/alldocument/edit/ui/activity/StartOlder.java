package word.alldocument.edit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.fendatec.wordoffice.FingerKt;
import com.google.android.material.tabs.TabLayout;
import com.officedocument.word.docx.document.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.alldocument.edit.App;

/**
 * The older version's start: SplashActivity, then each activity that a screen starts, as the code
 * routes, until MainActivity; a PNG and a view dump of each screen go to target/start-older/. The
 * start opens no connection and shows no ad network view.
 * Run: mvn -o -q test -Dtest=StartOlder
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = App.class)
public class StartOlder {
    private File out = new File("target/start-older");
    /** Views of an ad network's packages that the screens show. */
    private final List<String> adViews = new ArrayList<>();
    private ActivityController<? extends Activity> controller;

    @Test
    public void splashReachesMainWithItsFourTabs() throws Exception {
        // Every connection that the JVM opens asks the default proxy selector first: the start asks none.
        List<URI> connections = Collections.synchronizedList(new ArrayList<>());
        ProxySelector system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                connections.add(uri);
                return List.of(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Activity activity = start(true);
        assertEquals(MainActivity.class, activity.getClass());
        ViewPager2 pager = activity.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getItemCount());
        ProxySelector.setDefault(system);
        assertEquals(List.of(), connections);
        assertEquals(List.of(), adViews);
        // A finger on each kind's tab (Word, Excel, PDF, Text...) shows that kind's list, its name on one line. A tab
        // out of the bar's view is first dragged into it.
        TabLayout kinds = activity.findViewById(R.id.tab_document);
        for (int tab = kinds.getTabCount() - 1; tab >= 0; tab--) {
            View view = kinds.getTabAt(tab).view;
            for (int drag = 0; drag < 5 && (view.getLeft() < kinds.getScrollX() || view.getRight() > kinds.getScrollX() + kinds.getWidth()); drag++)
                FingerKt.fingerDrag(kinds, view.getLeft() < kinds.getScrollX() ? kinds.getWidth() / 2f : -kinds.getWidth() / 2f);
            tapAndWait(view);
            assertEquals(tab, ((ViewPager2) activity.findViewById(R.id.vp_document)).getCurrentItem());
            assertEquals(1, ((TextView) ((ViewGroup) kinds.getTabAt(tab).getCustomView()).getChildAt(0)).getLineCount());
        }
    }

    /** Access refused at the start: the document and storage tabs show the grant words, whose tap asks for all-files
     *  access again; granted there, the files show on both. */
    @Test
    public void accessRefusedAtTheStartIsAskedForFromTheDocumentAndStorageTabs() throws Exception {
        Files.writeString(new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.docx").toPath(), "word");
        MainActivity main = (MainActivity) start(false);
        Files.writeString(new File(android.os.Environment.getExternalStorageDirectory(), "card.pdf").toPath(), "pdf");
        for (int tab : new int[]{R.id.ln_doc, R.id.ln_storage}) {
            tapAndWait(main.findViewById(tab));
            TextView grant = (tab == R.id.ln_doc ? main.documentFragment : main.storageFragment).requireView().findViewById(R.id.tv_grant_pms);
            assertTrue(grant.isShown());
            assertEquals(main.getString(R.string.allow), grant.getText().toString());
            FingerKt.fingerTap(grant);
            Intent ask = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
            assertEquals("package:" + main.getPackageName(), ask.getDataString());
        }
        // The user grants it on the settings screen and comes back.
        setAllFilesAccess(main, true);
        controller.pause().stop().restart().start().resume();
        waitToShow(main.storageFragment.requireView(), "card.pdf");
        tapAndWait(main.findViewById(R.id.ln_doc));
        waitToShow(main.documentFragment.requireView(), "report.docx");
    }

    private void tapAndWait(View view) {
        FingerKt.fingerTap(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void waitToShow(View page, String text) {
        for (int second = 0; second < 30 && !shows(page, text); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(text, shows(page, text));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text);
    }

    private void setAllFilesAccess(Context context, boolean granted) {
        shadowOf(context.getSystemService(android.app.AppOpsManager.class)).setMode(
                android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(), context.getPackageName(),
                granted ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    private Activity start(boolean grant) throws Exception {
        out = grant ? out : new File(out, "refused");
        out.mkdirs();
        // Frames come as the clock moves (the main screen's banners animate without end).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The shared storage volume that the document lists read (Robolectric starts with none), mounted
        // as on a device (an unmounted one takes the splash's "not supported" route).
        ShadowEnvironment.addExternalDir(new File("target/start-older/sdcard").getAbsolutePath());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        if (!grant) {
            setAllFilesAccess(RuntimeEnvironment.getApplication(), false);
        }
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity activity = null;
        for (int screen = 1; next != null && !(activity instanceof MainActivity) && screen < 6; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            controller = Robolectric.buildActivity(type, next).setup();
            activity = controller.get();
            // Time runs a second at a time until the screen starts the next one (the splash waits
            // up to 16 s for its ad), then its view is taken.
            next = null;
            for (int second = 0; second < 20 && next == null && !(activity instanceof MainActivity); second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(activity).getNextStartedActivity();
            }
            shadowOf(Looper.getMainLooper()).idle();
            capture(screen, activity);
            if (next == null && activity instanceof PermissionActivity) {
                // The user confirms, grants (or refuses) all-files access on the settings screen and comes back.
                activity.findViewById(R.id.tv_confirm).performClick();
                Intent settings = shadowOf(activity).getNextStartedActivity();
                setAllFilesAccess(activity, grant);
                shadowOf(activity).receiveResult(settings, grant ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the main screen's first frames
        return activity;
    }

    private void capture(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 360, 720);
        }
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter dump = new PrintWriter(new File(out, name + ".txt"))) {
            dump(dump, root, "");
        }
    }

    private void dump(PrintWriter dump, View view, String indent) {
        if (view.isShown() && view.getClass().getName().matches("com\\.(google\\.android\\.gms\\.ads|facebook\\.ads|ironsource|applovin)\\..*")) {
            adViews.add(view.getClass().getName());
        }
        String id = view.getId() > 0 && (view.getId() >>> 24) != 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        dump.println(indent + view.getClass().getSimpleName() + " " + id + (view.isShown() ? "" : " (hidden)")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(dump, ((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
