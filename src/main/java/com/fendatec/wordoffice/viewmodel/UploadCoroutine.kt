/*
 * Uploads local files to the cloud. Each path is parsed into a MyDocument, and one upload call is
 * made for the whole batch. Both callbacks use id 0, so progress goes to mProgressLiveData and the
 * outcome goes to mUploadLiveData or mUploadErrorLiveData. Those outcomes also cancel the view
 * model's timeout counter.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.StorageRepository
import java.io.File

internal class UploadCoroutine(pathFileNeedUpload: List<String>, cloudManager: CloudManager, context: Context, cloudViewModelObj: CloudViewModel) {
    private val dataFile: List<String>
    private val cloudManager: CloudManager
    private val context: Context
    private val cloudViewModelObj: CloudViewModel
    suspend operator fun invoke() {
        val list: MutableList<MyDocument> = ArrayList()
        for (path in dataFile) {
            // The shared repository on Logger is created lazily, only once, the first time it is
            // null.
            if (Logger.storageRepository == null) Logger.storageRepository = StorageRepository()
            // Paths that fail to parse into a document are left out silently, so the uploaded list
            // can be shorter than the input or even empty.
            val temp: MyDocument? = StorageRepository.parseDocument(File(path))
            if (temp != null) list.add(temp)
        }
        cloudManager.uploadFile(context, list, UploadProgressCallback(cloudViewModelObj, 0), UploadResultCallback(cloudViewModelObj, 0))
    }

    /**
     * Constructor
     * @param pathFileNeedUpload path of localFiles need upload
     * @param cloudManager CloudManager instance
     * @param context Context
     * @param cloudViewModelObj CloudViewModel
     */
    init {
        dataFile = pathFileNeedUpload
        this.cloudManager = cloudManager
        this.context = context
        this.cloudViewModelObj = cloudViewModelObj
    }
}
