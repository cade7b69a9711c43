/*
 * Click listener that hands one value to the callback and then dismisses the dialog: classId 0
 * passes CloudDriveType.GOOGLE_DRIVE, and any other id passes mDrawingBitmap from the dialog's
 * drawing_view.
 */
package word.alldocument.edit.extension

import android.app.Dialog
import android.view.View
import com.officedocument.word.docx.document.viewer.R
import com.dalnono.drawingview.DrawingView
import word.alldocument.edit.utils.cloud.util.CloudDriveType

class DialogExtLambda22(private val function: (Any?) -> Unit, private val dialog: Dialog, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
       when(classId){
           0->{
               function(CloudDriveType.GOOGLE_DRIVE)
               dialog.dismiss()
           }
           else ->{
               function(dialog.findViewById<DrawingView>(R.id.drawing_view).mDrawingBitmap)
               dialog.dismiss()
           }
       }
    }
}
