/*
 * Copies each asset listed under "sample" into the app's files directory and parses each copy
 * whose path ends with the requested extension. The parsed document is posted to the given
 * LiveData. The comparison ignores case.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.StorageRepository
import java.io.File
import java.io.FileOutputStream
import org.slf4j.helpers.Util

suspend fun MyDocumentViewModel.getFileSample(
    context: Context,
    extension: String,
    fileSampleLiveData: MutableLiveData<MyDocument?>
) {
    val fileSamples = Util.listAssetFiles(context, "sample")

    fileSamples.forEach { path ->
        val file = File(path).let { file ->
            val outPath = try {
                val asset = context.assets.open(file.path)
                val out = File(context.filesDir, file.name)
                asset.use {
                    FileOutputStream(out).use { fos ->

                        val buffer = ByteArray(1024)
                        var read: Int
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while (asset.read(buffer).also { read = it } != -1) {
                            fos.write(buffer, 0, read)
                        }
                        fos.flush()
                    }
                }
                out.path
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
            File(outPath)
        }

        if (file.path.endsWith(suffix = extension, ignoreCase = true)) {
            // Posts null when storageRepository is null; otherwise parseDocument is called on the
            // StorageRepository companion, not on that instance.
            val myDocument = if (storageRepository != null) StorageRepository.parseDocument(file) else null
            // Each matching sample posts separately, so if several match before the main thread
            // runs, observers may only see the last one.
            fileSampleLiveData.postValue(myDocument)
        }
    }
}
