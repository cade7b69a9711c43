// Stand-in for the outside core network library's conversion errors (served by no registry): the
// failures that the HWP conversion repository reports, each with its message.
package com.ikameglobal.core.network.model

sealed class ConversionError(message: String?) : Exception(message) {
    class FileNotFound(message: String?) : ConversionError(message)
    class InvalidFileFormat(val extension: String) : ConversionError("Invalid file format: $extension")
    class FileTooLarge(val size: Long) : ConversionError("File too large: $size bytes")
    class ServerError(val code: Int, message: String?) : ConversionError(message)
    class ConversionFailed(message: String?) : ConversionError(message)
    class PasswordRequired : ConversionError("Password required")
    class InvalidPassword : ConversionError("Invalid password")
    class DownloadFailed(message: String?) : ConversionError(message)
    class NetworkError(message: String?) : ConversionError(message)
    class Timeout : ConversionError("Timeout")
}
