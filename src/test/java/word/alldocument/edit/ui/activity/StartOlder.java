package word.alldocument.edit.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.officedocument.word.docx.document.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    private final File out = new File("target/start-older");
    /** Views of an ad network's packages that the screens show. */
    private final List<String> adViews = new ArrayList<>();

    @Test
    public void splashReachesMainWithItsFourTabs() throws Exception {
        out.mkdirs();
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
        // Frames come as the clock moves (the main screen's banners animate without end).
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // The shared storage volume that the document lists read (Robolectric starts with none), mounted
        // as on a device (an unmounted one takes the splash's "not supported" route).
        ShadowEnvironment.addExternalDir(new File("target/start-older/sdcard").getAbsolutePath());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity activity = null;
        for (int screen = 1; next != null && !(activity instanceof MainActivity) && screen < 6; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, next).setup().get();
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
                // The user confirms, grants all-files access on the settings screen and comes back.
                activity.findViewById(R.id.tv_confirm).performClick();
                Intent settings = shadowOf(activity).getNextStartedActivity();
                shadowOf(activity.getSystemService(android.app.AppOpsManager.class)).setMode(
                        android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Process.myUid(),
                        activity.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
                shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        assertEquals(MainActivity.class, activity.getClass());
        ViewPager2 pager = activity.findViewById(R.id.vp_main);
        assertEquals(4, pager.getAdapter().getItemCount());
        ProxySelector.setDefault(system);
        assertEquals(List.of(), connections);
        assertEquals(List.of(), adViews);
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
