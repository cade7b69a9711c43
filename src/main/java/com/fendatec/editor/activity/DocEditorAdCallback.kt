/*
 * Routes ad events to one of several screens. Each IKShowAdListener method switches on classId and
 * casts owner and target to the types that branch expects, so the constructor arguments must match
 * the id; a mismatch throws ClassCastException. A branch then runs that screen's next step, such
 * as opening a document, finishing the editor, refreshing scanned files, or resuming a suspended
 * splash coroutine. A failed show falls back to the dismiss path for every id except 5 and 6.
 * Timeouts are handled only for ids 5 and 6, and a shown ad only for id 6.
 */
package com.fendatec.editor.activity

import android.os.Bundle

import com.fendatec.wordoffice.business.convert.ConvertPDFPathFragment
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.document.ListItemHomeFragment
import com.fendatec.wordoffice.business.main.storage.StorageDetailFragment
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.business.splash.AbstractSplashActivity
import com.fendatec.wordoffice.business.splash.SplashActivity
import com.fendatec.wordoffice.business.text_recognize.EditImageOcrFragment
import com.fendatec.wordoffice.business.text_recognize.PreviewTextRecognizeFragment
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.utility.FirebaseConfig.GetDataUpdateApp
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.extension.isInternet

import java.io.File
import java.util.ArrayList

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

// Ad listener shared by several screens: classId selects the screen, owner and target are the values it captured.
class DocEditorAdCallback(private val classId: Int, private val owner: Any, private val target: Any) : IKShowAdListener {

    private fun onAdsShowTimeoutDocEditorFragmentQuitActivityAdCallback() {}

    private fun onAdsShowTimeoutConvertPdfPathHandleClickFile() {}

    private fun onAdsShowTimeoutListItemHomeShowAdsOpenFile() {}

    private fun onAdsShowTimeoutStorageDetailHandleClickFile() {}

    private fun onAdsShowTimeoutEditImageScannerObserveData() {}

    private fun onAdsShowTimeoutEditImageOcrObserveData() {}

    private fun onAdsShowedDocEditorFragmentQuitActivityAdCallback() {}

    private fun onAdsShowedConvertPdfPathHandleClickFile() {}

    private fun onAdsShowedListItemHomeShowAdsOpenFile() {}

    private fun onAdsShowedStorageDetailHandleClickFile() {}

    private fun onAdsShowedEditImageScannerObserveData() {}

    private fun onAdsShowedAbstractSplashShowSplashAds() {}

    private fun onAdsShowedEditImageOcrObserveData() {}



    /**
     * Runs the follow-up for the screen chosen by classId. onAdsShowFail calls this for every id
     * except 5 and 6, so each of those branches also runs when the ad never appeared.
     */
    override fun onAdsDismiss() {
        when (classId) {
            0 -> (owner as DocEditorFragment).apply {
                activity?.apply {
                    // needGoMain is true when the editor's task differs from MainActivity's task.
                    // It is also true when MainActivity.instance is null, because an Int never
                    // equals null.
                    val needGoMain =
                        (target as DocumentEditorActivity).taskId != MainActivity.instance?.taskId

                    if (needGoMain) {
                        // isOnboardFlow is true when the fetched string equals any of the four
                        // listed flow names. The getter is called again for each comparison.
                        startMainActivity(
                            target,
                            isOnboardFlow = GetDataUpdateApp.getValueString() == "flow_hybrid_weekly" || GetDataUpdateApp.getValueString() == "flow_none_ads_onboard" || GetDataUpdateApp.getValueString() == "flow_onboard_set_df" || GetDataUpdateApp.getValueString() == "flow_onboard_new_anim",
                            openSplash = true
                        )
                    }
                    // finish() runs in both cases, after startMainActivity when that was needed.
                    finish()
                }
            }

            1 -> (owner as ConvertPDFPathFragment).apply {
                doOpenFile(
                    target as MyDocument
                )
            }

            2 -> (owner as ListItemHomeFragment).apply {
                try {
                    // The file opens only while the fragment is still added. Any Throwable from
                    // the cast or the open is caught and ignored.
                    if (isAdded) {
                        doOpenFile(
                            target as MyDocument,
                            "in_app_list"
                        )
                    }
                } catch (e: Throwable) {

                }
            }

            3 -> (owner as StorageDetailFragment).apply {
                // The document is recorded as recent before the context check. With no context,
                // only that entry is made and the editor does not open.
                documentViewModel.addRecentFile(target as MyDocument)
                context?.let {
                    val bundle = Bundle().apply {
                        putString("action_type", "action")
                        putString("screen_name", "StorageDetailFragment")
                    }
                    bundle.putString("action_name", "click_open_file")
                    bundle.putString("internet_status", if (it.isInternet()) "yes" else "no")
                    a.a("screen_active", bundle)
                    // The editor opens on a File built from the document's path, tagged with the
                    // storage source string.
                    DocumentEditorActivity.startEditor(
                        it, File((target as MyDocument).path), "in_app_storage"
                    )
                }

            }

            4 -> (owner as EditImageScannerFragment).apply {
                // Here target is a file path string. If activity is null, nothing runs. Otherwise
                // observeData() is passed as the trailing lambda of notifyNewFileCreate.
                activity?.notifyNewFileCreate(target as String, false) {
                    observeData()
                }
            }

            5 -> {
                (owner as AbstractSplashActivity).apply {
                    val bundle = Bundle().apply {
                        putString("action_type", "action")
                        putString("screen_name", getTrackingActivity())
                    }
                    bundle.putString("action_name", "ads_dismiss")
                    bundle.putString("internet_status", if (isInternet()) "yes" else "no")
                    a.a("screen_active", bundle)
                    // This bare cast smart-casts target for the next line. The isActive check
                    // keeps a continuation that has already completed from being resumed a second
                    // time.
                    target as CancellableContinuation<Unit>
                    if (target.isActive) target.resume(Unit)
                }
            }

            // The callback in target is handed to SplashActivity unchanged; this class does not
            // invoke it itself.
            6 -> (owner as SplashActivity).doOnAdsDismiss(target as () -> Unit)

            else -> {
                (target as EditImageOcrFragment).addFragment(
                    R.id.frameContainer, PreviewTextRecognizeFragment().apply {
                        // In this branch the roles are reversed: target is the OCR fragment and
                        // owner is the list of recognized lines. The preview opens with edit set
                        // to false and an empty file name.
                        arguments = Bundle().apply {
                            putStringArrayList(
                                "result",
                                owner as ArrayList<String>
                            )
                            putBoolean("edit", false)
                            putString("fileName", "")
                        }
                    }, true
                )
            }
        }
    }

    /**
     * For ids 5 and 6 this mirrors the dismiss handling, with its own action name. Any other id
     * treats the failure as a dismissal.
     */
    override fun onAdsShowFail(error: IKAdError) {
        when (classId) {
            5 -> (owner as AbstractSplashActivity).apply {
                val bundle = Bundle().apply {
                    putString("action_type", "action")
                    putString("screen_name", getTrackingActivity())
                }
                bundle.putString("action_name", "ad_show_fail")
                bundle.putString("internet_status", if (isInternet()) "yes" else "no")
                a.a("screen_active", bundle)
                target as CancellableContinuation<Unit>
                if (target.isActive) target.resume(Unit)
            }
            6 -> (owner as SplashActivity).doOnAdsShowFail(target as () -> Unit)
            else ->onAdsDismiss()
        }
    }

    /**
     * Only the splash ids respond to a timeout; every other id does nothing here.
     */
    override fun onAdsShowTimeout() {
        when (classId) {
            5 -> (owner as AbstractSplashActivity).apply {
                val bundle = Bundle().apply {
                    putString("action_type", "action")
                    putString("screen_name", getTrackingActivity())
                }
                bundle.putString("action_name", "ad_show_timeout")
                bundle.putString("internet_status", if (isInternet()) "yes" else "no")
                a.a("screen_active", bundle)
                target as CancellableContinuation<Unit>
                if (target.isActive) target.resume(Unit)
            }
            6 -> (owner as SplashActivity).doOnAdsShowTimeout(target as () -> Unit)
            else -> {}
        }
    }

    /**
     * For id 6, a shown ad cancels pending callbacks on the splash timeOutCounter, if one exists.
     * Other ids ignore this event.
     */
    override fun onAdsShowed() {
        when (classId) {
            6 -> {
                (owner as SplashActivity).timeOutCounter?.removeCallbacks()
            }
        }
    }

}
