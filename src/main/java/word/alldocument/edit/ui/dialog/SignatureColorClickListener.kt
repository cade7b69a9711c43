/*
 * Handles a tap on one signature colour choice. It hides the colour row in the dialog, maps the
 * index fixed at construction to a colour resource and sets that colour on the brush settings,
 * which later strokes then use.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.officedocument.word.docx.document.viewer.R
import com.dalnono.drawingview.brushes.BrushSettings
import word.alldocument.edit.extension.gone

class SignatureColorClickListener(private val dialog: Dialog, private val settings: BrushSettings, private val context: Context, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val lnColor = dialog.findViewById<LinearLayout>(R.id.ln_sign_color);
        lnColor.gone()
        // 0: red, 1: orange, 2: blue, anything else: black
        val colorRes = when (classId) {
            0 -> R.color.sign_red
            1 -> R.color.sign_orange
            2 -> R.color.sign_blue
            else -> R.color.sign_black
        }
        // Passing a null theme resolves the colour from resources alone, with no theme attributes.
        settings.setColor(ResourcesCompat.getColor(context.resources, colorRes, null))
    }
}
