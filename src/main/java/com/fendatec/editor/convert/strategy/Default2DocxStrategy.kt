/*
 * Exports the document open in a DocumentView to DOCX by turning the view's callback-based
 * exportTo into a suspending call that resumes when the save listener reports. Progress goes to 80
 * before export starts and to 100 on success, and sourcePath is never read.
 */
package com.fendatec.editor.convert.strategy

import com.artifex.solib.SODocSaveListener
import com.artifex.sonui.editor.DocumentView
import com.fendatec.editor.convert.ConvertException
import com.fendatec.editor.convert.ConvertFormat
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Strategy for converting any supported file to DOCX
 * Uses SDK's exportTo method
 */
class Default2DocxStrategy @Inject constructor(): ConvertStrategy {
    
    /**
     * Accepts any source whenever the target is DOCX, so this acts as the DOCX fallback after more
     * specific strategies.
     */
    override fun canHandle(sourcePath: String, targetFormat: ConvertFormat): Boolean {
        return targetFormat == ConvertFormat.DOCX
    }
    
    override suspend fun execute(
        view: DocumentView?,
        sourcePath: String,
        outputPath: String,
        onProgress: (Int) -> Unit
    ) = suspendCancellableCoroutine<Unit> { cont ->
        if (view == null) {
            // With no view there is nothing to export, so the coroutine fails at once.
            cont.resumeWithException(ConvertException("DocumentView is null - cannot export"))
            return@suspendCancellableCoroutine
        }
        
        onProgress(80)
        
        try {
            view.exportTo(
                outputPath,
                "docx",
                object : SODocSaveListener {
                    override fun onComplete(result: Int, err: Int) {
                        // Any result other than success fails the call, and the message carries
                        // the listener's err code.
                        if (result == SODocSaveListener.SODocSave_Succeeded) {
                            onProgress(100)
                            cont.resume(Unit)
                        } else {
                            cont.resumeWithException(ConvertException("Export failed with error code: $err"))
                        }
                    }
                }
            )
        } catch (e: Exception) {
            // Wraps exceptions thrown synchronously by exportTo, so callers only have to catch
            // ConvertException.
            cont.resumeWithException(ConvertException("Export failed: ${e.message}", e))
        }
    }
}
