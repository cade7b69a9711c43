package com.fendatec.editor.convert.ui

import java.io.File

/** This path if no file stands there, else the first free "name (n).ext" beside it. */
fun String.getUniqueFilePath(): String {
    val file = File(this)
    if (!file.exists()) return this
    val suffix = if (file.extension.isEmpty()) "" else ".${file.extension}"
    return generateSequence(1) { it + 1 }
        .map { File(file.parent, "${file.nameWithoutExtension} ($it)$suffix") }
        .first { !it.exists() }.path
}
