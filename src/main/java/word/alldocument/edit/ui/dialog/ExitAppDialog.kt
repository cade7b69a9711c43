/*
 * Builds an exit-confirmation dialog whose ad container holds the shared native ad view from
 * OfficeConfigAds, unless PurchaseAdLibrary.isEnableRM returns true. Yes dismisses and then
 * reports onClickEvent(true), No only dismisses, and every dismissal reports onDismiss(true).
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.office.ads.iap_sub.PurchaseAdLibrary

class ExitAppDialog {
    fun createDialog(context: Context, callback: DialogActionCallback<Boolean>?): Dialog {
        val dialogExitApp = Dialog(context, R.style.DialogStyle)
        dialogExitApp.setContentView(R.layout.dialog_exit_app)
        dialogExitApp.findViewById<LinearLayout>(R.id.ln_native_ad).removeAllViews()
        if (!PurchaseAdLibrary.isEnableRM(context)) {
            OfficeConfigAds.instance.mAdMobViewExitApp?.let {
                // A view that has a parent cannot be added elsewhere, so the previous container is
                // emptied first, which also removes any other children it held.
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeAllViews()

                }
                dialogExitApp.findViewById<LinearLayout>(R.id.ln_native_ad).addView(it)
            }
        }

        dialogExitApp.findViewById<TextView>(R.id.tv_yes).setOnClickListener {
            dialogExitApp.dismiss()
            callback?.onClickEvent(true)
        }
        dialogExitApp.findViewById<TextView>(R.id.tv_no).setOnClickListener {
            dialogExitApp.dismiss()
        }
        dialogExitApp.setOnShowListener {
        }

        dialogExitApp.setOnDismissListener {
            callback?.onDismiss(true)
        }

        dialogExitApp.setOnDismissListener {
            callback?.onDismiss(true)
        }
        return dialogExitApp
    }
}
