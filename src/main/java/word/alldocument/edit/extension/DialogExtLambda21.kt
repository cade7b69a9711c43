/*
 * Click listener whose branch is picked by classId: branches 0 and 2 pass a ScaleRatingBar rating
 * to the optional callback, 1 passes true, and each of these then dismisses the dialog.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View
import android.widget.LinearLayout
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.business.dialog.bottomrate.ScaleRatingBar

class DialogExtLambda21(private val function: ((Any?) -> Unit)?, private val dialog: Dialog, private val classId : Int) : View.OnClickListener {

    /**
     * The secondary constructor fixes classId to 3, so the else branch runs: it calls gone() on
     * ln_sign_color and hands the dialog itself to the callback, leaving it open.
     */
    constructor(dialog: Dialog, function: ((Any?) -> Unit)?) : this(function, dialog, 3)

    override fun onClick(v: View?) {
       when(classId){
           0->{
               function?.invoke(dialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar2).rating)
               if (dialog.isShowing){
                   dialog.dismiss()
               }
           }
           1->{
               function?.invoke(true)
               dialog.dismiss()
           }
           2->{
               function?.invoke(dialog.findViewById<ScaleRatingBar>(R.id.simpleRatingBar).rating)
               dialog.dismiss()
           }
           else ->{
               dialog.findViewById<LinearLayout>(R.id.ln_sign_color).gone()
               function?.invoke(dialog)
           }
       }
    }
}
