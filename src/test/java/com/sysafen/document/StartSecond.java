package com.sysafen.document;

import static com.fendatec.wordoffice.FingerKt.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.preference.Preference;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatec.wordoffice.FingerKt;
import com.officedocument.word.docx.document.viewer.R;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.activity.ActNLoginMain;
import com.sysafen.document.login.activity.ActNDataComNetwork;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.setting.ActPOSettingGeneralDoc;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.officemanager.EditorsOpenTest;
import com.sysafen.officemanager.RibbonPagesTest;
import com.sysafen.officemanager.customtext.UxTextEditorActivity;
import com.sysafen.officemanager.excel.SheetEditActivity;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.document.init.ToolsAll;
import com.zaldavan.common.SaveAndCloseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.util.concurrent.InlineExecutorService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The second office app's start: its front FirstActivity, then each activity that a screen starts, as the code
 * routes (the data-network question is agreed to, the sign-in stand-in goes on without an account),
 * until the home screen ActNHome; a PNG and a view dump of each screen go to target/start-second/.
 * The start opens no connection.
 * Run: mvn -o -q test -Dtest=StartSecond
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = OfficeApplication.class)
public class StartSecond {
    private File out = new File("target/start-second");
    private boolean allowStorage = true;

    @SuppressWarnings("deprecation")
    @Test
    public void launcherReachesTheHomeScreen() throws Exception {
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
        Activity activity = startToTheHome();
        assertEquals(ActNHome.class, activity.getClass());
        // The home's file list (the sub module's reader pager) lists the files that the test made; its scan
        // runs on a thread of its own.
        for (int wait = 0; wait < 10; wait++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        String home = capture(9, activity);
        for (String name : new String[] {"plan.docx", "budget.xlsx", "talk.pptx"}) {
            assertTrue(name, home.contains("tv_item_file_name \"" + name));
        }
        // The navigator's settings row opens the settings screen.
        activity.findViewById(ToolsAll.findViewId(activity, "btn_nav_setting")).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActPOSetting.class.getName(), settings.getComponent().getClassName());
        ActPOSetting setting = Robolectric.buildActivity(ActPOSetting.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        capture(10, setting);
        // Its document row opens the document settings page (ActPOSettingGeneralDocTest stores a change there).
        Preference document = setting.findPreference("keyDoc");
        document.getOnPreferenceClickListener().onPreferenceClick(document);
        assertEquals(ActPOSettingGeneralDoc.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        ProxySelector.setDefault(system);
        assertEquals(List.of(), connections);
    }

    /** A user who refuses storage on the first screen goes on to the launcher and reaches the home. */
    @Test
    public void aRefusedStorageStillReachesTheHome() throws Exception {
        allowStorage = false;
        assertEquals(ActNHome.class, startToTheHome().getClass());
    }

    /**
     * On a tablet (smallest width 600dp and up) the same start reaches the home. A text file opened there from the
     * navigator's device storage shows the close icon at the start of the editor's action bar; a finger on it closes
     * the editor. A workbook opened there loads and closes with one Back.
     */
    @Test
    @Config(qualifiers = "xlarge")
    public void launcherReachesTheHomeScreenOnATablet() throws Exception {
        out = new File("target/start-second/xlarge");
        out.mkdirs();
        Files.writeString(new File(FmFileDefine.ROOT_FILE_MANAGER_PATH, "note.txt").toPath(), "alpha\n");
        Activity home = startToTheHome();
        assertEquals(ActNHome.class, home.getClass());
        // The home opens with its navigator out once its window is laid out, and warns that the test's storage has no
        // free space, which the user confirms. The finger goes on the navigator's device storage row, and the
        // navigator slides back, a frame at a time, off the file list.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        frames(drawer, () -> drawer.isAttachedToWindow() && drawer.isDrawerOpen(Gravity.START));
        FingerKt.fingerTap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        capture(9, home);
        ViewGroup storages = home.findViewById(R.id.llStorage);
        for (int i = 0; i < storages.getChildCount(); i++)
            if (storages.getChildAt(i) instanceof TextView row && home.getString(R.string.storage_internal).equals(row.getText().toString()))
                FingerKt.fingerTap(row);
        frames(drawer, () -> !drawer.isDrawerVisible(Gravity.START));
        ListView list = home.findViewById(R.id.lvList);
        FingerKt.fingerTap(row(list, "note.txt"));
        // The list takes the tap once the row has shown itself pressed.
        frames(drawer, () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(UxTextEditorActivity.class.getName(), opened.getComponent().getClassName());
        UxTextEditorActivity editor = Robolectric.buildActivity(UxTextEditorActivity.class, opened).setup().get();
        // The file is read on the editor's own threads.
        for (int wait = 0; wait < 100 && !editor.getEditCtrl().getText().toString().contains("alpha"); wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        capture(10, editor);
        ImageButton close = editor.findViewById(R.id.actionbar_icon_back);
        int[] at = new int[2], bar = new int[2];
        close.getLocationInWindow(at);
        editor.findViewById(R.id.actionbar_home).getLocationInWindow(bar);
        assertTrue(close.isShown() && close.getWidth() > 0 && close.getDrawable() != null && at[0] == bar[0]);
        FingerKt.fingerTap(close);
        frames(editor.getWindow().getDecorView(), editor::isFinishing);
        // The workbook in the Documents folder opens there too, and once loaded, one Back closes it.
        FingerKt.fingerTap(row(list, "Documents"));
        frames(drawer, () -> row(list, "budget.xlsx") != null);
        FingerKt.fingerTap(row(list, "budget.xlsx"));
        frames(drawer, () -> shadowOf(home).peekNextStartedActivity() != null);
        SheetEditActivity workbook = loaded(shadowOf(home).getNextStartedActivity());
        workbook.onBackPressed();
        frames(workbook.getWindow().getDecorView(), workbook::isFinishing);
    }

    /**
     * On a phone a finger on the workbook's row in the home's list opens it in the sheet editor. Once the engine reports
     * it loaded, a finger on the action bar's icon opens the document navigation, whose PDF export row writes the
     * workbook's PDF, and one Back closes the editor.
     */
    @Test
    public void anOpenedWorkbookClosesWithOneBack() throws Exception {
        SheetEditActivity editor = workbookFromTheHome();
        View window = editor.getWindow().getDecorView();
        capture(10, editor);
        FingerKt.fingerTap(editor.findViewById(R.id.vactionbar_icon));
        DrawerLayout navigation = editor.findViewById(R.id.doc_drawer_layout);
        frames(navigation, () -> navigation.isDrawerOpen(Gravity.START));
        capture(11, editor);
        RecyclerView menu = editor.findViewById(R.id.recycler_view);
        for (int i = 0; i < menu.getChildCount(); i++)
            if (menu.getChildAt(i).findViewById(androidx.core.R.id.title) instanceof TextView title
                    && editor.getString(R.string.string_word_menu_pdf_export).equals(title.getText().toString()))
                FingerKt.fingerTap(menu.getChildAt(i));
        frames(navigation, () -> editor.getSupportFragmentManager().findFragmentByTag("file_save") != null);
        DialogFragment save = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("file_save");
        FingerKt.fingerTap(((androidx.appcompat.app.AlertDialog) save.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "budget.pdf");
        frames(navigation, () -> pdf.isFile() && !navigation.isDrawerVisible(Gravity.START));
        editor.onBackPressed();
        frames(window, editor::isFinishing);
    }

    /**
     * On a phone a workbook whose font size is changed from the ribbon asks on Back whether to save it. Cancel keeps
     * editing; Yes has the engine write the workbook to its own path, and the editor closes.
     */
    @Test
    public void anEditedWorkbookSavesAndClosesOnYes() throws Exception {
        SheetEditActivity editor = workbookFromTheHome();
        File budget = new File(editor.getFilePath());
        budget.setLastModified(1_000_000_000L);
        View window = editor.getWindow().getDecorView();
        // The ribbon's bar opens the ribbon; its view-mode tab switches to editing, and the home tab's font size takes 14.
        touch(window, ((ViewGroup) editor.findViewById(R.id.ribbon_navigation_bar)).getChildAt(0));
        touch(window, RibbonPagesTest.unit(editor, RibbonCommandEvent.VIEWMODE_EDIT_MODE));
        touch(window, RibbonPagesTest.tagged(window, Integer.valueOf(1)::equals));
        touch(window, RibbonPagesTest.unit(editor, RibbonCommandEvent.FONT_SIZE));
        ArrayList<View> sizes = new ArrayList<>();
        frames(window, () -> {
            window.findViewsWithText(sizes, "14", View.FIND_VIEWS_WITH_TEXT);
            return !sizes.isEmpty();
        });
        touch(window, sizes.get(0));
        // The list takes the tap once the row has shown itself pressed.
        frames(window, editor::isDocModified);
        for (int button : new int[] {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            Dialog shown = ShadowDialog.getLatestDialog();
            while (ShadowDialog.getLatestDialog() == shown && !editor.isFinishing()) // the first Back closes the ribbon's page
                editor.onBackPressed();
            android.app.AlertDialog question = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
            touch(question.getWindow().getDecorView(), question.getButton(button));
            assertFalse(question.isShowing() || editor.isFinishing());
        }
        // The save-and-close screen saves, and the editor closes on its answer.
        Intent saving = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(SaveAndCloseActivity.class.getName(), saving.getComponent().getClassName());
        SaveAndCloseActivity save = Robolectric.buildActivity(SaveAndCloseActivity.class, saving).setup().get();
        frames(save.getWindow().getDecorView(), save::isFinishing);
        assertTrue(budget.lastModified() > 1_000_000_000L);
        shadowOf(editor).receiveResult(saving, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        assertTrue(editor.isFinishing());
    }

    /** A finger on the view once it is drawn in the window. */
    private static void touch(View window, View view) {
        frames(window, () -> view.isShown() && view.getWidth() > 0);
        FingerKt.fingerTap(view);
    }

    /** From the start, a finger on the workbook's row in the home's list opens it in the sheet editor. */
    private SheetEditActivity workbookFromTheHome() throws Exception {
        Activity home = startToTheHome();
        // The home's navigator slides out at the start and back in, a frame at a time; the user confirms the storage warning.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        frames(drawer, () -> drawer.isAttachedToWindow() && !drawer.isDrawerVisible(Gravity.START));
        FingerKt.fingerTap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        ArrayList<View> names = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(names, "budget.xlsx", View.FIND_VIEWS_WITH_TEXT);
        for (View name : names)
            if (name.getGlobalVisibleRect(new Rect())) // the all-files page's row, not the sheets page's beside it
                FingerKt.fingerTap(name);
        frames(drawer, () -> shadowOf(home).peekNextStartedActivity() != null);
        return loaded(shadowOf(home).getNextStartedActivity());
    }

    /** The file browser's row that names the file or folder, or null while it shows none. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.tvFileName) instanceof TextView row && name.equals(row.getText().toString()))
                return list.getChildAt(i);
        return null;
    }

    /** The sheet editor that the intent starts, once the engine reports the workbook loaded. */
    private static SheetEditActivity loaded(Intent opened) {
        SheetEditActivity editor = (SheetEditActivity) EditorsOpenTest.load(opened, SheetEditActivity.class);
        assertTrue(editor.m_bLoadComplete);
        return editor;
    }

    /** The start as a new user goes: each screen that the one before starts, until the home. */
    @SuppressWarnings("deprecation")
    private Activity startToTheHome() throws Exception {
        // The launcher's background tasks run at once, as time in the test runs ahead of real threads.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ShadowEnvironment.addExternalDir(new File("target/start-second/sdcard").getAbsolutePath());
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The user has allowed storage, unless asked on the first screen; the test's own files lie there for the home's file list.
        if (allowStorage)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        File documents = new File(Environment.getExternalStorageDirectory(), "Documents");
        documents.mkdirs();
        for (String name : new String[] {"plan.docx", "budget.xlsx", "talk.pptx"}) {
            new FileOutputStream(new File(documents, name)).close();
        }
        Intent next = new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class);
        Activity activity = null;
        Activity launcher = null;
        for (int screen = 1; next != null && next.getComponent() != null && !(activity instanceof ActNHome) && screen < 8; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Intent started = next;
            ActivityController<? extends Activity> shown = Robolectric.buildActivity(type, started).setup();
            activity = shown.get();
            if (activity instanceof ActLauncher || activity instanceof OfficeLauncher) launcher = activity;
            if (activity instanceof FirstActivity && !allowStorage) {
                // The screen asks in the system's permission dialog, which covers it; the user answers no there, and
                // the screen gets the answer and comes back.
                Intent dialog = shadowOf(activity).getNextStartedActivity();
                shown.pause();
                shadowOf(activity).receiveResult(dialog, Activity.RESULT_OK, new Intent(dialog).putExtra(
                        "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED}));
                shown.resume();
            }
            next = waitForNext(activity);
            capture(screen, activity);
            if (next == null && activity instanceof ActNDataComNetwork) {
                // The user agrees to the data network; the launcher gets the answer and goes on.
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                shadowOf(launcher).receiveResult(started, shadowOf(activity).getResultCode(), null);
                next = waitForNext(launcher);
            } else if (next == null && activity instanceof ActNLoginMain) {
                // The sign-in stand-in: the user goes on without an account.
                activity.findViewById(R.id.btnStart).performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
        }
        return activity;
    }

    /** Time runs a second at a time until the screen starts the next one. */
    private Intent waitForNext(Activity activity) {
        Intent next = null;
        for (int second = 0; second < 20 && next == null && !(activity instanceof ActNHome); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(activity).getNextStartedActivity();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // FirstActivity's config listener stays with the Flurry stand-in's singleton from the starts before this one in
        // the test's JVM, so each hears the fetch error and starts the launcher again: the same screen is one.
        while (next != null && next.filterEquals(shadowOf(activity).peekNextStartedActivity()))
            shadowOf(activity).getNextStartedActivity();
        return next;
    }

    private String capture(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 720);
        String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringWriter text = new StringWriter();
        try (PrintWriter dump = new PrintWriter(text)) {
            dump(dump, root, "");
        }
        Files.writeString(new File(out, name + ".txt").toPath(), text.toString());
        return text.toString();
    }

    private void dump(PrintWriter dump, View view, String indent) {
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
