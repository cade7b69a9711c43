/*
 * Acts as the rename, storage-permission and premium callback for the document editor fragment. A
 * chosen name goes to the view model, which either updates the move panel's title or shows an
 * error toast. Each permission outcome is put in a bundle passed to a.a under screen_active, and a
 * grant then starts the document view. Leaving premium sets up the reward ads again.
 */
package com.fendatec.editor.activity

import android.widget.Toast
import androidx.core.os.bundleOf
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.utility.PermissionUtils
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R

class UnlockFeatureCallback(private val fragment: DocEditorFragment) : SimpleActionCallback<String>,
    PermissionUtils.PermissionCallback, BaseActivity.PremiumActionCallBack {
    override fun onSuccess(result: String) {
        fragment.documentViewModel.renameFile(
            fragment.requireContext(),
            result,
            { file ->
                fragment.mBinding?.bottomMove?.textTitle?.text = file?.nameWithoutExtension
            },
            {
                Toast.makeText(fragment.context, R.string.error_edit_document_msg, Toast.LENGTH_SHORT).show()
            }
        )
    }

    override fun onFailure(result: String?) {
    }

    override fun onGranted() {
        val context = fragment.context
        bundleOf(
            "action_type" to "action",
            "screen_name" to fragment.trackingFragmentName()
        ).apply {
            putString("action_name", "request_pms_storage_success")
            // The connection status, yes or no, is the one at the moment the result arrives.
            putString("internet_status", if (isInternet(context)) "yes" else "no")
            a.a(
                "screen_active",
                this
            )
        }
        // Only a grant starts the document view; a denial just records the event.
        fragment.startDocumentView()
    }

    override fun onDenied() {
        val context = fragment.context
        bundleOf(
            "action_type" to "action",
            "screen_name" to fragment.trackingFragmentName()
        ).apply {
            putString("action_name", "request_pms_storage_fail")
            putString("internet_status", if (isInternet(context)) "yes" else "no")
            a.a(
                "screen_active",
                this
            )
        }
    }

    override fun onQuitPremium() {
        fragment.setUpRewardAds()
    }
}
