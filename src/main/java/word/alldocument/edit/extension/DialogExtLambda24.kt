/*
 * Touch listener that calls gone() on tv_sign_hint and ln_sign_color for every event. On ACTION_UP
 * it also colours tv_signal_confirm blue and enables it.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.officedocument.word.docx.document.viewer.R

class DialogExtLambda24(private val dialog: Dialog, private val activity: Activity) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        dialog.apply{
            findViewById<TextView>(R.id.tv_sign_hint).gone()
            findViewById<LinearLayout>(R.id.ln_sign_color).gone()
            // A null event compares unequal here, so it only hides the views.
            if (event?.action == MotionEvent.ACTION_UP) {
                findViewById<TextView>(R.id.tv_signal_confirm).setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.blue,
                        null
                    )
                )
                findViewById<TextView>(R.id.tv_signal_confirm).isEnabled = true
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it
        // itself.
        return false
    }
}
