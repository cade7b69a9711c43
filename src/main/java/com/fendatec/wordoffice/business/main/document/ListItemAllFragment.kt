/*
 * Serves the tab that lists documents of every type, reusing the home list fragment with the view
 * model's all-documents live data and the all-type. After each non-empty list update it may start
 * the app rating flow, at most once per activity, using flags kept in shared preferences.
 */
package com.fendatec.wordoffice.business.main.document

import android.content.Context
import android.content.SharedPreferences

import com.fendatec.wordoffice.logging.Logger
import androidx.lifecycle.MutableLiveData

import com.fendatec.wordoffice.business.dialog.BottomPreviewDialog
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.document.utils.DocumentAction
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.MyDocumentType
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.officedocument.word.docx.document.viewer.R

class ListItemAllFragment : ListItemHomeFragment() {

    override val tabColorId: Int get() = R.color.color_doc_word

    override fun extensionFileSample(): String = ".pdf"

    override fun trackingFragmentName(): String = "ListItemAllFragment"

    override fun getDocumentsLiveData(context: Context): MutableLiveData<Pair<List<MyDocument>, DocumentAction>> {
        return documentViewModel.allDocumentLiveData
    }

    override fun documentType(): MyDocumentType {
        return MyDocumentType.TYPE_ALL
    }

    /**
     * Returns false whatever the list holds.
     */
    override fun isListItemEmpty(): Boolean = false

    override fun handlerObserveData(newDocumentList: List<MyDocument>, action: DocumentAction) {
        // Runs the base list handling first, so the rating check below cannot hold back the list
        // update.
        super.handlerObserveData(newDocumentList, action)
        if (newDocumentList.isNotEmpty()){
            (activity as? MainActivity)?.apply {
                if (!this.isStartFlowRate){
                    // The shared repository is created lazily here, because the code below needs
                    // it and it may not exist yet.
                    if (Logger.prefRepository == null) {
                        Logger.prefRepository = SharedPrefRepository()
                    }
                    val prefRepository = Logger.prefRepository!!
                    val settingPref: SharedPreferences? = prefRepository.settingPref
                    val isShowedRate = settingPref?.getBoolean(prefRepository.isShowedFlowRate, false) ?: false
                    // Show the rate flow once, only after a document has been previewed
                    if (!isShowedRate && BottomPreviewDialog.allowShowAfterLoadingFile) {
                        val lastPreviewDocTime = prefRepository.settingPref?.getLong(prefRepository.lastPreviewDocTime, 0L) ?: 0L
                        // The stored time starts at 0, so the first qualifying launch only writes
                        // 1. A later launch then reads 1, which is greater than 0, and starts the
                        // flow.
                        if (lastPreviewDocTime > 0L) {
                            (mainFragment.activity as? MainActivity)?.apply {
                                startFlowRateApp("open_app", null)
                            }
                            if (Logger.prefRepository == null) {
                                Logger.prefRepository = SharedPrefRepository()
                            }
                            // Marks the flow as shown, so isShowedRate reads true from then on and
                            // the flow is not started again.
                            Logger.prefRepository!!.setShowedFlowRate(true)
                        } else {
                            prefRepository.setShowLastPreviewDocTime(1L)
                        }
                    } else {
                        prefRepository.setShowLastPreviewDocTime(1L)
                    }
                    this.isStartFlowRate = true
                }
            }
        }
    }
}
