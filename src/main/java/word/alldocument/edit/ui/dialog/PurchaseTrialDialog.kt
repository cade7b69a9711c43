/*
 * Builds the subscription trial dialog with a close button, a trial label filled with the
 * configured number of days, a one-time click handler on that label and a show listener. The
 * caller shows the returned dialog.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView

import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds

import word.alldocument.edit.extension.DialogShowListener
import word.alldocument.edit.utils.SubCloseClickListener

class PurchaseTrialDialog {

    var isJustShow: Boolean = false

    fun createDialog(activity: Activity): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_edit_sub)
        dialog.findViewById<ImageView>(R.id.iv_open_sub_close)
            ?.setOnClickListener(SubCloseClickListener(activity, dialog))
        // The day count comes from the ads config and falls back to 7 when dayTrial or its value
        // is null. For example, a config of 3 puts "3" into the string.
        dialog.findViewById<TextView>(R.id.tv_open_sub_trial)?.text = activity.getString(
            R.string._3_days_free_trial, (OfficeConfigAds.getInstance().dayTrial?.dayTrial ?: 7L)
                .toString()
        )
        dialog.findViewById<TextView>(R.id.tv_open_sub_trial)
            ?.setOnClickListener(OnClickEventOneTime(activity, 1))
        dialog.setOnShowListener(DialogShowListener(activity))
        return dialog
    }
}
