/*
 * Applies a signature brush color chosen from the color panel. `classId` 0 picks red, 1 orange, 2
 * blue and any other value black. Each branch first hides the `ln_sign_color` panel and then sets
 * the color on the `BrushSettings` instance it was given.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat

import com.officedocument.word.docx.document.viewer.R
import com.dalnono.drawingview.brushes.BrushSettings

class SignatureColorClickListener(private val dialog: Dialog, private val settings: BrushSettings, private val activity: Activity, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                gone(dialog.findViewById<LinearLayout>(R.id.ln_sign_color))
                // The color is resolved from resources through `ResourcesCompat` with no theme,
                // then passed to `setColor` on the settings object.
                settings.setColor(ResourcesCompat.getColor(activity.resources, R.color.sign_red, null))
            }
            1 -> {
                gone(dialog.findViewById<LinearLayout>(R.id.ln_sign_color))
                settings.setColor(ResourcesCompat.getColor(activity.resources, R.color.sign_orange, null))
            }
            2 -> {
                gone(dialog.findViewById<LinearLayout>(R.id.ln_sign_color))
                settings.setColor(ResourcesCompat.getColor(activity.resources, R.color.sign_blue, null))
            }
            else -> {
                gone(dialog.findViewById<LinearLayout>(R.id.ln_sign_color))
                settings.setColor(ResourcesCompat.getColor(activity.resources, R.color.sign_black, null))
            }
        }
    }
}
