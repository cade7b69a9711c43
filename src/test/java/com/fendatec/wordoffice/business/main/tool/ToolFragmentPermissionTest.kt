/*
 * Checks the scan tool of the tools tab twice on one main screen. Without the camera permission, a
 * click only asks for it. Once the permission is granted, the same click starts CameraActivity
 * with "scan_to_pdf" as its action_key extra.
 */
package com.fendatec.wordoffice.business.main.tool

import android.Manifest
import android.content.pm.PackageManager
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.business.main.StartMain.tab
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools tab: a camera tool asks for the camera first, and with it opens the camera in its mode. */
@RunWith(RobolectricTestRunner::class)
class ToolFragmentPermissionTest {
    @Test
    fun scanAsksForTheCameraThenOpensTheScanner() {
        val main = StartMain.start()
        val scan = main.tab<ToolFragment>(R.id.ln_tool).mBinding!!.lnScanFile

        scan.performClick()
        StartMain.idle()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Asking for a permission starts the system's request activity, so that intent is taken
        // off the queue here and the next read sees only what the second click starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)

        // Granted on the application's shadow, so the second click finds the permission already
        // held.
        shadowOf(OfficeApp.getInstance()).grantPermissions(Manifest.permission.CAMERA)
        scan.performClick()
        StartMain.idle()
        val camera = shadowOf(main).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals("scan_to_pdf", camera.getStringExtra("action_key"))
    }
}
