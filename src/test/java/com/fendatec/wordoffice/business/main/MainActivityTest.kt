/*
 * Drives MainActivity under Robolectric through its bottom bar, drawer, back handling, create
 * sheet and storage-access flows, and checks which fragment, dialog or started Intent results.
 * Before each test, openMain resets shared preference state, registers an external directory,
 * starts WorkManager and builds the activity through create, start and resume. The main looper is
 * advanced by hand: idle runs two seconds of queued work, and frames interleaves 16 ms steps with
 * draws. Results are read from ShadowDialog.getLatestDialog and from
 * shadowOf(activity).nextStartedActivity, which records Intents without launching them.
 */
package com.fendatec.wordoffice.business.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.Manifest
import android.app.AppOpsManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import com.fendatec.wordoffice.TestWorkManager
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.dialog.BottomCreateFileDialog
import com.fendatec.wordoffice.business.dialog.BottomGuidelineStoragePms
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.business.main.document.ListItemHomeFragment
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.wordoffice.business.dialog.ExitAppDialog
import com.fendatec.wordoffice.business.dialog.RemoveAdDialog
import com.fendatec.wordoffice.business.main.document.DocumentFragment
import com.fendatec.wordoffice.business.main.recent.FavouriteFragment
import com.fendatec.wordoffice.fingerTap
import com.fendatec.wordoffice.business.main.recent.RecentFragment
import com.fendatec.wordoffice.business.main.storage.StorageFragment
import com.fendatec.wordoffice.business.main.tool.ToolFragment
import com.fendatec.wordoffice.business.splash.ExitActivity
import com.fendatec.wordoffice.repository.SharedPrefRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The main screen: the bottom bar's tabs, the drawer, and back -> exit question -> ExitActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var main: MainActivity
    private lateinit var screen: ActivityController<MainActivity>

    @Before
    fun openMain() {
        // Clears the static repository before the activity is built, so the activity does not
        // reuse a value left by an earlier test in the same JVM.
        SharedPrefRepository.prefRepository = null
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        // on a device the merged manifest's startup provider initialises WorkManager, once a process
        TestWorkManager.start(OfficeApp.context())
        screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = screen.get()
        idle()
    }

    /**
     * Moves the paused main looper's clock forward two seconds and runs every task due within it;
     * work posted further ahead stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /** A second of frames: the drawer's slide advances as the window draws. */
    private fun frames() = repeat(60) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // A draw pass makes DrawerLayout run computeScroll, which advances its settle animation; a
        // 1x1 bitmap is enough to host the canvas.
        main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun bottomBarBringsUpEachTab() {
        val fragment = main.mainFragment
        val bar = fragment.mBinding!!.bottomBar
        // Each pair is a bar item and the fragment class it must bring up; the items are clicked
        // in this order.
        listOf(
            bar.lnRecent to RecentFragment::class.java, bar.lnStorage to StorageFragment::class.java,
            bar.lnTool to ToolFragment::class.java, bar.lnDoc to DocumentFragment::class.java
        ).forEach { (item, tab) ->
            item.performClick()
            idle()
            val shown = fragment.currentChildFm!!
            assertEquals(tab, shown.javaClass)
            // isResumed alone would pass for a fragment whose view is hidden; isShown also
            // requires every ancestor to be visible, and the class name labels a failure.
            assertTrue(tab.simpleName, shown.isResumed && shown.view?.isShown == true)
        }
    }

    @Test
    fun anEmptyFavouritePageSaysSo() {
        fingerTap(main.mainFragment.mBinding!!.bottomBar.lnRecent)
        idle()
        val recent = main.mainFragment.currentChildFm as RecentFragment
        // The assertion below ties this tab to pager page 1, so a tap that lands on another page
        // fails even if an empty view is visible.
        fingerTap(recent.mBinding!!.tabRecent.getTabAt(1)!!.view)
        val empty = recent.childFragmentManager.fragments.filterIsInstance<FavouriteFragment>().first().mBinding!!.layoutEmpty.root as ViewGroup
        // Waits for the empty view, at most 100 tries of two looper seconds plus 20 ms of real
        // time; once it shows, the remaining tries do nothing.
        repeat(100) { if (!empty.isShown) { idle(); Thread.sleep(20) } }
        // The finger's tab is the page on screen, and its empty view says so.
        assertEquals("No files", (empty.getChildAt(0) as TextView).takeIf { it.isShown && recent.mBinding!!.vpRecent.currentItem == 1 }?.text?.toString())
    }

    @Test
    fun theScreenBackFromTheBackgroundWatchesTheAccountOnce() {
        // Two background-to-foreground round trips; if each one registered another observer, the
        // count below would be 3 rather than 1.
        repeat(2) { screen.pause().stop().restart().start().resume(); idle() }
        // LiveData keeps its observers in the private mObservers map, reached by reflection; its
        // size is the number of observers registered.
        val observers = androidx.lifecycle.LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        val account = main.mainFragment.cloudViewModel.activeAccountLiveData
        assertEquals(1, (observers.get(account) as androidx.arch.core.internal.SafeIterableMap<*, *>).size())
    }

    @Test
    fun drawerOpensItsEntriesAndBackClosesIt() {
        val binding = main.mainFragment.mBinding!!
        binding.toolBar.ivMenuDrawer.performClick()
        frames()
        assertTrue(binding.drawerList.isDrawerOpen(GravityCompat.START))
        // While the drawer is open the bottom bar is GONE.
        assertEquals(View.GONE, binding.bottomBar.lnBottomBar.visibility)
        // With the drawer open, back closes the drawer, as the next assertion checks.
        main.onBackPressed()
        frames()
        assertFalse(binding.drawerList.isDrawerOpen(GravityCompat.START))

        binding.toolBar.ivMenuDrawer.performClick()
        frames()
        // The remove-ads entry both closes the drawer and shows RemoveAdDialog.
        binding.mainSlider.lnRemoveAds.performClick()
        frames()
        assertFalse(binding.drawerList.isDrawerOpen(GravityCompat.START))
        assertTrue(ShadowDialog.getLatestDialog() is RemoveAdDialog)
    }

    @Test
    fun backAsksBeforeLeavingToExitActivity() {
        main.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as ExitAppDialog).mBinding!!.tvNo.performClick()
        assertFalse(main.isFinishing)
        // Null means no Intent was recorded, so "No" neither finishes nor navigates.
        assertEquals(null, shadowOf(main).nextStartedActivity)

        main.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog() as ExitAppDialog).mBinding!!.tvYes.performClick()
        // nextStartedActivity removes the Intent it returns, so each call sees only Intents
        // started after the previous call.
        assertEquals(ExitActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)

        // Robolectric does not launch recorded Intents, so ExitActivity is built here to check
        // that it finishes on its own once the looper idles.
        val exit = Robolectric.buildActivity(ExitActivity::class.java).setup().get()
        idle()
        assertTrue(exit.isFinishing)
    }

    @Test
    fun createSheetScansWithTheCamera() {
        // With CAMERA already granted, the scan entry starts CameraActivity directly.
        shadowOf(OfficeApp.getInstance()).grantPermissions(Manifest.permission.CAMERA)
        main.mainFragment.mBinding!!.bottomBar.lottieCreate.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as BottomCreateFileDialog).mBinding!!.lnScan.performClick()
        idle()
        val camera = shadowOf(main).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals("scanner", camera.getStringExtra("action_key"))
    }

    @Test
    fun withoutStorageAccessTheGuidelineAsksForAllFilesAccess() {
        val app = OfficeApp.getInstance()
        // MODE_ERRORED denies the all-files access app op for this app's uid; a fresh activity is
        // built afterwards so it reads the denied state.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED
        )
        val denied = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        (ShadowDialog.getLatestDialog() as BottomGuidelineStoragePms).mBinding!!.btnGoToSet.performClick()
        idle()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(denied).nextStartedActivity.action)
    }

    @Test
    fun withoutStorageAccessTheSampleRowOffersToSetTheAppAsDefaultThenOpensTheSample() {
        val app = OfficeApp.getInstance()
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED
        )
        // The splash hands this on when it asks for no storage access.
        val intent = android.content.Intent(app, MainActivity::class.java).putExtra("should_show_permission", false)
        val home = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The first child of the document fragment's adapter, cast to ListItemHomeFragment, holds
        // the sample row.
        val all = home.mainFragment.docFragment.listFragmentAdapter!!.getChildAt(0) as ListItemHomeFragment
        val sample = all.mBinding!!.itemFileSample.root
        // Polls for up to ten seconds of wall-clock time; the click below runs whether or not the
        // row became visible.
        val end = System.currentTimeMillis() + 10_000
        while (!sample.isShown && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        sample.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as BottomSetAppDefault).dismiss()
        // Dismissing the default-app sheet is enough for the editor Intent to be started.
        idle()
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(DocumentEditorActivity::class.java.name, editor.component!!.className)
        // The Intent's data URI ends in sample.pdf, and its extra records where the open came
        // from.
        assertEquals("sample.pdf", editor.data!!.lastPathSegment)
        assertEquals("in_app_file_sample", editor.getStringExtra("open_document_from"))
    }
}
