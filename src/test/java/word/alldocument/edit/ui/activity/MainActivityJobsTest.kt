/*
 * Drives the main screen, and the activities it starts, under Robolectric on three small files
 * written into the cache folder, and on drive servers started locally for the cloud tests. Most
 * steps act through real clicks or fingerTap and then poll with waitFor, which advances the main
 * looper in 100 ms steps until a condition yields a value, since lists load in the background.
 * RecyclerView.documents lays a list out at 360×720 and reads its adapter's current list. row
 * finds a document's row once every enclosing list is idle. The DAO from DatabaseModule is read
 * directly to check the favourites and trash stored behind the screen.
 */
package word.alldocument.edit.ui.activity

import android.app.AppOpsManager
import android.app.Activity
import com.fendatec.wordoffice.business.cloud.GoogleDriveLoginTest
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.zbn
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import googledriveserver.GoogleDriveServerStandIn
import onedriveserver.OneDriveServerStandIn
import word.alldocument.edit.ui.fragment.CloudFileFragment
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import android.content.pm.ShortcutManager
import android.os.Process
import android.os.storage.StorageManager
import android.widget.TextView
import android.widget.ImageView
import com.fendatec.wordoffice.fingerTap
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.StorageVolumeBuilder
import word.alldocument.edit.di.DatabaseModule
import word.alldocument.edit.model.TrashDocument
import word.alldocument.edit.ui.fragment.StorageFragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RatingBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.time.Duration
import office.file.ui.OpenFileActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import word.alldocument.edit.App
import word.alldocument.edit.extension.listExtPdf
import word.alldocument.edit.extension.listExtWord
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.adapter.DocumentGridAdapter
import word.alldocument.edit.ui.adapter.DocumentListAdapter
import word.alldocument.edit.ui.dialog.ConfirmLoginDialog
import word.alldocument.edit.ui.fragment.CloudLoginFragment
import word.alldocument.edit.ui.fragment.ListItemFragment
import word.alldocument.edit.ui.fragment.RecentFragment
import word.alldocument.edit.ui.fragment.SettingFragment

/** The older main screen's document jobs on files the test wrote: the lists by type, favourites and recent, the sort sheet,
 *  search (SecondaryActivity page 0), a document opened from outside through the splash, the settings' language, rate and exit,
 *  the drawer's cloud accounts,
 *  the file option sheet (shortcut, info, share, delete to the trash, restore from it) and the storage tab's SD card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MainActivityJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    // The app's own folder, which the document lists read beside the media store.
    private val report = File(app.cacheDir, "report.docx").apply { writeText("word") }
    private val paper = File(app.cacheDir, "paper.pdf").apply { writeText("pdf") }
    private val sheet = File(app.cacheDir, "sheet.xlsx").apply { writeText("sheet") }

    /**
     * JUnit makes a new instance for each test method, so these files and this setup are redone
     * before every test, including the mounted external folder under the cache.
     */
    init {
        ShadowChoreographer.setPaused(true) // the main screen's banners animate without end
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").path)
        // FileProvider keeps each authority's roots from its first use in a static map, which outlives this test's folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // With the app op allowed, Environment.isExternalStorageManager reports the app as holding
        // all-files access, so the document lists can read external storage without a permission
        // step.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /**
     * Polls for up to 30 s of wall time. Each round advances the main looper's clock by 100 ms,
     * running whatever falls due, then returns the first non-null value from get. The 20 ms sleep
     * gives work on other threads time to post back. On timeout it fails with "no <what>".
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            get()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $what")
    }

    /**
     * Measures and lays the list out at a fixed 360×720 so its rows exist even before the screen
     * is drawn. It returns the adapter's current list when the adapter is a ListAdapter of
     * MyDocument, and an empty list otherwise, dropping entries whose path is empty. The cast is
     * unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.documents(): List<MyDocument> {
        measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        layout(0, 0, 360, 720)
        return ((adapter as? ListAdapter<MyDocument, *>)?.currentList ?: emptyList()).filter { it.path.isNotEmpty() }
    }

    /**
     * Returns the item view of the row for path. It fails with a NullPointerException when path is
     * not listed or its row falls outside the 720 px layout.
     */
    private fun RecyclerView.row(path: String): View {
        // A finger waits for a changed row's redraw to end: the old row, fading out, lies over the new one; and for the
        // list and the pages holding it to stand still, as a moving list takes a touch to stop it, not as a tap.
        waitFor("the rows' animations end") {
            // Walks from this list up through its parents, so any outer list, including
            // ViewPager2's inner RecyclerView, must also be idle and not animating.
            takeIf { generateSequence<View>(this) { it.parent as? View }.filterIsInstance<RecyclerView>()
                .all { !it.isAnimating && it.scrollState == RecyclerView.SCROLL_STATE_IDLE } }
        }
        documents() // lays the rows out
        // indexOfFirst gives -1 for an absent path, and no view holder exists at -1, so the !!
        // below throws.
        val position = (adapter as ListAdapter<*, *>).currentList.indexOfFirst { (it as MyDocument).path == path }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Compares by bare file name, sorted, so folders and the list's own order do not matter.
     */
    private fun names(list: List<MyDocument>) = list.map { File(it.path).name }.sorted()

    @Test
    fun listsByTypeFavouriteAndRecent() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Finds the ListItemFragment among documentFragment's children whose typeList equals
        // types, and waits until its list holds at least one document, so an empty first load is
        // not taken as the answer.
        fun tab(types: List<String>) = waitFor("tab $types") {
            main.documentFragment.childFragmentManager.fragments.filterIsInstance<ListItemFragment>().firstOrNull { it.typeList == types }
                ?.view?.findViewById<RecyclerView>(R.id.rv_list)?.takeIf { it.documents().isNotEmpty() }
        }
        val all = tab(listOf("all"))
        // The all tab lists every file in the cache folder; the pdf and word tabs filter by
        // listExtPdf and listExtWord, so sheet.xlsx appears in neither of them.
        assertEquals(listOf("paper.pdf", "report.docx", "sheet.xlsx"), names(all.documents()))
        assertEquals(listOf("paper.pdf"), names(tab(listExtPdf).documents()))
        assertEquals(listOf("report.docx"), names(tab(listExtWord).documents()))

        // A tapped star fills at once and keeps the document among the favourites; a second tap empties it and
        // takes the document off again, with nothing thrown on the way. A tap on a row opens it and records it as recent.
        val thrown = mutableListOf<Throwable>()
        // The default handler is swapped so that an exception on any thread while starring is
        // collected instead of ending the run; it is restored before thrown is checked.
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown.add(e) }
        fun star(path: String) = all.row(path).findViewById<ImageView>(R.id.iv_favourite)
        // A star counts as filled when its drawable was created from ic_favourite_fill. waitFor
        // returns once that state equals filled, so both the on and off states can be awaited.
        fun starred(path: String, filled: Boolean) =
            waitFor("star $filled") { (shadowOf(star(path).drawable).createdFromResId == R.drawable.ic_favourite_fill).takeIf { it == filled } }
        fingerTap(star(report.path))
        starred(report.path, true)
        // paper.pdf is starred and then unstarred, so only report.docx should remain among the
        // stored favourites.
        fingerTap(star(paper.path))
        starred(paper.path, true)
        fingerTap(star(paper.path))
        starred(paper.path, false)
        val dao = DatabaseModule.providesMangaDAO(DatabaseModule.providesDatabase(app))
        // A separate DAO on the same database reads the stored favourites, showing that the taps
        // reached storage and not only the icons.
        waitFor("favourites stored") { runBlocking { dao.getFavourite() }.map { it.path }.takeIf { it == listOf(report.path) } }
        Thread.setDefaultUncaughtExceptionHandler(handler)
        assertEquals(emptyList<Throwable>(), thrown)
        // Tapping the row opens the document in OpenFileActivity with its path as the data; this
        // open is what the recent list shows later.
        fingerTap(all.row(paper.path))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(OpenFileActivity::class.java.name, open.component?.className)
        assertEquals(paper.path, open.data?.path)

        // Page 1 of vp_main holds RecentFragment; jumping there without a smooth scroll lets the
        // fragment be created on the next looper pass.
        main.findViewById<ViewPager2>(R.id.vp_main).setCurrentItem(1, false)
        val recent = waitFor("recent tab") { main.supportFragmentManager.fragments.filterIsInstance<RecentFragment>().singleOrNull() }
        val favourites = waitFor("favourite") {
            recent.favoriteFileFragment.view?.findViewById<RecyclerView>(R.id.rv_favour_item)?.takeIf { it.documents().isNotEmpty() }
        }
        assertEquals(listOf("report.docx"), names(favourites.documents()))
        val recentList = waitFor("recent") {
            recent.recentFileFragment.view?.findViewById<RecyclerView>(R.id.rv_recent_item)?.takeIf { it.documents().isNotEmpty() }
        }
        assertEquals(listOf("paper.pdf"), names(recentList.documents()))
    }

    @Test
    fun sortSheetOrdersTheListsAndSwitchesTheirRowsToGridAndBack() {
        // Waits until all three files are listed, so sorting and the view type act on the full
        // list.
        fun allTab(main: MainActivity) = waitFor("all tab") {
            main.documentFragment.childFragmentManager.fragments.filterIsInstance<ListItemFragment>().firstOrNull { it.typeList == listOf("all") }
                ?.view?.findViewById<RecyclerView>(R.id.rv_list)?.takeIf { it.documents().size == 3 }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = allTab(main)
        main.findViewById<View>(R.id.iv_sort).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Descending by name gives sheet, report, paper, since s > r > p.
        sheet.findViewById<RadioButton>(R.id.rb_sort_name).isChecked = true
        sheet.findViewById<RadioButton>(R.id.rb_order_desc).isChecked = true
        sheet.findViewById<View>(R.id.tv_sort_apply).performClick()
        val names = listOf("sheet.xlsx", "report.docx", "paper.pdf")
        waitFor("sorted list") { all.documents().map { File(it.path).name }.takeIf { it == names } }

        // Grid, then List: the lists' rows follow the view type chosen.
        fun choose(viewType: Int) {
            main.findViewById<View>(R.id.iv_sort).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(viewType).performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sort_apply).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        fun name(list: RecyclerView) = list.row(report.path).findViewById<TextView>(R.id.tv_doc_name).text.toString()
        choose(R.id.ln_view_grid)
        // Grid mode puts in DocumentGridAdapter with two columns; list mode keeps a
        // GridLayoutManager but with one column.
        assertTrue(all.adapter is DocumentGridAdapter)
        assertEquals(2, (all.layoutManager as GridLayoutManager).spanCount)
        assertEquals("report.docx", name(all))
        // A new start keeps the grid.
        val grid = allTab(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        assertTrue(grid.adapter is DocumentGridAdapter)
        assertEquals("report.docx", name(grid))
        choose(R.id.ln_view_list)
        assertTrue(all.adapter is DocumentListAdapter)
        assertEquals(1, (all.layoutManager as GridLayoutManager).spanCount)
        assertEquals("report.docx", name(all))
    }

    @Test
    fun searchFindsTheDocumentByNameAndOpensIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.iv_search).performClick()
        val page = shadowOf(main).nextStartedActivity
        val search = Robolectric.buildActivity(SecondaryActivity::class.java, page).setup().get()
        val field = search.findViewById<EditText>(R.id.ed_search)
        val results = search.findViewById<RecyclerView>(R.id.rv_search_item)
        // The query is typed and sent again on every poll round, so a search that ran before the
        // documents were loaded is retried.
        waitFor("results") {
            // The upper-case REP still finds report.docx, so the match ignores case.
            field.setText("REP")
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            results.takeIf { it.isShown && it.documents().isNotEmpty() }
        }
        assertEquals(listOf("report.docx"), names(results.documents()))

        results.row(report.path).performClick()
        val open = shadowOf(search).nextStartedActivity
        assertEquals(OpenFileActivity::class.java.name, open.component?.className)
        assertEquals(report.path, open.data?.path)
        assertEquals("in_app_search", open.getStringExtra("FROM"))
    }

    @Test
    fun aDocumentSharedFromAnotherAppIsCopiedAndOpened() {
        // A .docx goes to OpenFileActivity, while a .hwp is handed to the HWP viewer activity
        // named here by its class name.
        for ((name, viewer) in listOf("shared.docx" to OpenFileActivity::class.java.name, "shared.hwp" to "com.lordedor.office.HwpViewerActivity")) {
            val uri = Uri.parse("content://other.app.files/$name")
            // The shadow ContentResolver serves the content URI from fixed bytes, standing in for
            // another app's provider.
            shadowOf(app.contentResolver).registerInputStream(uri, "bytes of $name".byteInputStream())
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
            val open = waitFor("viewer") { shadowOf(splash).nextStartedActivity }
            assertEquals(viewer, open.component?.className)
            val copy = File(open.data!!.path!!)
            // The splash copies the stream into Downloads under the URI's last segment, and the
            // viewer's data is the path of that copy, not the content URI.
            assertEquals(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name), copy)
            assertArrayEquals("bytes of $name".toByteArray(), copy.readBytes())
        }
    }

    @Test
    fun aSharedDocumentNamedLikeTheUsersOwnInDownloadIsCopiedBesideIt() {
        val download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        // A file with the same name is already in Downloads: the copy gets " (1)" before the
        // extension, and the user's file keeps its own text.
        val mine = File(download, "shared.docx").apply { writeText("mine") }
        val uri = Uri.parse("content://other.app.files/shared.docx")
        shadowOf(app.contentResolver).registerInputStream(uri, "bytes of shared.docx".byteInputStream())
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
        val open = waitFor("viewer") { shadowOf(splash).nextStartedActivity }
        assertEquals(OpenFileActivity::class.java.name, open.component?.className)
        assertEquals("mine", mine.readText())
        val copy = File(open.data!!.path!!)
        assertEquals(File(download, "shared (1).docx"), copy)
        assertArrayEquals("bytes of shared.docx".toByteArray(), copy.readBytes())
    }

    @Test
    fun settingsStoreTheChosenLanguageAndBackLeavesThroughTheExitScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ln_setting_slide).performClick()
        val secondary = Robolectric.buildActivity(SecondaryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val settings = waitFor("settings") { secondary.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().firstOrNull()?.view }
        settings.findViewById<View>(R.id.ln_language).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.rb_ja).isChecked = true
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // The language is written under LANGUAGE in OfficeSubSharedPreferences by the time the
        // confirm click returns, and confirming starts SplashActivity.
        assertEquals("ja", app.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE).getString("LANGUAGE", null))
        assertEquals(SplashActivity::class.java.name, shadowOf(secondary).nextStartedActivity.component?.className)

        // Rate: stars below five lead to the feedback form.
        settings.findViewById<View>(R.id.ln_rate).performClick()
        val rate = ShadowDialog.getLatestDialog()
        rate.findViewById<RatingBar>(R.id.rate_bar).rating = 3f
        rate.findViewById<View>(R.id.tv_not_now).performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_submit_feedback) != null)

        // Back on the main screen: no ad loads, so the exit screen follows at once and the main screen closes.
        main.onBackPressed()
        val exit = waitFor("exit screen") { shadowOf(main).nextStartedActivity }
        assertEquals(ExitActivity::class.java.name, exit.component?.className)
        assertTrue(main.isFinishing)
    }

    /** Drawer -> cloud -> the drive's row: [signIn] answers the drive's sign-in; the account listed opens its files, and
     *  Back from them returns to the list with no second save or sign-in. */
    private fun signInFromTheDrawer(drive: Int, email: String, files: List<String>, signIn: (CloudActivity) -> Unit) {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ln_cloud_slide).performClick()
        // MainActivity starts CloudActivity for a result, so its intent is taken from the
        // for-result queue.
        val cloud = Robolectric.buildActivity(CloudActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val login = waitFor("account screen") { cloud.supportFragmentManager.fragments.filterIsInstance<CloudLoginFragment>().firstOrNull() }
        fun accounts() = waitFor("account screen") { login.view }
        accounts().findViewById<View>(drive).performClick()
        (ShadowDialog.getLatestDialog() as ConfirmLoginDialog).findViewById<View>(drive).performClick()
        signIn(cloud)
        fun row() = waitFor("account listed") {
            val list = accounts().findViewById<RecyclerView>(R.id.rv_cloud_account).takeIf { it.isShown }
            // measure(0, 0) passes UNSPECIFIED specs; a row is returned only when exactly one
            // account is listed.
            list?.run { measure(0, 0); layout(0, 0, 360, 720); getChildAt(0)?.takeIf { childCount == 1 } }
        }
        assertEquals(email, row().findViewById<TextView>(R.id.tv_email).text.toString())

        row().performClick()
        val fileScreen = waitFor("file screen") { cloud.supportFragmentManager.fragments.filterIsInstance<CloudFileFragment>().firstOrNull() }
        // The file screen's view model is polled until its live file list holds exactly the
        // expected names, in order.
        waitFor("the drive's files") { fileScreen.cloudNewViewModel.mListFileLiveData.value?.takeIf { it.map { file -> file.name } == files } }
        // Back: the sign-in's result is not handled again (no second sign-in screen, save or signed-in broadcast).
        fun signedIn() = shadowOf(app).broadcastIntents.count { it.action == CloudLoginFragment.ACTION_CLOUD_LOGIN_EVENT && it.hasExtra("result") }
        // Drains every for-result start made so far, so the null check after Back sees only starts
        // that Back itself caused.
        while (shadowOf(cloud).nextStartedActivityForResult != null) Unit // the sign-in screen that was answered
        // Waits for the account screen's view to be gone, so the row found after Back comes from a
        // rebuilt view.
        waitFor("the account screen left") { login.takeIf { it.view == null } }
        cloud.onBackPressed()
        assertEquals(email, row().findViewById<TextView>(R.id.tv_email).text.toString())
        assertEquals(null, shadowOf(cloud).nextStartedActivityForResult)
        // One signed-in broadcast in all: the one from the sign-in, with none added by Back.
        assertEquals(1, signedIn())
        accounts().findViewById<View>(R.id.iv_back).performClick()
        // iv_back on the account screen finishes CloudActivity.
        assertTrue(cloud.isFinishing)
    }

    /** Google's sign-in answers with the test's account (the host's part: Play services' sign-in screen and its
     *  token service); Drive is the stand-in on this machine. */
    @Test
    @Config(shadows = [GoogleDriveLoginTest.PlayServicesToken::class], instrumentedPackages = ["com.google.android.gms.auth"])
    fun drawerCloudRowSignsInToGoogleDriveAndListsTheAccountAndItsFiles() {
        val drive = GoogleDriveServerStandIn(Files.createTempDirectory("drive").toFile())
        val root = drive.start()
        // driveRootUrl points the manager's Drive calls at the local server. The file is created
        // through a Drive client on the same root before sign-in, so the listing afterwards holds
        // exactly plan.docx.
        GoogleCloudManager.getInstance(app).driveRootUrl = root
        com.google.api.services.drive.Drive.Builder(NetHttpTransport(), GsonFactory(), null).setRootUrl(root).build().files()
            .create(com.google.api.services.drive.model.File().setName("plan.docx"), ByteArrayContent(null, "plan".toByteArray())).execute()
        signInFromTheDrawer(R.id.tv_gg_drive_login, "drive.user@example.com", listOf("plan.docx")) { cloud ->
            // No one is signed in silently, so Google's sign-in screen opens; it answers with the account that the
            // user picks, granted Drive, and keeps it as the signed-in account.
            val signIn = waitFor("sign-in screen") { shadowOf(cloud).peekNextStartedActivityForResult()?.intent }
            // The expiry, Long.MAX_VALUE / 1000 in seconds, is the latest value that still fits
            // when multiplied by 1000 into milliseconds. The scopes grant full Drive and email.
            val account = GoogleSignInAccount.zaa("42", null, "drive.user@example.com", "Drive User", "Drive", "User", null,
                Long.MAX_VALUE / 1000, "42", setOf(Scope(Scopes.DRIVE_FULL), Scope(Scopes.EMAIL)))
            zbn.zbc(cloud).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account)
            // The result reaches CloudActivity as the sign-in screen's answer, carrying the
            // account under googleSignInAccount.
            shadowOf(cloud).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        }
        drive.stop()
    }

    /** OneDrive's sign-in is the MSAL stand-in's local account; Graph is the stand-in drive on this machine. */
    @Test
    fun drawerCloudRowSignsInToOneDriveAndListsTheAccountAndItsEmptyDrive() {
        val drive = OneDriveServerStandIn(Files.createTempDirectory("onedrive").toFile())
        // graphServiceRoot sends the OneDrive manager's Graph calls to the local server backed by
        // a fresh temp folder, so the drive is empty and files is an empty list.
        OneDriveCloudManager.getInstance(app).graphServiceRoot = drive.start()
        // No sign-in screen needs answering here, so the sign-in lambda does nothing.
        signInFromTheDrawer(R.id.tv_onedrive_login, "user@localhost", emptyList()) {}
        drive.stop()
    }

    /**
     * Opens a row's option sheet and idles so the sheet is shown, then taps option in the latest
     * dialog and idles again so its action runs before the caller checks.
     */
    private fun tapOption(list: RecyclerView, path: String, option: Int) {
        list.row(path).findViewById<View>(R.id.iv_option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun optionSheetPinsInformsSharesStarsAndTrashesTheDocumentAndTheTrashRestoresIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val all = waitFor("all tab") {
            main.documentFragment.childFragmentManager.fragments.filterIsInstance<ListItemFragment>().firstOrNull { it.typeList == listOf("all") }
                ?.view?.findViewById<RecyclerView>(R.id.rv_list)?.takeIf { it.documents().isNotEmpty() }
        }

        val dao = DatabaseModule.providesMangaDAO(DatabaseModule.providesDatabase(app))

        // Shortcut: a home-screen shortcut that opens the document through the splash.
        tapOption(all, report.path, R.id.ln_info_shortcut)
        // single() fails unless exactly one shortcut is pinned; Robolectric gives each test a
        // fresh application, so the only pinned shortcut is the one made here.
        val pinned = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts.single()
        assertEquals("report.docx", pinned.shortLabel)
        assertEquals(OfficeSplashActivity::class.java.name, pinned.intent!!.component?.className)
        // The shortcut carries the absolute path as the fileName extra rather than as intent data.
        assertEquals(report.absolutePath, pinned.intent!!.getStringExtra("fileName"))

        // Info: the document's name, size and folder.
        tapOption(all, report.path, R.id.ln_info_info)
        val info = ShadowDialog.getLatestDialog()
        assertEquals("report.docx", info.findViewById<TextView>(R.id.tv_type).text.toString())
        // report.docx holds the 4 bytes of "word", which the dialog shows as "4 byte".
        assertEquals("4 byte", info.findViewById<TextView>(R.id.tv_size).text.toString())
        // tv_path shows the folder that holds the file, which is the cache folder.
        assertEquals(app.cacheDir.path, info.findViewById<TextView>(R.id.tv_path).text.toString())

        // Share: a chooser whose send intent carries the file's bytes.
        tapOption(all, paper.path, R.id.ln_info_share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The send intent is wrapped in the chooser under EXTRA_INTENT. Its stream URI is read
        // back through the ContentResolver and gives the file's text, "pdf".
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("pdf", app.contentResolver.openInputStream(stream)!!.use { it.reader().readText() })

        // Favourite: the document joins the favourites.
        tapOption(all, paper.path, R.id.ln_info_fav)
        // Only paper.pdf is stored, because report.docx was never starred in this test's own
        // database.
        waitFor("favourite") { runBlocking { dao.getFavourite() }.map { it.path }.takeIf { it == listOf(paper.path) } }

        // Delete, confirmed: the document leaves the list for the trash and stays on disk.
        tapOption(all, sheet.path, R.id.ln_info_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm_delete).performClick()
        // The list is polled until sheet.xlsx drops out; after that, the trash table holds its
        // path and the file is still on disk.
        waitFor("the list without the deleted document") { all.takeIf { names(it.documents()) == listOf("paper.pdf", "report.docx") } }
        assertEquals(listOf(sheet.path), runBlocking { dao.getTrashFile() }.map { it.path })
        assertTrue(sheet.exists())

        // The tools tab's trash lists it; restore takes it out of the trash and back into the list.
        main.findViewById<ViewPager2>(R.id.vp_main).setCurrentItem(3, false)
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ln_trash).performClick()
        val trashPage = Robolectric.buildActivity(SecondaryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val trash = trashPage.findViewById<RecyclerView>(R.id.rv_trash)
        @Suppress("UNCHECKED_CAST")
        fun trashed() = (trash.adapter as ListAdapter<TrashDocument, *>).currentList.map { it.path }
        waitFor("trash list") { trashed().takeIf { it.isNotEmpty() } }
        assertEquals(listOf(sheet.path), trashed())
        // The trash list is laid out by hand, as in documents(), so a view holder exists for its
        // first row.
        trash.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        trash.layout(0, 0, 360, 720)
        trash.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_option).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ln_restore).performClick()
        // After the restore, tv_empty shows once the trash list is empty; the trash table is then
        // empty too and the main list gets sheet.xlsx back.
        waitFor("empty trash") { trashPage.findViewById<View>(R.id.tv_empty).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(emptyList<String>(), trashed())
        assertEquals(emptyList<TrashDocument>(), runBlocking { dao.getTrashFile() })
        waitFor("the restored document in the list") { all.takeIf { "sheet.xlsx" in names(it.documents()) } }
        assertEquals(listOf("paper.pdf", "report.docx", "sheet.xlsx"), names(all.documents()))
    }

    @Test
    fun storageTabBackAtTheRootListsTheVolumesAndTheSdCardOpensItsDocument() {
        // Two volumes are registered: a primary, emulated one at Environment's external storage
        // directory, and a removable one over a temp folder that holds card.pdf.
        val internal = Environment.getExternalStorageDirectory()
        val sdCard = Files.createTempDirectory("sdcard1").toFile()
        val card = File(sdCard, "card.pdf").apply { writeText("pdf") }
        val storageManager = shadowOf(app.getSystemService(StorageManager::class.java))
        storageManager.addStorageVolume(StorageVolumeBuilder("primary", internal, "Internal", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsPrimary(true).setIsEmulated(true).build())
        storageManager.addStorageVolume(StorageVolumeBuilder("1234-5678", sdCard, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
            .setIsRemovable(true).build())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tap waits until ln_storage has been laid out, so that its position on screen is
        // known.
        fingerTap(waitFor("the bottom bar drawn") { main.findViewById<View>(R.id.ln_storage).takeIf { it.isLaidOut } })
        // storageTabIndex is the page vp_main must reach after the tap.
        waitFor("the storage tab") { main.findViewById<ViewPager2>(R.id.vp_main).takeIf { it.currentItem == main.storageTabIndex } }
        // The bottom bar shows the label of the tab touched alone.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE),
            listOf(R.id.tv_document, R.id.tv_recent, R.id.tv_storage, R.id.tv_tool).map { main.findViewById<View>(it).visibility })
        val storage = waitFor("storage tab") { main.supportFragmentManager.fragments.filterIsInstance<StorageFragment>().singleOrNull()?.view }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the tab's first listing
        storage.findViewById<View>(R.id.ln_root).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its listing
        // Opening the root goes one level in; Back then returns to the level that lists the
        // volumes, which is the state the rest of the test checks.
        main.onBackPressed()
        val list = storage.findViewById<RecyclerView>(R.id.rv_storage)
        fun rows(): List<View> {
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 360, 720)
            // Only rows that have view holders after a 720 px layout are returned, so a long list
            // can give fewer rows than itemCount.
            return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
        }
        val volumes = waitFor("volumes") { rows().takeIf { it.size == 2 } }
        val sdCardLabel = app.getString(R.string.storage_sd_card)
        // The removable volume's row shows the storage_sd_card string rather than the description
        // it was registered with.
        waitFor("the SD card's label") { volumes[1].findViewById<TextView>(R.id.tv_name).text.toString().takeIf { it == sdCardLabel } }
        volumes[1].performClick()
        // Opening the card lists card.pdf as its single row.
        val document = waitFor("the card's document") { rows().singleOrNull()?.takeIf { it.findViewById<TextView>(R.id.tv_name).text.toString() == "card.pdf" } }
        document.performClick()
        val open = waitFor("viewer") { shadowOf(main).nextStartedActivity }
        assertEquals(OpenFileActivity::class.java.name, open.component?.className)
        assertEquals(card.path, open.data?.path)
    }
}
