package word.alldocument.edit.viewmodel

import android.content.Context
import app.cloud.core.AppSingletons
import app.cloud.core.CloudClient
import app.cloud.core.LocalFileInfo
import app.cloud.core.LocalFileInfoFactory
import java.io.File

/**
 * Uploads the files at [paths] through [client].  Paths that cannot be
 * turned into a [LocalFileInfo] are skipped.
 */
class UploadFileCoroutine(
    private val paths: List<String>,
    private val client: CloudClient,
    private val context: Context,
    private val model: CloudViewModel
) {
    /**
     * Progress and results are posted to the viewModel by the
     * callbacks created here.
     */
    suspend fun execute() {
        val list = ArrayList<LocalFileInfo>()
        for (path in paths) {
            // The factory is created on first use and cached in AppSingletons, so later paths and
            // uploads reuse it.
            val factory = AppSingletons.localFileInfoFactory
                ?: LocalFileInfoFactory().also { AppSingletons.localFileInfoFactory = it }
            val account: LocalFileInfo? = factory.fromFile(File(path))
            // Paths the factory cannot resolve are dropped silently; uploadFiles is still called,
            // even with an empty list.
            if (account != null) {
                list.add(account)
            }
        }
        val uploadListener = UploadProgressListener(model)
        val callback = UploadCallback(model)
        client.uploadFiles(context, list, uploadListener, callback)
    }
}
