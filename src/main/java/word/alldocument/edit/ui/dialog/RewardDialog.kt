/*
 * Builds a reward dialog that offers either playing a video or opening the purchase dialog, and
 * logs Firebase events on show, on clicks and on dismiss. createDialog wires every listener to one
 * Dialog and to a local noEvent flag. Actions that close the dialog on purpose set the flag first,
 * so the dismiss listener skips its "dismiss" event. The caller receives the Dialog unshown and
 * must call show(). The callback only gets onClickEvent(true), and only from the play-video row.
 */
package word.alldocument.edit.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.office.ads.iap_sub.PurchaseAdLibrary

class RewardDialog(@JvmField val from: String) {

    fun createDialog(activity: Activity, callback: DialogActionCallback<Boolean>?): Dialog {
        val dialog = Dialog(activity, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_reward_edit)
        // Set when the dialog is closed by an action, so the dismiss event is not logged.
        var noEvent = false
        // The close icon dismisses without setting noEvent, so closing this way logs the "dismiss"
        // event.
        dialog.findViewById<ImageView>(R.id.iv_close_reward).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_detail).setOnClickListener {
            PurchaseAppDialog("reward_video_$from").createDialog(activity, null).show()
            noEvent = true
            dialog.dismiss()
        }
        // When isEnableRM returns true the play-video row is hidden, but its click listener below
        // is still attached.
        if (PurchaseAdLibrary.isEnableRM(activity)) {
            dialog.findViewById<LinearLayout>(R.id.ln_play_video).gone()
        } else {
            dialog.findViewById<LinearLayout>(R.id.ln_play_video).visible()
        }
        // Unlike tv_detail, the trial row opens the purchase dialog but leaves this dialog open
        // and noEvent unchanged.
        dialog.findViewById<LinearLayout>(R.id.ln_trial_sub).setOnClickListener {
            PurchaseAppDialog("reward_video_$from").createDialog(activity, null).show()
        }
        dialog.findViewById<LinearLayout>(R.id.ln_play_video).setOnClickListener {
            FirebaseAnalytics.getInstance(activity).logEvent(
                "ev_click_cpa",
                bundleOf("action_name" to "action", "action_type" to "click_trial", "from" to "reward_video_dialog")
            )
            try {
                FirebaseAnalytics.getInstance(activity).logEvent("ev_reward_action", bundleOf("from" to "reward_video", "action" to "play_video"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // callback may be null. The flag is set before dismiss so the dismiss listener sees it
            // and skips its event.
            callback?.onClickEvent(true)
            noEvent = true
            dialog.dismiss()
        }
        // The trial length falls back to "7" when the config or its dayTrial is null. For example,
        // a dayTrial of 3 fills the string with "3".
        dialog.findViewById<TextView>(R.id.tv_reward_trial).text = activity.getString(R.string.n_day_for_free, OfficeConfigAds.getInstance().dayTrial?.dayTrial?.toString() ?: "7")
        dialog.setOnShowListener {
            FirebaseAnalytics.getInstance(activity).logEvent(
                "ev_click_cpa",
                bundleOf("action_name" to "action", "action_type" to "show", "from" to "reward_video_dialog")
            )
            try {
                FirebaseAnalytics.getInstance(activity).logEvent("ev_reward_action", bundleOf("from" to "reward_video", "action" to "show"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.setOnDismissListener {
            if (!noEvent) {
                try {
                    FirebaseAnalytics.getInstance(activity).logEvent("ev_reward_action", bundleOf("from" to "reward_video", "action" to "dismiss"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return dialog
    }
}
