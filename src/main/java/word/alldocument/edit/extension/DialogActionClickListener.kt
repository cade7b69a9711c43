/*
 * Handles taps on several app dialogs through one listener class whose `classId`, fixed at
 * construction, picks the action. Id 0 sends a chosen feedback reason, 1 opens Wi-Fi settings, 2
 * opens the app's store page, and any other id clears a signature drawing. Every branch looks up
 * views in the held `dialog`, so that dialog must already show the layout the branch expects. The
 * tapped view `v` is not read.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.util.Log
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

import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.utils.MyUtils
import word.alldocument.edit.utils.Utility

/**
 * Only ids 0, 1 and 2 have their own branch. Any other value, negative ones included, runs the
 * signature-clearing branch.
 */
class DialogActionClickListener(private val dialog: Dialog, private val activity: Activity, private val classId: Int) : View.OnClickListener {

    /**
     * Listeners built through this constructor always use id 2, so they only run the store-page
     * branch.
     */
    constructor(activity: Activity, dialog: Dialog) : this(dialog, activity = activity, classId = 2)

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                // `RadioGroup` returns -1 when no option is checked. In that case no option below
                // matches and nothing is sent, but the dialog is still dismissed and `WAS_RATE` is
                // still written.
                val id = dialog.findViewById<RadioGroup>(R.id.rg_feedback).checkedRadioButtonId
                // Each option is found by comparing against the id of a radio button looked up in
                // the same dialog, checked in order from `rb_1` to `rb_6`.
                if (id == dialog.findViewById<AppCompatRadioButton>(R.id.rb_1).id) {
                    val value = activity.getString(R.string.app_crashed_amp_slow_processing)
                    // The localized reason text goes to `MyUtils.feedback`. Analytics receives a
                    // separate fixed code, so reports do not depend on the device language.
                    MyUtils.feedback(activity, value)
                    // Analytics is wrapped in try/catch so that a failure there cannot stop the
                    // dismiss and preference write that follow.
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("feedback", "crash_slow")
                        mFirebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (id == dialog.findViewById<AppCompatRadioButton>(R.id.rb_2).id) {
                    val value = activity.getString(R.string.too_much_advertisement_i_can_t_do_anything)
                    MyUtils.feedback(activity, value)
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("feedback", "many_ad")
                        mFirebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (id == dialog.findViewById<AppCompatRadioButton>(R.id.rb_3).id) {
                    val value = activity.getString(R.string.i_can_t_find_my_files)
                    MyUtils.feedback(activity, value)
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("feedback", "cant_find_file")
                        mFirebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (id == dialog.findViewById<AppCompatRadioButton>(R.id.rb_4).id) {
                    val value = activity.getString(R.string.unable_to_open_or_save_files)
                    MyUtils.feedback(activity, value)
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("feedback", "cant_open_save_file")
                        mFirebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (id == dialog.findViewById<AppCompatRadioButton>(R.id.rb_5).id) {
                    val value = activity.getString(R.string.too_hard_to_use)
                    MyUtils.feedback(activity, value)
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("feedback", "hard_to_use")
                        mFirebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (id == dialog.findViewById<AppCompatRadioButton>(R.id.rb_6).id) {
                    // Unlike the other options, "other" passes no string resource as the reason.
                    // It logs the code `other`.
                    MyUtils.feedback(activity, "")
                    try {
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                        val bundle = Bundle()
                        bundle.putString("feedback", "other")
                        mFirebaseAnalytics.logEvent("ev_feedback", bundle)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // These steps run after the if-chain whichever option was picked, so any tap here
                // closes the dialog.
                dialog.dismiss()
                val preferences = activity.getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                // Stores the current time in epoch milliseconds. `commit()` writes synchronously
                // on the calling thread.
                editor.putLong("WAS_RATE", Calendar.getInstance().timeInMillis)
                editor.commit()
            }
            1 -> {
                // Repeats the Wi-Fi action of `InternetDialogClickListener` id 0 line for line.
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(dialog.context)
                val bundle = Bundle()
                bundle.putString("action_name", "click_on")
                mFirebaseAnalytics.logEvent("turn_on_internet", bundle)
                Log.e("OfficeFirebaseTracking", "turn_on_internet: " + "click_on")
                // Sets the static flag on `MainActivity` before the settings screen is launched.
                MainActivity.internetRestoredFlag = true
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                dialog.dismiss()
            }
            2 -> {
                // Passes this app's own package name, so the store page opened is this app's.
                Utility.funcGotoGP(activity, activity.packageName)
                dialog.dismiss()
            }
            else -> {
                val drawingView = dialog.findViewById<DrawingView>(R.id.drawing_view)
                // `mCleared` stops a second clear from pushing another undo action. When the
                // drawing is already clear, only the UI reset below runs.
                if (!drawingView.mCleared) {
                    // The rectangle covers the whole bitmap, e.g. 0,0 to 800,400 for an 800×400
                    // bitmap.
                    val clearRect = Rect(0, 0, drawingView.mDrawingBitmap.width, drawingView.mDrawingBitmap.height)
                    if (drawingView.mActionStack != null) {
                        // The action is built from the bitmap before the canvas is erased, so it
                        // records the drawing as it stood. It is pushed only when an action stack
                        // exists.
                        val clearAction = DrawingAction(Bitmap.createBitmap(drawingView.mDrawingBitmap), clearRect)
                        drawingView.mActionStack.addAction(clearAction)
                    }
                    // `CLEAR` mode sets every pixel to transparent whatever color is given.
                    // `invalidate()` then redraws the empty view.
                    drawingView.mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    drawingView.invalidate()
                    drawingView.mCleared = true
                }
                // After a clear, the hint shows again, the color picker hides, and the confirm
                // label turns grey (`text_888`) and is disabled.
                dialog.findViewById<TextView>(R.id.tv_sign_hint).visible()
                dialog.findViewById<LinearLayout>(R.id.ln_sign_color).gone()
                dialog.findViewById<TextView>(R.id.tv_signal_confirm).setTextColor(ResourcesCompat.getColor(activity.resources, R.color.text_888, null))
                dialog.findViewById<TextView>(R.id.tv_signal_confirm).isEnabled = false
            }
        }
    }
}
