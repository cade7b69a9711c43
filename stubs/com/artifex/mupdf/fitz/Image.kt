// Stand-in for MuPDF's image type (native library, served by no registry): an image's encoded bytes.
package com.artifex.mupdf.fitz

class Image(val data: ByteArray)
