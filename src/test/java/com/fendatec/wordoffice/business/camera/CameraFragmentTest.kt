package com.fendatec.wordoffice.business.camera

import android.Manifest
import android.hardware.Camera
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomCreateFileDialog
import com.fendatec.wordoffice.business.main.StartMain
import com.fendatec.wordoffice.business.qr_code.CameraQRCodeFragment
import com.fendatec.wordoffice.business.qr_code.QRCodeResultFragment
import com.fendatec.wordoffice.business.scanner.ScanSteps.waitFor
import com.fendatec.wordoffice.databinding.FragmentCameraBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.engine.CameraEngine
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Proxy
import java.nio.ByteBuffer

/** The main screen's create sheet opens the scanner (CameraActivity in its "scanner" mode). */
@RunWith(RobolectricTestRunner::class)
class CameraFragmentTest {
    private fun openScanner(): CameraActivity {
        // The device: the app holds the camera permission, and the phone has a back camera.
        shadowOf(OfficeApp.getInstance()).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        val main = StartMain.start()
        main.mainFragment.mBinding!!.bottomBar.lottieCreate.performClick()
        StartMain.idle()
        (ShadowDialog.getLatestDialog() as BottomCreateFileDialog).mBinding!!.lnScan.performClick()
        StartMain.idle()
        return Robolectric.buildActivity(CameraActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            .also { StartMain.idle() }
    }

    /** A finger on the view where the screen shows it: the touch goes to whatever lies on top there. */
    private fun press(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        assertTrue("the finger is on the view", view.isPressed)
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun theScannerOpensTheCameraAndCountsItsShots() {
        val camera = openScanner().supportFragmentManager.fragments.filterIsInstance<CameraFragment>().single()
        val views = camera.mBinding as FragmentCameraBinding
        // The camera opened as the screen resumed (a camera that asks for audio would have thrown).
        assertTrue(camera.isResumed)

        // Two pictures as the camera hands them to its listeners (the engine cannot bind a preview here).
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }
            .get(views.cameraView) as CameraEngine.Callback
        repeat(2) {
            press(views.imgTake)
            callbacks.dispatchOnPictureTaken(PictureResult.Stub::class.java.getDeclaredConstructor()
                .apply { isAccessible = true }.newInstance().apply { data = byteArrayOf(1, 2, 3) })
            val saved = waitFor("picture ${it + 1} saved") { camera.savedImgList.takeIf { list -> list.size == it + 1 } }
            assertEquals(it + 1, saved.size)
        }
        assertEquals("2", views.textImageCount.text.toString())
    }

    @Test
    fun theQrTabReadsACodeFromTheCameraFramesAndAnotherAfterBack() {
        val activity = openScanner()
        val camera = activity.supportFragmentManager.fragments.filterIsInstance<CameraFragment>().single()
        (camera.mBinding as FragmentCameraBinding).tlMode.getTabAt(3)!!.select()
        StartMain.idle()
        val qr = activity.supportFragmentManager.fragments.filterIsInstance<CameraQRCodeFragment>().single()
        // A finger on the flash switches it on, and its icon with it (no camera binds here).
        qr.mBinding!!.fragmentCameraQRCodeIcPlash.let { flash ->
            val icons = mutableListOf(shadowOf(flash.drawable).createdFromResId)
            press(flash)
            StartMain.idle()
            icons += shadowOf(flash.drawable).createdFromResId
            assertEquals(listOf(R.drawable.ic_flash_off, R.drawable.ic_flash_on), icons)
        }

        // A frame of the back camera (its luminance plane) that shows a QR code.
        fun read(text: String): QRCodeResultFragment {
            val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
            val luminance = ByteArray(240 * 240) { if (code[it % 240, it / 240]) 0 else -1 }
            fun <T> frame(type: Class<T>, answer: (String) -> Any?): T =
                type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> answer(method.name) })
            val plane = frame(ImageProxy.PlaneProxy::class.java) { if (it == "getBuffer") ByteBuffer.wrap(luminance) else 240 }
            val image = frame(ImageProxy::class.java) { when (it) { "getPlanes" -> arrayOf(plane); "getWidth", "getHeight" -> 240; else -> null } }
            (qr.qrFrameProcessor as ImageAnalysis.Analyzer).analyze(image)
            return waitFor("result screen") { activity.supportFragmentManager.fragments.filterIsInstance<QRCodeResultFragment>().singleOrNull() }
        }
        val result = read("https://example.com/menu")
        assertEquals("https://example.com/menu", result.mBinding!!.txtMain.text.toString())

        // The result's back arrow returns to the scanner, which reads the next code.
        result.mBinding!!.ivBack.performClick()
        waitFor("scanner again") { qr.mBinding?.fragmentCameraQRCodePreviewView?.takeIf { qr.isResumed } }
        assertEquals("second code", read("second code").mBinding!!.txtMain.text.toString())
    }
}
