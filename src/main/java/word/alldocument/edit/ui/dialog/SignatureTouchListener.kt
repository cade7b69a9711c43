/*
 * Reacts to touches on the signature area. Every touch hides the dialog's hint text and colour
 * row. A touch that ends with the finger lifting turns the confirm text blue and enables it.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.extension.gone

class SignatureTouchListener(private val dialog: Dialog, private val context: Context) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val tvHint = dialog.findViewById<TextView>(R.id.tv_sign_hint)
        val lnColor = dialog.findViewById<LinearLayout>(R.id.ln_sign_color);
        tvHint.gone()
        lnColor.gone()
        // A null event skips the enabling step, but the views above are already hidden.
        if (event != null) {
            // Enable the confirm button once a stroke has been finished
            if (event.action == MotionEvent.ACTION_UP) {
                (dialog.findViewById<TextView>(R.id.tv_signal_confirm)).setTextColor(
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.blue,
                        null
                    )
                )
                (dialog.findViewById<TextView>(R.id.tv_signal_confirm)).isEnabled = true
            }
        }
        // Returning false leaves the event unconsumed, so the view this is attached to still
        // handles the touch and can draw.
        return false
    }
}
