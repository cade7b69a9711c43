// Stand-in for the com.artifex document SDK (native, served by no registry): only the password
// check that the app calls and the worker of the placement tools; a PDF needs a password when its trailer names an /Encrypt dictionary.
package com.artifex.solib

import java.io.File

class MuPDFDoc private constructor(private val bytes: ByteArray) {
    fun needsPassword(): Boolean = String(bytes, Charsets.ISO_8859_1).contains("/Encrypt")

    /** The document's worker, which runs its tasks in order. */
    val worker = Worker()

    companion object {
        @JvmStatic
        fun openFile(path: String): MuPDFDoc = MuPDFDoc(File(path).takeIf { it.isFile }?.readBytes() ?: ByteArray(0))
    }
}
