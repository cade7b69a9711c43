/*
 * Reacts to events from the document engine for DocEditorFragment, writing results into the
 * fragment's state rather than keeping any of its own. Page loads capture the starting zoom and
 * wire up back navigation. Completion runs a one-time setup that turns editing off, may load a
 * reward ad and may show a premium upsell, then calls onDocLoadCompleted. Errors go either to
 * onDocLoadError or to a storage permission request. The fragment flags somePagesLoaded,
 * firstTimeSetup and isBackEventSetup stop each one-time step from repeating when the engine calls
 * back again.
 */
package com.fendatec.editor.activity

import android.Manifest
import com.fendatec.editor.utils.OpenEditType
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import com.artifex.sonui.editor.DocumentListener
import com.google.ik_sdk.e.s2
import com.fendatec.editor.dialog.RewardDialog
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.premium.BasePremiumDialog
import com.fendatec.wordoffice.business.premium.sale.SalePremiumExitDialog
import com.fendatec.wordoffice.business.premium.sale.SalePremiumSuperSaleExitDialog
import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.format.rewarded.IKRewardAd

internal class DocEditorDocumentListener(private val docFragment: DocEditorFragment) :
    DocumentListener {
    override fun onPageLoaded(pagesLoaded: Int) {
        // -1f marks the original scale as not yet captured, so only the first page load records
        // it. With no document view the stored scale is 0f, which also blocks later captures.
        if (docFragment.mOriginalScale == -1f) {
            docFragment.mOriginalScale = docFragment.mDocumentView?.scaleFactor ?: 0f
        }
        // Runs only while somePagesLoaded is false: the note listener and both back handlers (the
        // document view's go-back and the toolbar button) are installed on the first page load,
        // and then isBackEventSetup is raised.
        if (!docFragment.somePagesLoaded) {
            docFragment.somePagesLoaded = true
            docFragment.setupNoteShowEvent()
            docFragment.mDocumentView?.setGoBackHandler { docFragment.safeBackFragment() }
            with(docFragment) {
                mBinding?.btnToolbarBack?.setOnWaitClickListener(false) {
                    docFragment.safeBackFragment()
                }
            }
            docFragment.isBackEventSetup = true
        }
    }

    override fun onPasswordRequired() {
        // The dialog appears only while the fragment still has a context, and the entered password
        // is handed to the document view to try.
        docFragment.context?.let {
            RewardDialog(it, docFragment.fileName) { password ->
                docFragment.mDocumentView?.authenticatePassword(password)
            }.show()
        }
    }

    override fun onDocCompleted() {
        docFragment.isDocOpenSuccess = true
        // firstTimeSetup guards everything up to onDocLoadCompleted, so later completion callbacks
        // only reach updateUI.
        if (!docFragment.firstTimeSetup) {
            OfficeFacade.trackingOpenFileStatus(
                docFragment.trackingOpenFrom(),
                docFragment.userFilePath, "success"
            )
            docFragment.firstTimeSetup = true
            val config = docFragment.mDocumentView?.configOptions
            // Every document starts with editing off, and nothing in this listener turns it back
            // on.
            config?.setEditingEnabled(false)
            // Reward ads are prepared only when the fragment allows them and the file was opened
            // as READ or TEMPLATE; an existing rewardAdCr is kept, otherwise a new one is tied to
            // the fragment lifecycle.
            if (docFragment.allowLoadReward()
                && (docFragment.openType == OpenEditType.READ
                        || docFragment.openType == OpenEditType.TEMPLATE)
            ) {
                if (docFragment.rewardAdCr == null) {
                    docFragment.rewardAdCr = IKRewardAd(docFragment.lifecycle)
                }
                if (docFragment.rewardAdCr != null) {
                    docFragment.loadRewardAd()
                }
            }

            // The native ad preload is skipped once the fragment is no longer attached to an
            // activity.
            if (docFragment.activity != null) {
                IKSdkController.preloadNativeAd("read_backup")
            }
            // Clears the flag that onPageLoaded raised, then calls setupBackEvent. The branches
            // below invoke this either directly or, when the premium dialog is shown, after it is
            // dismissed.
            val againSetBackButton = {
                docFragment.isBackEventSetup = false
                docFragment.setupBackEvent()
            }
            // The upsell is considered only for users who may save and have not bought the app. A
            // remote flag chosen by open source then decides: an open from "shortcut" reads
            // dialog_premium_edit_external, while any other source reads
            // dialog_premium_edit_in_app.
            if (docFragment.isUserAllowToSave() && docFragment.isDocOpenSuccess
                && !AdsConstant.isUserPurchaseApp()) {
                val dismissAction = {
                    againSetBackButton.invoke()
                }
                // Files opened from outside the app use the external premium dialog flag
                val flag = s2.j.get(
                    when (docFragment.trackingOpenFrom()) {
                        "external", "notify", "shortcut" -> "dialog_premium_edit_external"
                        else -> "dialog_premium_edit_in_app"
                    }
                )
                // Only an explicit true shows the dialog; any other value falls through to
                // restoring the back event.
                if (flag == true) {
                    docFragment.docActivity?.apply {
                        // For a file opened from "notify" this records "read_file_notify" as the
                        // purchase source.
                        val premiumFrom = "read_file_" + docFragment.trackingOpenFrom()
                        OfficeApp.getInstance().purchaseFrom = premiumFrom
                        // Captured before the dialog is shown, so a later purchase reports the
                        // fragment that was visible at this point.
                        val currentFragment = lastVisibleFragment
                        // The sale screen name "super_sale" selects the super sale variant; any
                        // other value gets the standard sale dialog.
                        val premiumDialog: BasePremiumDialog =
                            if (OfficeConfigAds.getInstance().mSaleScreenName == "super_sale") {
                                SalePremiumSuperSaleExitDialog(this)
                            } else {
                                SalePremiumExitDialog(this)
                            }

                        premiumDialog.setOnShowListener {
                            OfficeFacade.trackingScreenActive(
                                premiumDialog.context,
                                "dialog_premium_edit_exit",
                                "show_premium_pop_up"
                            )
                        }
                        // Any dismissal, including the cancel after a purchase, restores the back
                        // event through dismissAction.
                        premiumDialog.setOnDismissListener { dismissAction.invoke() }

                        // Receives the result of the free trial flow. A false result does nothing,
                        // so the dialog stays open. A purchase closes the dialog when
                        // canDismissDialog allows it, then calls onPremiumPurchased with the
                        // fragment captured earlier.
                        val billingCallback = { isPurchased: Boolean ->
                            if (isPurchased) {
                                if (premiumDialog.canDismissDialog())
                                    premiumDialog.cancel()
                                onPremiumPurchased(currentFragment)
                            }
                        }
                        premiumDialog.onFreeTrialClick = {
                            startFreeTrial(billingCallback)
                        }
                        premiumDialog.show()
                    }
                } else {
                    againSetBackButton.invoke()
                }
            } else {
                againSetBackButton.invoke()
            }
            // Runs once, after the upsell decision, without waiting for the dialog to close.
            docFragment.onDocLoadCompleted()
        }
        // Runs on every completion callback, not only the first.
        docFragment.updateUI()
    }

    override fun onDocError(errorCode: Int) {
        // Only error code 18 leads to the storage permission check; every other code goes straight
        // to onDocLoadError.
        if (errorCode == 18) {
            // On API 30 and above, all-files access is required. Below that, both read and write
            // external storage permissions must be granted. A detached fragment falls back to the
            // application context.
            val isPmsGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(
                    docFragment.context ?: OfficeApp.context(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    docFragment.context ?: OfficeApp.context(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            }
            // When access is already granted, the error is handled as an ordinary load failure.
            if (isPmsGranted) {
                docFragment.onDocLoadError()
            } else {
                OfficeFacade.trackingScreenActive(
                    docFragment.context,
                    docFragment.trackingFragmentName(), "click_request_pms_storage"
                )
                // A grant in the request flow calls setupAccessPMSStorage; a refusal does nothing
                // further here.
                docFragment.docActivity?.userPerformActionStoragePms(docFragment.trackingFragmentName()) {
                    if (it) {
                        docFragment.setupAccessPMSStorage()
                    }
                }
            }
        } else {
            docFragment.onDocLoadError()
        }
    }

    /**
     * Scale, scroll and selection changes are ignored.
     */
    override fun onViewChanged(scale: Float, scrollX: Int, scrollY: Int, selectionRect: Rect?) {}
}
