/*
 * Signs a scanned page in the editor as an owner of "one_pay". A stroke drawn on the signature pad
 * is confirmed, saved as a single PNG under the app's external signature folder and shown as one
 * sticker on the page. After signing is ended, the pad's list opens the saved signatures, and
 * picking the first row adds a second sticker. The helpers stay local so they can reach the editor
 * and its current page.
 */
package com.fendatec.wordoffice.business.scanner

import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnono.drawingview.DrawingView
import com.dortalor.android.sdk.billing.IKBillingController
import com.fendatec.editor.dialog.GoToPageDialog
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.databinding.FragmentImageBinding
import com.officedocument.word.docx.document.viewer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Signing a scan (a buyer's tool): the signature drawn on the pad is saved as a PNG and placed on the
 *  page; the pad's list puts a saved signature on the page again. */
@RunWith(RobolectricTestRunner::class)
class ScanSignatureTest {
    @Test
    fun drawnSignatureIsSavedPlacedAndPickedAgainFromTheList() {
        val app = RuntimeEnvironment.getApplication()
        val activity = ScanSteps.startScan(Color.WHITE)
        // The editor is taken only once its current page fragment has a binding, which stickers()
        // reads through !!.
        val editor = ScanSteps.toEditor(activity) { it.currentChildImage?.mBinding != null }
        fun stickers() = (editor.currentChildImage!!.mBinding as FragmentImageBinding).viewSignature.childCount
        fun openPad(): GoToPageDialog {
            val before = ShadowDialog.getLatestDialog()
            editor.requireView().findViewById<View>(R.id.btnSign).performClick()
            // The dialog seen before the click is kept, so a pad from an earlier open that is
            // still the latest dialog is not taken for the new one.
            return ScanSteps.waitFor("pad") { (ShadowDialog.getLatestDialog() as? GoToPageDialog)?.takeIf { it !== before && it.isShowing } }
        }
        AdsConstant.queryIAPData()
        IKBillingController.mBillingProcess!!.setOwnedForTest("one_pay")

        val pad = openPad()
        pad.window!!.decorView.apply {
            // The pad's window is measured 480 wide and laid out, so the drawing view has a size
            // and can take touches.
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            layout(0, 0, 480, measuredHeight)
        }
        val view = pad.findViewById<DrawingView>(R.id.drawing_view)
        val t = SystemClock.uptimeMillis()
        // One stroke at y 60: down at x 20, a move to 80, and up at 140, all stamped with the same
        // time.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 80f, MotionEvent.ACTION_UP to 140f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 60f, 0))
        }
        pad.findViewById<View>(R.id.tv_signal_confirm).performClick()
        // singleOrNull only yields when the folder holds exactly one file, so a second saved file
        // would keep the wait going until it fails.
        val png = ScanSteps.waitFor("png") { File(app.getExternalFilesDir(null), "signature").listFiles()?.singleOrNull() }
        assertTrue(png.name.endsWith(".png") && png.length() > 0)
        assertEquals(1, stickers())

        editor.requireView().findViewById<View>(R.id.iv_done).performClick()
        // Waits until isSigning turns false; takeIf returns null for false, and waitFor keeps
        // polling on null.
        ScanSteps.waitFor("signing done") { editor.mViewModel.isSigning.not().takeIf { it } }
        openPad().findViewById<View>(R.id.iv_sign_list).performClick()
        val list = ScanSteps.waitFor("saved signatures") {
            (activity.supportFragmentManager.fragments.lastOrNull() as? HistorySignatureScannerFragment)?.view?.findViewById<RecyclerView>(R.id.rv_signature)
                ?.findViewHolderForAdapterPosition(0)
        }
        list.itemView.findViewById<View>(R.id.iv_item_signature).performClick()
        ScanSteps.waitFor("second signature") { stickers().takeIf { it == 2 } }
    }
}
