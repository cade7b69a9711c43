/*
 * Opens every tool of the Tools tab from one main screen. Four tools must each put their own
 * fragment on top, and two camera tools must each start CameraActivity with their own action_key.
 * The camera permission is granted before the screen starts, so the camera tools start the camera
 * at once instead of asking for it first.
 */
package com.fendatec.wordoffice.business.main.tool

import android.Manifest
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.convert.ConvertPDFPathFragment
import com.fendatec.wordoffice.business.ftp.FtpFragment
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.business.main.StartMain.tab
import com.fendatec.wordoffice.business.main.StartMain.top
import com.fendatec.wordoffice.business.mergepdf.MergePDFPathFragment
import com.fendatec.wordoffice.business.password.PathPasswordFragment
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Tools tab: each tool opens its screen over the main screen, or the camera in its mode (scan, with
 *  its permission prompt, in ToolFragmentPermissionTest). */
@RunWith(RobolectricTestRunner::class)
class ToolFragmentTest {
    @Test
    fun eachToolOpensItsScreen() {
        shadowOf(OfficeApp.instance).grantPermissions(Manifest.permission.CAMERA)
        val activity = StartMain.start()
        val tools = activity.tab<ToolFragment>(R.id.ln_tool)
        // Each click is followed by idling the main looper, so the fragment transaction or
        // activity start that the click posts has run before the check.
        fun click(id: Int) { tools.requireView().findViewById<android.view.View>(id).performClick(); StartMain.idle() }

        for ((id, screen) in listOf<Pair<Int, Class<*>>>(
            R.id.ln_merge_to_pdf to MergePDFPathFragment::class.java,
            R.id.ln_transfer to FtpFragment::class.java,
            R.id.ln_file_to_pdf to ConvertPDFPathFragment::class.java,
            R.id.ln_set_password to PathPasswordFragment::class.java
        )) {
            click(id)
            assertTrue("$screen", screen.isInstance(activity.top()))
            // Popping the tool's screen brings the tools tab back on top, so the next pair's view
            // can be found and clicked.
            activity.supportFragmentManager.popBackStackImmediate()
        }
        for ((id, mode) in listOf(R.id.ln_ocr_file to "text_recognize", R.id.ln_pic_to_pdf to "open_gallery")) {
            click(id)
            // Each read takes one started intent off the queue, so each pair checks only what its
            // own click started.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(CameraActivity::class.java.name, started.component?.className)
            assertEquals(mode, started.getStringExtra("action_key"))
        }
    }
}
