/*
 * Shows a promo-style dialog whose image, title, text and button label come from public fields the
 * caller sets before bindData runs. Tapping the main button sends a tracking event, notifies the
 * optional callback with "to_action" and closes; the close row only dismisses.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.Context
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogCloudIntroBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R

class IntroDialog(
    context: Context,
    private val simpleActionCallback: SingleActionCallback?,
    private val liveStateCallback: DialogLiveStateCallback
) :
    BaseDialog<DialogCloudIntroBinding>(context, R.layout.dialog_cloud_intro, R.style.DialogStyle) {

    override fun getDialogName(): String = "IntroDialog"

    /**
     * Left null, the image falls back to intro_cloud_image, the texts are set to null, and the
     * button icon is hidden.
     */
    var iconId: Int? = null
    var title: String? = null
    var des: String? = null
    var btnIconVisible: Boolean? = null
    var btnText: String? = null


    override fun bindData() {
        mBinding?.apply {
            ivIntroMain.setImageResource(iconId ?: R.drawable.intro_cloud_image)
            tvIntroTitle.text = title
            tvIntroContent.text = des
            tvIntroBtnText.text = btnText
            // Comparing with true turns a null flag into hidden.
            ivIntroBtnImg.setVisible(btnIconVisible == true)

            setOnDismissListener {
            }

            frIntroToLogin.setOnDelayClickListener {
                context.trackingScreenActive(dialogName, "to_action")
                simpleActionCallback?.onAction("to_action")
                dismiss()
            }

            lnIntroClose.setOnDelayClickListener {
                dismiss()
            }
        }

    }


}
