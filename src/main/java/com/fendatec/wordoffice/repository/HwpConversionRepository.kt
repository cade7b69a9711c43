/*
 * Converts an HWP-family document to DOCX in three steps: it checks the local file, uploads it
 * through the injected API service to get a download URL, then saves that URL's content to the
 * output file. convertHwpToDocx runs the steps in order on Dispatchers.IO and reports integer
 * percentages to the caller's callback. The helpers throw ConversionError subtypes. The outer
 * catch turns any other exception into one.
 */
package com.fendatec.wordoffice.repository

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ikameglobal.core.network.api.HwpConversionApiService
import com.ikameglobal.core.network.model.ConversionError
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class HwpConversionRepository @Inject constructor(
    private val apiService: HwpConversionApiService
) {
    companion object {
        /**
         * 50 MiB is 52,428,800 bytes. Because the check is strictly greater-than, a file of
         * exactly that size passes.
         */
        private const val MAX_FILE_SIZE_BYTES = 50L * 1024 * 1024
        /**
         * The extension is lowercased before the check, so "Report.HWPX" passes. A file with no
         * extension gives "" and is rejected.
         */
        private val SUPPORTED_FORMATS = listOf("hwp", "hwpx", "hwt", "hwdt")
    }

    suspend fun convertHwpToDocx(
        inputFile: File,
        outputFile: File,
        onProgress: (Int) -> Unit
    ) = withContext(Dispatchers.IO) {
        try {
            validateFile(inputFile)
            onProgress(20)

            val downloadUrl = uploadAndConvert(inputFile, onProgress)
            onProgress(50)

            onProgress(80)
            downloadFile(downloadUrl, outputFile, onProgress)
            onProgress(100)
        } catch (e: ConversionError) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw when (e) {
                is UnknownHostException -> ConversionError.NetworkError("No internet connection")
                is SocketTimeoutException -> ConversionError.Timeout()
                is FileNotFoundException -> ConversionError.FileNotFound("File not found: ${e.message ?: "Unknown"}")
                else -> ConversionError.NetworkError(e.message)
            }
        }
    }

    private fun validateFile(file: File) {
        // Existence is checked first, so a missing file reports FileNotFound instead of reaching
        // the extension and size checks.
        if (!file.exists()) throw ConversionError.FileNotFound("File not found: ${file.path}")

        val extension = file.extension.lowercase()
        if (extension !in SUPPORTED_FORMATS) throw ConversionError.InvalidFileFormat(extension)
        if (file.length() > MAX_FILE_SIZE_BYTES) throw ConversionError.FileTooLarge(file.length())
    }

    private suspend fun uploadAndConvert(
        file: File,
        onProgress: ((Int) -> Unit)?
    ): String {
        // The file is streamed as the body of the multipart form field "file".
        val requestBody = file.asRequestBody("application/x-hwp".toMediaType())
        val multipartFile = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // The value "docx" is sent as a plain text part, and the call's third argument is null.
        val srcFormat = "docx".toRequestBody()

        onProgress?.invoke(20)

        return try {
            val response = apiService.convertFile(multipartFile, srcFormat, null)
            // A blank URL is rejected here, so downloadFile never gets one to request.
            if (response.downloadUrl.isBlank()) {
                throw ConversionError.ConversionFailed("Empty download URL")
            }
            response.downloadUrl
        } catch (e: HttpException) {
            throw mapHttpError(e)
        } catch (e: IOException) {
            throw ConversionError.NetworkError(e.message)
        }
    }

    private fun mapHttpError(e: HttpException): ConversionError {
        val code = e.code()
        val message = e.message()

        // For example, 502 gives ServerError(502, generic text), and 413 reports the size limit
        // rather than the file's actual length. Unlisted codes such as 409 keep the server's
        // message.
        return when (code) {
            400 -> ConversionError.ConversionFailed("Bad request: $message")
            401, 403 -> ConversionError.ServerError(code, "Authentication failed")
            404 -> ConversionError.ServerError(code, "Service not found")
            408 -> ConversionError.Timeout()
            413 -> ConversionError.FileTooLarge(MAX_FILE_SIZE_BYTES)
            422 -> ConversionError.InvalidFileFormat("Unknown")
            500, 502, 503, 504 -> ConversionError.ServerError(code, "Server error. Please try again later.")
            else -> ConversionError.ServerError(code, message)
        }
    }

    private suspend fun downloadFile(
        url: String,
        file: File,
        onProgress: (Int) -> Unit
    ) = withContext(Dispatchers.IO) {
        try {
            // A new client is made for each download. The call runs synchronously through
            // FirebasePerfOkHttpClient.execute so Firebase Performance can record it, and it stays
            // on the IO dispatcher.
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

            if (!response.isSuccessful) {
                // Closing the response before throwing releases the connection, since its body is
                // never read.
                response.close()
                throw ConversionError.DownloadFailed("HTTP ${response.code}")
            }

            val responseBody = response.body ?: throw ConversionError.DownloadFailed("Empty response body")

            onProgress(70)

            // The missing parent directories are created so opening the output stream does not
            // fail on them.
            file.parentFile?.mkdirs()
            // Both use blocks close their streams even if copyTo throws partway through.
            responseBody.byteStream().use { inputStream ->
                file.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }

            onProgress(95)
            // A response body with no bytes leaves a zero-length file, which is treated as a
            // failed save.
            if (!file.exists() || file.length() == 0L) {
                throw ConversionError.DownloadFailed("File save failed")
            }
        } catch (e: IOException) {
            throw ConversionError.DownloadFailed(e.message)
        }
    }
}
