/*
 * Handles two click actions, chosen by classId: 0 submits the feedback form, and any other value
 * clears the signature pad. For 0, the checked RadioGroup button decides which reason text goes to
 * MyUtils.feedback and which code is logged as an ev_feedback analytics event. The dialog is then
 * dismissed and a WAS_RATE timestamp is stored. Otherwise the DrawingView is wiped after an undo
 * snapshot is pushed, and the nearby controls are reset to their empty-pad state: the hint is
 * shown, the colour row is hidden, and confirm is greyed and disabled.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.dalnono.drawingview.DrawingAction
import com.dalnono.drawingview.DrawingView

import java.util.Calendar

import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.utils.MyUtils

class FeedbackDialogLambda0(
    val dialog: Dialog,
    val context: Context,
    val classId: Int
) : View.OnClickListener {
    /**
     * Each instance does only one of the two actions, and that action is fixed by classId when the
     * instance is built.
     */
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // This is -1 when no option is checked. In that case none of the branches below
                // match, but the dialog is still dismissed and WAS_RATE is still written.
                val currentButtonId = dialog.findViewById<RadioGroup>(R.id.rg_feedback)
                    .getCheckedRadioButtonId()
                // Every branch follows the same pattern: it sends the localized reason text, then
                // logs an event whose feedback param is a fixed code, here crash_slow.
                if (currentButtonId == dialog.findViewById<AppCompatRadioButton>(R.id.rb_1).getId()) {
                    MyUtils.feedback(
                        context, context.getString(R.string.app_crashed_amp_slow_processing)
                    )
                    // Analytics errors are caught and only printed, so a failed log never stops
                    // the dismiss and the timestamp write that follow.
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("feedback", "crash_slow")
                        firebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (currentButtonId == dialog.findViewById<AppCompatRadioButton>(R.id.rb_2).getId()) {
                    MyUtils.feedback(
                        context, context.getString(
                            R.string.too_much_advertisement_i_can_t_do_anything
                        )
                    )
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("feedback", "many_ad")
                        firebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (currentButtonId == dialog.findViewById<AppCompatRadioButton>(R.id.rb_3).getId()) {
                    MyUtils.feedback(context, context.getString(R.string.i_can_t_find_my_files))
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("feedback", "cant_find_file")
                        firebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (currentButtonId == dialog.findViewById<AppCompatRadioButton>(R.id.rb_4).getId()) {
                    MyUtils.feedback(
                        context, context.getString(R.string.unable_to_open_or_save_files)
                    )
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("feedback", "cant_open_save_file")
                        firebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (currentButtonId == dialog.findViewById<AppCompatRadioButton>(R.id.rb_5).getId()) {
                    MyUtils.feedback(context, context.getString(R.string.too_hard_to_use))
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("feedback", "hard_to_use")
                        firebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (currentButtonId == dialog.findViewById<AppCompatRadioButton>(R.id.rb_6).getId()) {
                    MyUtils.feedback(context, "")
                    try {
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                        val bundle = Bundle()
                        bundle.putString("feedback", "other")
                        firebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                dialog.dismiss()
                // WAS_RATE gets the current time in epoch milliseconds, whichever option was
                // picked.
                val sharedPreferences =
                    context.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putLong(
                    "WAS_RATE",
                    Calendar.getInstance().getTimeInMillis()
                )
                // commit writes synchronously on the calling thread, and its boolean result is
                // ignored.
                editor.commit()
            }

            else -> {
                // Any classId other than 0 comes here and resets the signature pad.
                val drawingView: DrawingView = dialog.findViewById<DrawingView>(R.id.drawing_view)
                // mCleared stops duplicate undo snapshots: a second tap on a pad that is already
                // empty skips straight to the UI reset below.
                if (!drawingView.mCleared) {
                    // The area covers the whole bitmap, so undo restores every pixel; for example,
                    // a 600x300 pad gives Rect(0, 0, 600, 300).
                    val clearedBitmapArea =
                        Rect(
                            0,
                            0,
                            drawingView.mDrawingBitmap.getWidth(),
                            drawingView.mDrawingBitmap.getHeight()
                        )
                    // Without an action stack the clear still happens, but it cannot be undone.
                    if (drawingView.mActionStack != null) {
                        // The snapshot is taken from mDrawingBitmap before the canvas is wiped. If
                        // it were built after the clear, it would record an empty image and undo
                        // would have nothing to bring back.
                        val undoAction = DrawingAction(
                            Bitmap.createBitmap(drawingView.mDrawingBitmap),
                            clearedBitmapArea
                        )
                        drawingView.mActionStack.addAction(undoAction)
                    }
                    // PorterDuff CLEAR zeroes every pixel, alpha included, so the bitmap becomes
                    // transparent instead of being painted over.
                    drawingView.mCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    // This forces a redraw so the empty canvas shows at once.
                    drawingView.invalidate()
                    drawingView.mCleared = true
                }
                // With the pad empty, the hint is shown and the colour picker row is hidden.
                val tvCancel: TextView = dialog.findViewById<TextView>(R.id.tv_sign_hint)
                tvCancel.visible()

                val llColor: View = dialog.findViewById<LinearLayout>(R.id.ln_sign_color)
                llColor.gone()

                // Confirm is greyed out and disabled, so an empty signature cannot be confirmed
                // from this state.
                dialog.findViewById<TextView>(R.id.tv_signal_confirm)
                    .setTextColor(
                        ResourcesCompat.getColor(context.getResources(), R.color.text_888, null)
                    )
                dialog.findViewById<TextView>(R.id.tv_signal_confirm).setEnabled(false)
            }
        }
    }
}
