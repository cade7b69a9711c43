/*
 * Runs the follow-up steps after a document finishes loading, suspending until each is done. First
 * it waits on a camera guideline dialog, if one is shown. Then, for files opened from outside the
 * app under the new splash flow, it may offer to set the app as default. A remote config flag
 * picks one of two rules for that offer, and both use the preference repository created lazily on
 * Logger.
 */
package com.fendatec.editor.activity

import com.fendatec.wordoffice.business.dialog.BottomGuidelineCameraPms
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.utility.DeviceUtils
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.fendatec.wordoffice.logging.Logger
import com.moloco.sdk.acm.services.f

import kotlinx.coroutines.CompletableDeferred

suspend fun DocEditorFragment.onDocLoadCompletedWork() {
    // Without a context the dialog step is skipped, and the default-app checks still run.
    context?.let {
        // Completed once the camera guideline dialog is done, or right away when it is not shown
        val deferredPopupGuideCam = CompletableDeferred<Unit>()
        if (canShowWelcomeBackDialog(it)) {
            BottomGuidelineCameraPms(it).apply {
                mContext = f(deferredPopupGuideCam, 8)
                show()
            }
        } else {
            deferredPopupGuideCam.complete(Unit)
        }
        // If the deferred is never completed, this suspends and nothing below runs.
        deferredPopupGuideCam.await()
    }
    if (FirebaseConfig.GetConfigSetAppDf.configSetAppDf.allowSetDfOpenFile) {
        if (
            DeviceUtils.checkNewSplashFlow() && trackingOpenFrom() == "external"
        ) {
            // The repository is created on first use and shared through Logger, and the !! below
            // relies on this assignment.
            if (Logger.prefRepository == null) {
                Logger.prefRepository = SharedPrefRepository()
            }
            val prefRepository = Logger.prefRepository!!
            // With the flag on, the offer is made whenever the user has not accepted it yet, and
            // false is passed as the last argument.
            if (prefRepository.isAcceptSetAppDefault()) {
                // not show
            } else {
                // requireContext and requireActivity throw if the fragment was detached while the
                // await above was suspended.
                if (DeviceUtils.canShowSetAppDefault(requireContext(), userFilePath)) {
                    showSetAppDefault(
                        requireActivity(),
                        userFilePath,
                        false, false
                    )
                }
            }
        }
    } else {
        if (
            DeviceUtils.checkNewSplashFlow() && trackingOpenFrom() == "external"
        ) {
            if (Logger.prefRepository == null) {
                Logger.prefRepository = SharedPrefRepository()
            }
            val prefRepository = Logger.prefRepository!!
            // With the flag off, the offer is also limited to user session 1, and true is passed
            // as the last argument.
            if (prefRepository.getUserSession() == 1 && !prefRepository.isAcceptSetAppDefault()) {
                if (DeviceUtils.canShowSetAppDefault(requireContext(), userFilePath)) {
                    showSetAppDefault(
                        requireActivity(),
                        userFilePath,
                        false, true
                    )
                }
            }
        }
    }
}
