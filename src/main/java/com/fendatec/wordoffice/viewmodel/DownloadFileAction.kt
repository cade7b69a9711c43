/*
 * Starts downloading a cloud document into the given temporary file, and reports both progress and
 * the result to the view model through the upload callback classes.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import com.fendatec.wordoffice.business.cloud.manager.CloudManager
import com.fendatec.wordoffice.model.data.MyCloudDocument
import java.io.File

class DownloadFileAction(
    private val manager: CloudManager,
    private val context: Context,
    private val item: MyCloudDocument,
    private val tempFile: File,
    private val model: CloudViewModel,
) {

    suspend fun run() {
        manager.downloadFile(
            context,
            item,
            tempFile,
            UploadProgressCallback(model, 1),
            UploadResultCallback(model, 1)
        )
    }

}
