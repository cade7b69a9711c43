/*
 * Shows an update prompt whose texts and forced mode come from updateAppDto, which must be set
 * before the dialog starts, since onStart and onViewCreated read it. A forced prompt cannot be
 * cancelled and has its close control hidden. Tapping update reads listener instead. A non-empty
 * linkApp is opened directly. Otherwise the activity's utilsUpdateApp pair supplies the host
 * activity and update manager for an immediate Play in-app update.
 */
package com.fendatec.editor.update_app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.model.MutablePair
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.zzg
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.fendatec.wordoffice.base.BaseAlertDialog
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.databinding.DialogUpdateAppBinding
import com.fendatec.wordoffice.extension.gone
import com.officedocument.word.docx.document.viewer.R

class DialogUpdateFragment : BaseAlertDialog<DialogUpdateAppBinding>() {
    // first: UpdateAppDto, second: MainActivity
    var listener: MutablePair<Any>? = null
    var updateAppDto: UpdateAppDto = UpdateAppDto()
    override fun onInflateView(inflater: LayoutInflater): DialogUpdateAppBinding =
        DataBindingUtil.inflate(inflater, R.layout.dialog_update_app, null, false)

    /**
     * With forceUpdate set, neither a back press nor a tap outside the dialog can dismiss it.
     */
    override fun onStart() {
        super.onStart()
        if (updateAppDto.forceUpdate) {
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null, empty or whitespace-only values keep the layout's default text, so a description
        // of "  " is ignored.
        updateAppDto.description?.let {
            if (it.isNotEmpty() && !it.isBlank()) binding.tvDescription.text = updateAppDto.description
        }
        updateAppDto.title?.let {
            if (it.isNotEmpty() && !it.isBlank()) binding.tvTitle.text = updateAppDto.title
        }

        // Hiding the close control pairs with the non-cancelable state set in onStart.
        if (updateAppDto.forceUpdate) binding.imvClose.gone()

        // Acts on listener's pair rather than updateAppDto, so with no listener set the tap does
        // nothing.
        binding.btnUpdate.setOnClickListener {
            listener?.let {
                val updateApp = it.first as UpdateAppDto
                val activity = it.second as MainActivity
                // A non-empty linkApp takes priority: it is opened with ACTION_VIEW and the Play
                // update is skipped, while null or empty falls through.
                if (updateApp.linkApp != null && updateApp.linkApp!!.isNotEmpty()) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(updateApp.linkApp)))
                    return@setOnClickListener
                }
                // first: Activity, second: app update manager
                activity.utilsUpdateApp?.let { updater ->
                    val inAppUpdate = true
                    if (inAppUpdate) {
                        // The update manager is the pair's second element, and a null
                        // utilsUpdateApp makes the tap do nothing.
                        val appUpdateManager = updater.second as zzg
                        // The info arrives asynchronously as a task, and only its success path is
                        // handled, so a failed lookup gives no feedback.
                        val appUpdateInfo = appUpdateManager.appUpdateInfo
                        // Starts the in-app update flow once the update info is available
                        appUpdateInfo.addOnSuccessListener { info ->
                            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                // Only UPDATE_AVAILABLE starts an IMMEDIATE flow hosted by the
                                // pair's first element, and any other availability leaves the
                                // dialog as it is.
                                appUpdateManager.startUpdateFlow(
                                    info,
                                    updater.first as Activity,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                                )
                            }
                        }
                    } else {
                        val context = updater.first as Activity
                        val packageName = context.packageName
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        intent.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        )
                        try {
                            context.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                                )
                            )
                        }
                    }
                }
            }
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host's
        // state has been saved.
        binding.imvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
