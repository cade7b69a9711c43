// Stand-in for the com.artifex document SDK (native, served by no registry): only the password
// check that the app calls; a PDF needs a password when its trailer names an /Encrypt dictionary.
package com.artifex.solib

import java.io.File

class MuPDFDoc private constructor(private val bytes: ByteArray) {
    fun needsPassword(): Boolean = String(bytes, Charsets.ISO_8859_1).contains("/Encrypt")

    companion object {
        @JvmStatic
        fun openFile(path: String): MuPDFDoc = MuPDFDoc(File(path).takeIf { it.isFile }?.readBytes() ?: ByteArray(0))
    }
}
