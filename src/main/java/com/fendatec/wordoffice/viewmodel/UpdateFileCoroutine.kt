package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.MyDocument

internal class UpdateFileCoroutine(cloudManager: CloudManager, context: Context, fileId: String, file: MyDocument, cloudViewModelObj: CloudViewModel) {
    private val cloudManager: CloudManager
    private val context: Context
    private val fileId: String
    private val file: MyDocument
    private val cloudViewModelObj: CloudViewModel

    suspend operator fun invoke() {
        // All nullable inputs go to the manager unchanged. The callback gets the same context and
        // manager with classId 2, so its result is handled by that branch.
        cloudManager.updateFile(context, fileId, file, UpdateFileCallback(cloudViewModelObj, context, cloudManager))
    }

    /**
     * Constructor
     *
     * @param cloudManager CloudManager instance
     * @param context Context
     * @param fileId id of file need update
     * @param file file need update
     * @param cloudViewModelObj CloudViewModel
     */
    init {
        this.cloudManager = cloudManager
        this.context = context
        this.fileId = fileId
        this.file = file
        this.cloudViewModelObj = cloudViewModelObj
    }
}
