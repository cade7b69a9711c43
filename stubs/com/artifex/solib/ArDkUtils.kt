// Stand-in for the com.artifex document SDK (native, served by no registry): the MIME types of the
// documents that the SDK opens, which the document UI's file picker offers.
package com.artifex.solib

object ArDkUtils {
    @JvmStatic
    fun supportedMimeTypes(): Array<String> = arrayOf(
        "application/pdf", "text/plain", "application/msword", "application/vnd.ms-excel", "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/epub+zip", "application/vnd.ms-xpsdocument", "image/jpeg", "image/png")
}
