package com.fendatec.editor.convert.strategy

import com.artifex.sonui.editor.DocumentView
import com.fendatec.editor.convert.ConvertFormat

interface ConvertStrategy {
    fun canHandle(sourcePath: String, targetFormat: ConvertFormat): Boolean

    /**
     * Suspends until conversion ends; progress is reported through onProgress.
     */
    suspend fun execute(view: DocumentView?, sourcePath: String, outputPath: String, onProgress: (Int) -> Unit)
}
