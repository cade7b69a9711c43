/*
 * Accepts a file only when its name passes the shared image-name check from the extension package.
 */
package com.fendatec.wordoffice.business.gallery.viewholder

import com.fendatec.wordoffice.extension.isImageFile

import java.io.File
import java.io.FileFilter

class AlbumImageFilter : FileFilter {
    override fun accept(file: File): Boolean {
        return isImageFile(file.name)
    }
}
