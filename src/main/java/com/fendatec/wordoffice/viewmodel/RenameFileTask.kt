package com.fendatec.wordoffice.viewmodel

import android.content.Context

import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.MyCloudDocument

suspend fun renameFileTask(
    cloudManager: CloudManager,
    appContext: Context,
    fileChange: MyCloudDocument,
    nameChange: String,
    cloudViewModel: CloudViewModel
) {
    // The rename result is handled in UpdateFileCallback, which is also given the manager and
    // context.
    cloudManager.renameFile(
        appContext, fileChange, nameChange,
        UpdateFileCallback(cloudViewModel, appContext, cloudManager)
    )
}
