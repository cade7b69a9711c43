/*
 * Models the convert screen as idle, converting with progress, succeeded with an output path and
 * name, or failed with a message. The fragment maps this state to a result.
 */
package com.fendatec.editor.convert.ui

import com.fendatec.editor.convert.ConvertFormat

sealed class ConvertState {
    object Idle : ConvertState()

    data class Converting(
        val progress: Int,
        val sourcePath: String,
        val format: ConvertFormat
    ) : ConvertState()

    data class Success(
        val outputPath: String,
        val fileName: String,
        val format: ConvertFormat
    ) : ConvertState()

    data class Error(val message: String) : ConvertState()
}
