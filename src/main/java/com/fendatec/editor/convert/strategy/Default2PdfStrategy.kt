/*
 * Saves the document open in a DocumentView as PDF by turning the view's callback-based savePDF
 * into a suspending call that resumes when the save listener reports. Progress goes to 80 before
 * the save and to 100 on success, and sourcePath is never read.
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
 * Strategy for converting any supported file to PDF
 * Uses SDK's savePDF method
 */
class Default2PdfStrategy @Inject constructor(): ConvertStrategy {
    
    override fun canHandle(sourcePath: String, targetFormat: ConvertFormat): Boolean {
        // The source is ignored, so every PDF request reaching this strategy is accepted.
        return targetFormat == ConvertFormat.PDF
    }
    
    override suspend fun execute(
        view: DocumentView?,
        sourcePath: String,
        outputPath: String,
        onProgress: (Int) -> Unit
    ) = suspendCancellableCoroutine<Unit> { cont ->
        if (view == null) {
            // With no view there is nothing to save, so the coroutine fails at once.
            cont.resumeWithException(ConvertException("DocumentView is null - cannot export"))
            return@suspendCancellableCoroutine
        }
        
        onProgress(80)
        
        try {
            view.savePDF(
                outputPath,
                object : SODocSaveListener {
                    override fun onComplete(result: Int, err: Int) {
                        // Any other result fails the call with the err code in the message.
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
            // Wraps exceptions thrown synchronously by savePDF, so callers only have to catch
            // ConvertException.
            cont.resumeWithException(ConvertException("Export failed: ${e.message}", e))
        }
    }
}
