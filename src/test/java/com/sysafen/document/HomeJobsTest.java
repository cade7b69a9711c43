package com.sysafen.document;

import static com.fendatec.wordoffice.FingerKt.frames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.officedocument.word.docx.document.viewer.R;
import com.sysafen.OfficeApplication;
import com.sysafen.document.activity.ActNHome;
import com.sysafen.document.activity.ActNLoginLogin;
import com.sysafen.document.activity.ActNLoginMain;
import com.sysafen.document.login.PoLinkGuestLoginOperator;
import com.sysafen.document.setting.ActPOSetting;
import com.sysafen.document.wrapper.ActPOWrapper;
import com.sysafen.filemanager.FmFileDefine;
import com.sysafen.officemanager.EditorsOpenTest;
import com.sysafen.officemanager.docword.WordEditActivity;
import com.sysafen.officemanager.hwp.UxHwpEditorActivity;
import com.sysafen.officemanager.powerpoint.UxSlideShowActivity;
import com.sysafen.sub.PurchaseActivity;
import com.sysafen.sub.dialog.DialogPurchaseDiscount;
import com.sysafen.sub.dialog.DialogRemoveAds;
import com.sysafen.sub.dialog.DialogTrialFree;
import com.sysafen.sub.document.init.ToolsAll;
import com.sysafen.sub.document.ui.FirstActivity;
import com.sysafen.sub.document.ui.RemoveAdsActivity;
import com.sysafen.sub.document.utils.StorageUtils;
import com.sysafen.sub.favorites.FavoriteActivity;
import com.sysafen.sub.recent.RecentActivity;
import com.sysafen.sub.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The second app's home screen as the launcher opens it for an offline guest, and what its navigator, file
 * browser and new-document button open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OfficeApplication.class)
public class HomeJobsTest {

    private ActivityController<ActNHome> homeScreen;
    private ActNHome home;

    /** The editors' opening progress animates until the document loads: frames run only as the test moves the clock. */
    @Before
    public void openHome() {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PoLinkGuestLoginOperator.getInstance().registOfflineGuest(app);
        homeScreen = Robolectric.buildActivity(ActNHome.class).setup();
        home = homeScreen.get();
        idle();
    }

    /** The home leaves as on a device: its card rotation's timer thread stops with it. */
    @After
    public void leaveHome() {
        homeScreen.pause().stop().destroy();
    }

    /**
     * A second passes (frames run as the clock moves: see openHome); the navigator's drawer slides as the
     * screen is drawn (computeScroll), which Robolectric does not do.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).computeScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Taps the view that the code looks up by name in the screen (the navigator's rows among them). */
    private Intent tap(Activity screen, String name) {
        screen.findViewById(ToolsAll.findViewId(screen, name)).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** The names in the file browser's list. */
    private List<String> browserRows() {
        ListView list = home.findViewById(R.id.lvList);
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvFileName);
            if (name != null)
                rows.add(name.getText().toString());
        }
        return rows;
    }

    /** The device storage that the app lists: its root is taken once a process. */
    private static File storage() {
        File root = new File(FmFileDefine.ROOT_FILE_MANAGER_PATH);
        root.mkdirs();
        return root;
    }

    /** Taps the navigator's internal-storage row. */
    private void openInternalStorage() {
        ViewGroup storages = home.findViewById(R.id.llStorage);
        String internal = home.getString(R.string.storage_internal);
        for (int i = 0; i < storages.getChildCount(); i++)
            if (storages.getChildAt(i) instanceof TextView && internal.equals(((TextView) storages.getChildAt(i)).getText().toString()))
                storages.getChildAt(i).performClick();
        idle();
    }

    /** Taps the file browser's row of the file or folder, and returns what the tap started. */
    private Intent tapRow(String name) {
        ListView list = home.findViewById(R.id.lvList);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tvFileName);
            if (row != null && name.equals(row.getText().toString()))
                list.performItemClick(list.getChildAt(i), i, i);
        }
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void theHomeShowsNoLoadingDialogOnceItsListIsLoaded() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    /** The app's start: its first screen, then each screen that the one before starts, until the home. */
    private Activity startFromTheFirstScreen(List<ActivityController<? extends Activity>> screens) throws Exception {
        Activity screen = null;
        Intent next = new Intent(home, FirstActivity.class);
        while (next != null && !(screen instanceof ActNHome)) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screens.add(Robolectric.buildActivity(type, next).setup());
            screen = screens.get(screens.size() - 1).get();
            idle();
            // The launcher starts the next screen once its start-up task (ActLauncherThread) has ended on the AsyncTask
            // pool: each turn lets that thread run, then a second passes, as its posts wait for the screen's next frame.
            for (int turn = 0; (next = shadowOf(screen).getNextStartedActivity()) == null && !(screen instanceof ActNHome) && turn < 500; turn++) {
                Thread.sleep(20);
                idle();
            }
        }
        return screen;
    }

    @Test
    public void exitThenANewStartReachesTheHomeAgain() throws Exception {
        // No editor is open (the editors of the tests before stay registered in this process).
        com.privenex.CommonContext.setEditViewer(null);
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        home = (ActNHome) startFromTheFirstScreen(screens);
        // Exit: back closes the navigator and the home's list, then asks; Yes closes the home, the process stays.
        for (int back = 0; back < 3; back++) {
            home.onBackPressed();
            idle();
        }
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());

        Activity again = startFromTheFirstScreen(screens);
        for (ActivityController<? extends Activity> started : screens)
            started.pause().stop().destroy();
        assertEquals(ActNHome.class, again.getClass());
    }

    @Test
    public void internalStorageListsTheDevice() throws Exception {
        new File(storage(), "Documents").mkdirs();
        new File(storage(), "plan.docx").createNewFile();

        openInternalStorage();

        assertTrue(browserRows().containsAll(List.of("Documents", "plan.docx")));
    }

    @Test
    public void backInTheFileBrowserGoesUpAFolder() throws Exception {
        File documents = new File(storage(), "Documents");
        documents.mkdirs();
        new File(documents, "budget.xlsx").createNewFile();
        openInternalStorage();
        tapRow("Documents");
        assertEquals(List.of("budget.xlsx"), browserRows());

        home.onBackPressed();
        idle();

        assertTrue(browserRows().contains("Documents"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void hwpAndSlideShowFilesOpenFromTheFileBrowser() throws Exception {
        new File(storage(), "memo.hwp").createNewFile();
        new File(storage(), "talk.ppsx").createNewFile();
        openInternalStorage();

        EditorsOpenTest.load(tapRow("memo.hwp"), UxHwpEditorActivity.class);
        EditorsOpenTest.load(tapRow("talk.ppsx"), UxSlideShowActivity.class);
    }

    @Test
    public void removeAdsOffersThePurchaseAndItsDetails() {
        tap(home, "btn_nav_remove_ads");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogRemoveAds);

        dialog.findViewById(ToolsAll.findViewId(home, "txt_view_detail_removeAds")).performClick();

        assertEquals(RemoveAdsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recentAndFavoriteListTheirFiles() throws Exception {
        File file = new File(home.getFilesDir(), "plan.docx");
        file.createNewFile();
        new StorageUtils(home).addRecent(home, file);
        new StorageUtils(home).addBookmark(home, file);

        RecyclerView recent = start(RecentActivity.class, tap(home, "btn_nav_recent")).findViewById(ToolsAll.findViewId(home, "rcv_recent"));
        RecyclerView favorite = start(FavoriteActivity.class, tap(home, "btn_nav_favorite")).findViewById(ToolsAll.findViewId(home, "rcv_favorite"));

        for (RecyclerView list : new RecyclerView[] {recent, favorite}) {
            layout(list);
            assertEquals("plan.docx", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_file_name)).getText().toString());
        }
    }

    /** A finger on the view where the window draws it: the touch goes to whatever lies on top there. */
    private void press(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void theDiscountBannerAndFloatingButtonOfferThePurchaseAndTheButtonCloses() {
        // The user bought the ad removal three days ago: the home opens with the full version's discount banner, whose
        // action slides in from the left once the banner has landed.
        PreferencesUtils.setPurchaseRemoveAds(home, true);
        PreferencesUtils.setTimeBuyRemoveAds(home, System.currentTimeMillis() - Duration.ofDays(3).toMillis());
        homeScreen.pause().stop().destroy();
        openHome();
        // The home opens with its navigator out and closes it after two seconds: the drawer slides a frame at a time.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        frames(drawer, () -> !drawer.isDrawerVisible(Gravity.START));
        ImageView action = home.findViewById(R.id.acton_banner_discount_main);
        for (int wait = 0; wait < 10 && !(action.isShown() && action.getTranslationX() == 0); wait++)
            idle();
        ArrayList<View> words = new ArrayList<>();
        ((View) action.getParent()).findViewsWithText(words, home.getString(R.string.special_discount), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(action.getDrawable() != null && words.get(0).isShown());
        press(action);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The floating button lies clear of the new-document "+": it opens the same, and its close hides it.
        View floating = home.findViewById(R.id.ads_floating_main);
        press(floating);
        assertEquals(PurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        press(home.findViewById(R.id.exit_floating_discount));
        assertEquals(View.GONE, floating.getVisibility());
    }

    @Test
    public void goProOpensThePurchaseScreenWhereABuyStaysUnpaid() {
        home.findViewById(R.id.llIntroduceLevelBanner).performClick();
        PurchaseActivity purchase = start(PurchaseActivity.class, shadowOf(home).getNextStartedActivity());

        tap(purchase, "btn_purchase_year");

        assertFalse(PreferencesUtils.isPurchaseApp(purchase));
    }

    @Test
    public void thePurchaseScreensDiscountPageCloses() {
        // The user bought the ad removal three days ago: the purchase screen opens on its discount page.
        PreferencesUtils.setPurchaseRemoveAds(home, true);
        PreferencesUtils.setTimeBuyRemoveAds(home, System.currentTimeMillis() - Duration.ofDays(3).toMillis());
        home.findViewById(R.id.llIntroduceLevelBanner).performClick();
        PurchaseActivity purchase = start(PurchaseActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, purchase.findViewById(ToolsAll.findViewId(home, "layout_discount")).getVisibility());

        // Its close button offers the discount's trial once more; that offer's close leaves for the launcher.
        tap(purchase, "btn_close_discount_purchase");
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof DialogPurchaseDiscount);
        offer.findViewById(ToolsAll.findViewId(home, "btn_close_pursechase_discount")).performClick();
        idle();

        assertFalse(offer.isShowing());
        assertTrue(purchase.isFinishing());
    }

    @Test
    public void settingsGoProOffersTheTrialWhichStaysUnpaid() {
        ActPOSetting setting = start(ActPOSetting.class, tap(home, "btn_nav_setting"));
        layout(setting.getListView());
        setting.getListView().findViewById(R.id.btn_goPro).performClick();
        Dialog trial = ShadowDialog.getLatestDialog();
        assertTrue(trial instanceof DialogTrialFree);

        trial.findViewById(ToolsAll.findViewId(home, "btn_try_now")).performClick();
        idle();

        assertFalse(PreferencesUtils.isPurchaseApp(setting));
    }

    @Test
    public void newWordDocumentOpensBlankInTheEditor() {
        home.getWindow().getDecorView().findViewWithTag(0).performClick();
        idle();
        ActPOWrapper templates = start(ActPOWrapper.class, shadowOf(home).getNextStartedActivity());
        ViewGroup grid = templates.findViewById(R.id.llTemplateContainer);

        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();

        Intent editor = shadowOf(templates).getNextStartedActivity();
        assertTrue(editor.getBooleanExtra("new_file", false));
        assertFalse(start(WordEditActivity.class, editor).isFinishing());
    }

    /** In Korean, the new slide's template screen offers the template site from its toolbar. */
    @Test
    @Config(qualifiers = "ko-rKR")
    public void aNewSlideInKoreanOpensTheTemplateSiteFromItsToolbar() {
        // The home opens with its navigator out and closes it after two seconds.
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        frames(drawer, () -> !drawer.isDrawerVisible(Gravity.START));
        press(home.findViewById(R.id.fab_expand_menu_button));
        press(home.getWindow().getDecorView().findViewWithTag(2));
        ActPOWrapper templates = start(ActPOWrapper.class, shadowOf(home).getNextStartedActivity());

        press(templates.findViewById(R.id.template));

        assertEquals("http://template-partner.example/", shadowOf(templates).getNextStartedActivity().getDataString());
    }

    @Test
    public void aGuestSeesTheLogInLinkAndARefusedSignInSaysSo() {
        assertEquals(View.VISIBLE, home.findViewById(R.id.tvPleaseLogin).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvName).getVisibility());
        home.findViewById(R.id.tvPleaseLogin).performClick();
        ActNLoginMain main = start(ActNLoginMain.class, shadowOf(home).getNextStartedActivity());
        main.findViewById(R.id.btnLogin).performClick();
        ActNLoginLogin login = start(ActNLoginLogin.class, shadowOf(main).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.etEmail)).setText("user@example.com");
        ((EditText) login.findViewById(R.id.etPw)).setText("secret");
        ShadowToast.reset();
        ShadowDialog.reset();
        login.findViewById(R.id.btnLogin).performClick();
        idle();

        // The e-mail's sign-in lookup went to the server (loading shown) and was refused: the screen says so,
        // stops loading and stays open.
        assertEquals(login.getString(R.string.err_network_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }
}
