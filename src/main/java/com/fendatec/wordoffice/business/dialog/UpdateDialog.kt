/*
 * Tells the user whether a newer version exists, going by the hasUpdate flag passed in rather than
 * by any check here. With an update it offers a button that opens this app's store listing.
 * Otherwise it hides cancel and turns the same button into a dismiss control.
 */
package com.fendatec.wordoffice.business.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.fendatec.wordoffice.base.BaseDialog
import com.fendatec.wordoffice.databinding.DialogUpdateBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.officedocument.word.docx.document.viewer.R

class UpdateDialog(activity: FragmentActivity, private val hasUpdate: Boolean) :
    BaseDialog<DialogUpdateBinding>(activity, R.layout.dialog_update, R.style.DialogStyle) {

    override fun getDialogName() = "UpdateDialog"

    override fun bindData() {
        mBinding?.let { binding ->
            binding as DialogUpdateBinding
            with(binding) {
                if (hasUpdate) {
                    tvUpdateContent.text =
                        context.getString(R.string.the_current_version_is_old_nplease_update_to_the_latest_version)
                    tvUpdateNow.setOnDelayClickListener {
                        with(context) {
                            // packageName is the running app's own id, so the market URI points at
                            // this app's listing; the dialog stays open after the store opens.
                            val id = packageName
                            try {
                                val uri = "market://details?id=$id".toUri()
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            } catch (e: ActivityNotFoundException) {
                                // No store app installed to open the listing
                            }
                        }
                    }
                } else {
                    tvCancel.setVisible(false)
                    tvUpdateContent.text = context.getString(R.string.this_ver_updated)
                    tvUpdateNow.text = context.getString(R.string.sodk_editor_dismiss)
                    tvUpdateNow.setOnDelayClickListener {
                        dismiss()
                    }
                }
                // This is set in both branches, but when hasUpdate is false the button is hidden,
                // so the listener matters only in the update case.
                tvCancel.setOnDelayClickListener {
                    dismiss()
                }
            }
        }
    }
}
