package com.fendatec.wordoffice.business.main.tool

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import com.fendatec.wordoffice.TestWorkManager
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.repository.SharedPrefRepository
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

/** The tools tab: a camera tool asks for the camera first, and with it opens the camera in its mode. */
@RunWith(RobolectricTestRunner::class)
class ToolFragmentPermissionTest {
    @Test
    fun scanAsksForTheCameraThenOpensTheScanner() {
        SharedPrefRepository.prefRepository = null
        ShadowEnvironment.addExternalDir("storage/emulated/0")
        TestWorkManager.start(OfficeApp.context())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        idle()
        main.mainFragment.mBinding!!.bottomBar.lnTool.performClick()
        idle()
        val scan = (main.mainFragment.currentChildFm as ToolFragment).mBinding!!.lnScanFile

        scan.performClick()
        idle()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)

        shadowOf(OfficeApp.getInstance()).grantPermissions(Manifest.permission.CAMERA)
        scan.performClick()
        idle()
        val camera = shadowOf(main).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals("scan_to_pdf", camera.getStringExtra("action_key"))
    }
}
