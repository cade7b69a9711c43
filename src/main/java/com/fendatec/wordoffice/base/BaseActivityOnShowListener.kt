/*
 * One DialogInterface.OnShowListener shared by several dialogs and one activity. The case number
 * says what value is cast to and what happens when the dialog appears. Case 0 records the premium
 * dialog's name on OfficeApp, case 1 hides the editor's keyboard, and cases 2, 3, 7, 9 and 10 tell
 * a live-state callback that the dialog is shown. The remaining case logs a rating start event
 * through getFirebaseAnalytics.
 */
package com.fendatec.wordoffice.base

import android.content.DialogInterface
import android.os.Bundle
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.dialog.DocumentAuthorDialog
import com.fendatec.editor.dialog.RewardDialog
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.dialog.BottomCreateFileDialog
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.dialog.DialogLiveStateCallback
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.premium.BasePremiumDialog
import com.dortalor.android.sdk.IKSdkOptions
import com.dortalor.sdk.ik_sdk.d0.a

class BaseActivityOnShowListener (val value:Any, val case:Int):DialogInterface.OnShowListener{
    override fun onShow(d: DialogInterface?) {
        // Each branch casts value without checking first, so a case paired with the wrong object
        // throws ClassCastException when the dialog shows.
        when(case){
            0 ->{
                (value as BasePremiumDialog).run {
                    OfficeApp.instance.purchaseScreen = dialogName
                }
            }
            1 ->{
                (value as DocumentEditorActivity).let {
                    Utilities.hideKeyboard(it)
                }

            }
            2 ->{
                (value as DocumentAuthorDialog).run {
                    liveStateCallback?.onShowHide(true)
                }
            }
            3-> {
                (value as RewardDialog).run {
                    (this.actionCallBack as DialogLiveStateCallback?)?.onShowHide(true)
                }
            }
            4-> {
                // This generation's create-file sheet keeps no show/hide callback to tell.
                value as BottomCreateFileDialog
            }
            // This generation's scan-save sheet keeps no keyboard callback to hand its activity.
            5 ->{
                value as BottomSaveFileScan
            }
            // Only the cast runs, so showing checks that value is a FileInfoDialog.
            6 ->{
                value as FileInfoDialog
            }
            7 ->{
                (value as RewardDialog).run {
                    (this.actionCallBack as DialogLiveStateCallback?)?.onShowHide(true)
                }
            }
            8 ->{
                // This generation's option sheet keeps no show/hide callback to tell.
                value as FileOptionDialog
            }
            9 ->{
                (value as RewardDialog).run {
                    (this.actionCallBack as DialogLiveStateCallback?)?.onShowHide(true)
                }
            }
            10->{
                (value as RewardDialog).run {
                    // Case 10 alone also clears this SDK flag before notifying.
                    IKSdkOptions.c = false
                    (this.actionCallBack as DialogLiveStateCallback?)?.onShowHide(true)
                }
            }
            else ->{
                (value as FileOptionDialog).run {
                    // The document field must hold a String or the cast throws; the rating type is
                    // always "rate_default".
                    getFirebaseAnalytics(
                        this.document as String,"start", value = "rate_default"
                    )
                }
            }
        }
    }

    fun getFirebaseAnalytics(
        from: String,
        action: String,
        value: String,
    ) {
        // Builds the event's bundle with three keys, action_type, from and rating_type, and logs
        // it under the name "rating".
        val bundle = Bundle()
        bundle.putString("action_type", action)
        bundle.putString("from", from)
        bundle.putString("rating_type", value)
        a.a("rating", bundle)
    }

}
