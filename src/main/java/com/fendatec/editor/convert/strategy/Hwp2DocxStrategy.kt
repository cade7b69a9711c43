/*
 * Converts HWP-family files to DOCX through HwpConversionRepository instead of the document view,
 * which it never reads. It checks that the input exists, lets the repository write the output
 * while passing its progress straight through, and then rejects a missing or empty result. Every
 * failure leaves as a ConvertException: each ConversionError subtype becomes a fixed user-facing
 * message, and other exceptions are wrapped with their own message.
 */
package com.fendatec.editor.convert.strategy

import com.artifex.sonui.editor.DocumentView
import com.fendatec.editor.convert.ConvertException
import com.fendatec.editor.convert.ConvertFormat
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.repository.HwpConversionRepository
import com.ikameglobal.core.network.model.ConversionError
import java.io.File
import javax.inject.Inject

class Hwp2DocxStrategy @Inject constructor(
    private val repository: HwpConversionRepository
) : ConvertStrategy {

    override fun canHandle(sourcePath: String, targetFormat: ConvertFormat): Boolean {
        // Both conditions must hold: the target is DOCX and the path passes isHangulFile.
        // Otherwise the factory moves on to the next strategy.
        return targetFormat == ConvertFormat.DOCX && sourcePath.isHangulFile()
    }

    override suspend fun execute(
        view: DocumentView?,
        sourcePath: String,
        outputPath: String,
        onProgress: (Int) -> Unit
    ) {
        try {
            val inputFile = File(sourcePath)
            val outputFile = File(outputPath)
            
            // This check runs before the repository is called, so a bad path fails here.
            if (!inputFile.exists()) {
                throw ConvertException("Source file not found: $sourcePath")
            }

            // Use repository with progress callback
            repository.convertHwpToDocx(
                inputFile = inputFile,
                outputFile = outputFile,
                onProgress = { progress -> onProgress(progress) }
            )
            
            // Verify output file exists and is not empty
            if (!outputFile.exists() || outputFile.length() == 0L) {
                throw ConvertException("Conversion completed but output file is missing or empty")
            }
            
        } catch (e: ConversionError) {
            // Convert ConversionError to ConvertException with user-friendly messages
            val message = when (e) {
                is ConversionError.FileNotFound -> 
                    "File not found. Please select a valid file."
                is ConversionError.InvalidFileFormat -> 
                    "Invalid file format. Please select a HWP or HWPX file."
                is ConversionError.FileTooLarge -> 
                    "File is too large. Maximum size is 50MB."
                is ConversionError.ServerError -> 
                    "Server error (${e.message}). Please try again later."
                is ConversionError.ConversionFailed -> 
                    "Conversion failed. The file may be corrupted or in an unsupported format."
                is ConversionError.PasswordRequired -> 
                    "This file is password protected. Password-protected files are not supported yet."
                is ConversionError.InvalidPassword -> 
                    "Invalid password. Please try again."
                is ConversionError.DownloadFailed -> 
                    "Failed to download converted file. Please try again."
                is ConversionError.NetworkError -> 
                    "Network error. Please check your internet connection and try again."
                is ConversionError.Timeout -> 
                    "Request timed out. Please check your connection and try again."
            }
            // The when has no else branch, so it has to cover every ConversionError subtype, and a
            // new subtype needs a message here. The ConversionError is kept as the cause.
            throw ConvertException(message, e)
        } catch (e: ConvertException) {
            // Re-throw ConvertException as-is
            throw e
        } catch (e: Exception) {
            // Any other exception is wrapped with its message so that callers see one exception
            // type. The ConvertException branch above stops the messages thrown inside the try
            // from being wrapped a second time here.
            throw ConvertException("Unexpected error during conversion: ${e.message}", e)
        }
    }
}
