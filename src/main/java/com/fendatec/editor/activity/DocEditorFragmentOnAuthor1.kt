/*
 * Serves as one callback object for several editor flows, with classId choosing what each
 * interface method does. The untyped onSuccess, onFailure and onAction cast their argument and
 * forward to typed overloads or helpers, which switch on classId again, so a wrong argument type
 * throws. Which methods matter depends on the id the caller builds it with. For example, id 1
 * passes a document password on success and quits on failure, while id 4 saves on success and
 * quits on failure. As an ad listener, id 0 retries with a backup widget placement whose own
 * listener hides the ad area if that also fails.
 */
package com.fendatec.editor.activity

import android.content.Intent
import android.provider.Settings
import com.artifex.sonui.editor.R
import com.fendatec.editor.bottom.BottomAnnotateFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

class DocEditorFragmentOnAuthor1(
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : IKShowWidgetAdListener, SingleActionCallback, SimpleActionCallback {

    /**
     * Ids 0, 3, 4 and unlisted ids only check that value is a non-null Boolean and then ignore it;
     * ids 1 and 2 need a String.
     */
    override fun onSuccess(value: Any?) {
        when (classId) {
            0 -> {
                (value as Boolean)
                handleSuccess()
            }
            1 -> onSuccess(value as String)
            2 -> onSuccess(value as String)
            3 -> {
                (value as Boolean)
                handleSuccess()
            }
            4 -> {
                (value as Boolean)
                handleSuccess()
            }
            else -> {
                (value as Boolean)
                handleSuccess()
            }
        }
    }
    /**
     * Id 1 passes the text on as the document password, and other ids treat it as the new file
     * path.
     */
    fun onSuccess(result: String) {
        when (classId) {
            1 -> {
                fragment.mDocumentView?.providePassword(result)
            }
            else -> {
                // Sharing happens inside the block passed to showInterAd with the
                // share_file_screen placement. newUserPath and the toolbar name are set here
                // directly, outside that block.
                fragment.baseActivity?.showInterAd({
                    fragment.setNewPathFile(result)
                    fragment.openShareFile()
                }, "share_file_screen")
                fragment.newUserPath = result
                fragment.mBinding?.tvToolbarName?.text = fragment.fileName
            }
        }
    }
    /**
     * Ids 0 and unlisted ids open the Wi-Fi settings screen, id 3 does nothing, and id 4 calls
     * onSaveAction with 1.
     */
    fun handleSuccess() {
        when (classId) {
            0 -> fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            3 -> {
            }
            4 -> fragment.onSaveAction(1)
            else -> fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }
    /**
     * Unlike in onSuccess, the Boolean casts here accept null.
     */
    override fun onFailure(value: Any?) {
        when (classId) {
            0 -> {
                (value as Boolean?)
                handleFailure()
            }
            1 -> onFailure(value as String)
            2 -> onFailure(value as String)
            3 -> {
                (value as Boolean?)
                handleFailure()
            }
            4 -> {
                (value as Boolean?)
                handleFailure()
            }
            else -> {
                (value as Boolean?)
                handleFailure()
            }
        }
    }
    /**
     * Id 1 quits without the flag when the password step fails, and other ids show the save-error
     * string.
     */
    fun onFailure(result: String) {
        when (classId) {
            1 -> {
                fragment.quitActivity(false)
            }
            else -> {
                val message = fragment.context?.getString(R.string.sodk_editor_mui_save_error)
                fragment.showMessage(message, "", null)
            }
        }
    }
    fun handleFailure() {
        when (classId) {
            // For id 3, edit mode is closed and both flags are cleared before
            // setupDocumentView(true) runs, so the rebuild sees them reset.
            3 -> {
                fragment.closeEditMode()
                fragment.isLegalEditMode = false
                fragment.somePagesLoaded = false
                fragment.setupDocumentView(true)
            }
            4 -> {
                fragment.quitActivity(true)
            }
            else -> {
            }
        }
    }
    override fun onAction(value: Any?) {
        when (classId) {
            0 -> {
                val result = value as String
                onAction(result)
            }
            1 -> {
                val result = value as String
                onAction(result)
            }
            else -> {
                // Other ids take a 1-based page number: 5, or 5.0, goes to index 4.
                val page = (value as Number).toInt()
                fragment.mDocumentView?.goToPage(page - 1)
            }
        }
    }
    fun onAction(result: String) {
        when (classId) {
            0 -> {
                fragment.mDocumentView?.setAuthor(result)
            }
            else -> {
                // Applies the color to the fragment first, then to the first
                // BottomAnnotateFragment in the adapter's list, if there is one.
                fragment.onDrawColorChange(result)
                (fragment.listFragmentAdapter
                    ?.listFragment?.firstOrNull { it is BottomAnnotateFragment }
                        as? BottomAnnotateFragment)
                    ?.updateDrawColor(result)
            }
        }
    }
    override fun onAdClick() {

    }

    /**
     * Only id 0 retries. The remote flag picks the read_bottom_backup or read_backup placement,
     * each with a fresh listener whose failure just hides the area, and a missing layout skips the
     * retry.
     */
    override fun onAdShowFail(error: IKAdError) {
        when (classId){
            0 -> {
                val applyBottom = IKSdkController.getRemoteConfigData()["apply_bottom_banner_edit"]?.boolean
                if (applyBottom == true) {
                    fragment.nativeScreenLayout()?.let {
                        fragment.showWidgetAd(
                            it,
                            "read_bottom_backup",
                            DocEditorFragmentOnAuthor1(fragment, 1))
                    }
                }else{
                    fragment.nativeScreenLayout()?.let {
                        fragment.showWidgetAd(
                            it,
                            "read_backup",
                            DocEditorFragmentOnAuthor1(fragment, 2))
                    }
                }

            }

            1 -> {
                fragment.nativeScreenLayout()?.gone()
            }
            else->{
                fragment.nativeScreenLayout()?.gone()
            }
        }
    }
    override fun onAdShowed() {
    }

}
