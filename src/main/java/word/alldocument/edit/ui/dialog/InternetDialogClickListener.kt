/*
 * Handles a click in a dialog by choosing an action from classId, passing it to the optional
 * callback and then dismissing the dialog. The two-argument constructor fixes classId at 0.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import word.alldocument.edit.utils.cloud.util.CloudDriveType

class InternetDialogClickListener : View.OnClickListener {
 private val classId: Int
 private val dialog: Dialog
 private val callback: DialogActionCallback<Any>?

 constructor(
 dialog: Dialog,
 callback: DialogActionCallback<Any>?,
 ) {
  classId = 0
  this.dialog = dialog
  this.callback = callback
 }

  constructor(
    callback: DialogActionCallback<Any>?,
    dialog: Dialog,
    classId: Int,
  ) {
    this.classId = classId
    this.callback = callback
    this.dialog = dialog
  }
 /**
  * The dialog is dismissed in every branch, even when callback is null and no action reaches it.
  */
 override fun onClick(view: View?) {
  when (classId) {
   0 -> {
    val dialog = dialog
    val callback = callback
    // Branch 0 records the turn_on_internet click in Firebase Analytics and the log before calling
    // onShowHide(true).
    FirebaseAnalytics.getInstance(dialog.context).logEvent("turn_on_internet", Bundle().apply {
     putString("action_name", "click_on")
    })
    Log.e(
      "OfficeFirebaseTracking",
      "turn_on_internet: " + "click_on",
    )
    callback?.onShowHide(true)

    dialog.dismiss()
   }
   1 -> {
    val callback = callback
    val dialog = dialog
    callback?.onClickEvent(CloudDriveType.ONE_DRIVE)
    dialog.dismiss()
   }
   else -> {
     val callback = callback
     val dialog = dialog
     // Any classId other than 0 or 1 ends here and sends true as the event.
     callback?.onClickEvent(true)
     dialog.dismiss()
   }
  }
 }
}
