/*
 * Chooses a conversion strategy by asking a fixed, ordered list and returning the first that
 * accepts the source path and target format, or null if none does.
 */
package com.fendatec.editor.convert.strategy

import com.fendatec.editor.convert.ConvertFormat
import javax.inject.Inject

class ConvertStrategyFactory @Inject constructor(
    default2DocxStrategy: Default2DocxStrategy,
    default2PdfStrategy: Default2PdfStrategy,
    hwp2DocxStrategy: Hwp2DocxStrategy,
) {

    /**
     * Order matters here: the plain DOCX strategy accepts every DOCX target, so listing it first
     * would hide the HWP strategy.
     */
    private val strategies: List<ConvertStrategy> = listOf(
        hwp2DocxStrategy,      // Priority 1: Check .hwp → .docx first
        default2DocxStrategy,  // Priority 2: Fallback .docx
        default2PdfStrategy    // Priority 3: Fallback .pdf
    )

    fun getStrategy(
        sourcePath: String,
        targetFormat: ConvertFormat
    ): ConvertStrategy? {
        return strategies.firstOrNull { it.canHandle(sourcePath, targetFormat) }
    }
}
