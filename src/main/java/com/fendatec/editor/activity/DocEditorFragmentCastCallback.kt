/*
 * Routes success and failure results to per-screen handling chosen by classId. For id 0 it checks
 * connectivity before opening casting or showing a network error. Id 1 opens a cloud file in the
 * editor, id 2 moves a document to trash and id 3 deletes a signature and refreshes its list. Id 4
 * applies a picked OCR language, and any other id creates a text file. target and owner are
 * untyped and cast where used, so the classId must match the objects passed in or a
 * ClassCastException is thrown. Ref.ObjectRef owners are read when the callback fires, so a value
 * set after construction is seen.
 */
package com.fendatec.editor.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.fendatec.wordoffice.business.cloud.CloudFileFragment
import com.fendatec.wordoffice.business.dialog.CastTutorialDialog
import com.fendatec.wordoffice.business.dialog.ConflictDialog
import com.fendatec.wordoffice.business.dialog.PickLanguageDialog
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.business.signature.SignatureFragment
import com.fendatec.wordoffice.business.text_recognize.EditImageOcrFragment
import com.fendatec.wordoffice.business.text_recognize.PreviewTextRecognizeFragment
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.data.OCRLanguage
import com.fendatec.wordoffice.viewmodel.GenerateFileViewModel
import com.fendatec.wordoffice.viewmodel.SignatureViewModel
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import kotlin.jvm.internal.Ref

import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Shared callback; [classId] selects which screen's handling applies to [target] and [owner].
 */
class DocEditorFragmentCastCallback(private val classId: Int, private val target: Any?, private val owner: Any?) :
    SimpleActionCallback {
    /**
     * Ids 1 to 3 share onFailure2; ids 0 and 4 only cast data, which throws if it has another
     * type; any other id logs a cancelled save.
     */
    override fun onFailure(data: Any?) {
        when(classId){
            0->{
                data as CastTutorialDialog
            }
            1->{
                onFailure2()
            }
            2->{
                onFailure2()
            }
            3->{
               onFailure2()
            }
            4->{
                data as OCRLanguage
            }
            else->{
                data as String
                CustomTracking.trackingScreenActive((target as PreviewTextRecognizeFragment).context, "PreviewTextRegFragment", "save_file_cancel")
            }
        }
    }

    override fun onSuccess(data: Any?) {
       when(classId){
            0->{
                data as CastTutorialDialog
                target as Context
                // A null manager skips every check below and falls through to the error dialog.
                val connectivityManager = target.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // From API 23 the active network's transports are checked: Wi-Fi, cellular or
                // Ethernet counts as online, and any other transport falls through to the error
                // dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager?.activeNetwork?.let {
                        connectivityManager.getNetworkCapabilities(it)?.let { networkCapabilities ->
                            if( networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)){
                                (owner as DocEditorFragment).openSystemCastActivity()
                                // Returning here skips the error dialog, which is reached whenever
                                // no check succeeds.
                                return
                            }
                        }
                    }

                }else{
                    // Below API 23 the older activeNetworkInfo is used; no active network counts
                    // as offline.
                    val localNetworkInfo =connectivityManager?.activeNetworkInfo
                    if(localNetworkInfo?.isConnected==true) {
                        (owner as DocEditorFragment).openSystemCastActivity()
                        return
                    }
                }
                (owner as DocEditorFragment).run {
                    // target serves as the dialog's context.
                    ConflictDialog(target, getString(R.string.template_network_download_err_msg), DocEditorFragmentOnAuthor(this, 5)).show()
                }
            }
            1->{
                onSuccess2()
            }
            2->{
                onSuccess2()
            }
            3->{
                onSuccess2()
            }
            4->{
                data as OCRLanguage
                CustomTracking.trackingScreenActive((target as EditImageOcrFragment).context, "EditImageTextRegFm", "select_language")
                // The choice is stored on the fragment and its value shown in the label, which is
                // skipped if the binding is null; the dialog held in owner's Ref is then dismissed
                // unless the Ref is still empty.
                target.selectedLanguage =data
                target.mBinding?.tvSelectedLanguage?.text = data.value
                ((owner as Ref.ObjectRef<*>).element as PickLanguageDialog?)?.dismiss()
            }
            else->{
                // owner must be a Ref.ObjectRef holding a String, or the cast throws; that String
                // and data are both passed to createFileTxt.
                data as String
                (target as PreviewTextRecognizeFragment).apply {
                    (ocrViewModel as GenerateFileViewModel).createFileTxt(requireContext(),data,(owner as Ref.ObjectRef<*>).element as String)
                }
            }
        }
    }

    /**
     * Only called for ids 1 to 3, so the else branch serves id 3.
     */
    private fun onSuccess2(){
        when(this.classId){
            1->{
                target as CloudFileFragment
                // owner is a file path; Uri.fromFile turns it into a file Uri for the editor.
                val myFile = File(owner as String)
                target.run {
                    // A detached fragment has no context, so nothing is opened.
                    context?.let {
                        DocumentEditorActivity.startEditor(
                            it, Uri.fromFile(myFile),
                            4,
                            "in_app_cloud"
                        )
                    }
                }
            }
            2->{
                target as ListItemFragment
                // owner must be the MyDocument that was confirmed for deletion.
                target.documentViewModel.moveToTrash(owner as MyDocument)
                   CustomTracking.trackingScreenActive(target.context, target.trackingFragmentName() ,"delete_success")
            }
            else -> {
                target as SignatureFragment
                CustomTracking.trackingScreenActive(target.context, target.trackingFragmentName() ,"delete_signature_success")
                val listSign = target.signList
                // When the list is already empty, no file is deleted and the view is left as it
                // is.
                if(listSign.isNotEmpty()){
                    (target.signatureViewModel as SignatureViewModel).deleteFile(target.requireContext(), owner as String)
                    // Removal matches by equality with the same path that was deleted above; if it
                    // is absent the list stays unchanged, but the adapter is still reset.
                    listSign.remove(this.owner)
                    target.signatureAdapter.set(listSign)
                    target.mBinding?.apply {
                        // After removal, an empty list hides the list view and shows the
                        // empty-state layout.
                        if(listSign.isEmpty()){
                            rvSignature.gone()
                            lnEmpty.visible()
                        }else{
                            rvSignature.visible()
                            lnEmpty.gone()
                        }
                    }
                }
            }
        }
    }
    /**
     * For id 1 the toast is posted to the main looper, so it shows on the UI thread whichever
     * thread reports the failure; ids 2 and 3 only log.
     */
    private fun onFailure2(){
        when(this.classId){
            1->{
                target as CloudFileFragment
                Handler(Looper.getMainLooper()).post { target.showToast(R.string.error_message) }
            }
            2->{
                target as ListItemFragment
                CustomTracking.trackingScreenActive(target.context, target.trackingFragmentName() ,"delete_failure")

            }
            else -> {
                target as SignatureFragment
                CustomTracking.trackingScreenActive(target.context, target.trackingFragmentName() ,"delete_signature_failure")
            }
        }
    }

}
