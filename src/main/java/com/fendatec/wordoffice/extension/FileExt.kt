/*
 * Sorts file names and paths into document, media and archive kinds by extension. It also checks
 * new file names, builds non-clashing file names, tests PDFs for a password through MuPDFDoc, and
 * maps storage root paths to a kind code. Most kind checks take the text from the last dot,
 * lowercase it and look it up in one list. The PDF and ebook checks use case-insensitive endsWith
 * instead. genFileWithExistCheck keeps its retry count in the top-level num, which stays between
 * calls.
 */
package com.fendatec.wordoffice.extension

import com.artifex.solib.MuPDFDoc
import java.io.File
import java.io.IOException

/**
 * Entries keep their leading dot and are lower case, because the checks compare them with a
 * lowercased substring that starts at the last dot.
 */
val listExtWord = listOf(".doc", ".docx", ".dotx", ".dotm", ".docm")
val listExtHangul = listOf(".hwp", ".hwt", ".hwdt", ".hwpx")
val listExtExcel = listOf(".xls", ".xlt", ".xlsx", ".xltx", ".xlsm", ".xltm")
val listExtPdf = listOf(".pdf", ".wps", ".wpt", ".wpss")
val listExtEbook = listOf(".epub")
val listExtSlide = listOf(".ppt", ".pps", ".pptx", ".ppts", ".pptm", ".pot", ".potx", ".potm", ".ppsx", ".ppsm")
val listExtOther = listOf(".txt", ".csv")
val listExtOpenDocument = listOf(".odt", ".ods", ".odp", ".odf")
val listExtImage = listOf(".png", ".jpg", ".jpeg", ".bmp")
val listExtVideo = listOf(".mp4", ".avi", ".mob", ".wmv", ".flv", ".mkv", ".swf")
val listExtAudio = listOf(".mp3", ".ogg", ".wav", ".flac", ".aiff", ".dsd")
val listExtractFile = listOf(".zip", ".rar", ".7z")

/**
 * Rejects null or empty names and names that start with a dot or start or end with a space. It
 * also rejects any name that holds one of the eight listed characters. For example, "a:b.txt"
 * fails.
 */
fun isValidFilename(fileName: String?): Boolean {
    if (fileName == null || fileName.isEmpty()) {
        return false
    }
    if (fileName.startsWith(".") || fileName.startsWith(" ") || fileName.endsWith(" ")) {
        return false
    }
    val invalid = arrayOf("|", "\\", "?", "*", "<", "\"", ":", ">")
    for (i in invalid.indices) {
        if (fileName.contains(invalid[i])) {
            return false
        }
    }
    return true
}

fun String.isWordFile(): Boolean {
    if (isEmpty() || !contains(".")) {
        return false
    }
    // Only the last dot counts: "report.v2.DOCX" gives ".DOCX", which is lowercased to ".docx" and
    // matches.
    val ext = substring(lastIndexOf("."))
    return listExtWord.contains(ext.lowercase())
}

fun String.isHangulFile(): Boolean {
    if (isEmpty() || !contains(".")) {
        return false
    }
    val ext = substring(lastIndexOf("."))
    return listExtHangul.contains(ext.lowercase())
}

fun String.isExcelFile(): Boolean {
    if (isEmpty() || !contains(".")) {
        return false
    }
    val ext = substring(lastIndexOf("."))
    return listExtExcel.contains(ext.lowercase())
}

fun String.isPdfFile(): Boolean {
    if (isEmpty() || !contains(".")) {
        return false
    }
    // This matches on the end of the string, ignoring case, so "scan.PDF" and "a.wps" both pass.
    listExtPdf.forEach {
        if (endsWith(it, true)) {
            return true
        }
    }
    return false
}

fun String.isSlideFile(): Boolean {
    if (isEmpty() || !contains(".")) {
        return false
    }
    val ext = substring(lastIndexOf("."))
    return listExtSlide.contains(ext.lowercase())
}

fun String.isOtherDocFile(): Boolean {
    if (isEmpty() || !contains(".")) {
        return false
    }
    val ext = substring(lastIndexOf("."))
    return listExtOther.contains(ext.lowercase())
}

/**
 * Only PDF-kind names are opened; any other name returns false without opening a file.
 */
fun String.isFileHasPassword(): Boolean {
    if (!this.isPdfFile()) {
        return false
    }
    val doc = MuPDFDoc.openFile(this)
    try {
        return doc.needsPassword()
    } finally {
        doc.destroy()
    }
}

fun isEbookFile(path: String): Boolean {
    if (path.isEmpty() || !path.contains(".")) {
        return false
    }
    listExtEbook.forEach {
        if (path.endsWith(it, true)) {
            return true
        }
    }
    return false
}

fun isOpenDocumentFile(path: String): Boolean {
    if (path.isEmpty() || !path.contains(".")) {
        return false
    }
    val ext = path.substring(path.lastIndexOf("."))
    return listExtOpenDocument.contains(ext.lowercase())
}

fun isImageFile(path: String): Boolean {
    if (path.isEmpty() || !path.contains(".")) {
        return false
    }
    val ext = path.substring(path.lastIndexOf("."))

    return listExtImage.contains(ext.lowercase())
}

var num = 0

/**
 * Finds the first free name by recursion. With "Report.docx" and "Report (1).docx" present, the
 * first check sets num to 1 and tries "Report (1)". That exists too, so num becomes 2 and the "
 * (1)" suffix is stripped to try "Report (2)". That is free, so num goes back to 0 and that file
 * is returned.
 */
fun genFileWithExistCheck(dirPath: String?, fileName: String, ext: String): File {
    val f = File(dirPath, fileName + ext)
    try {
        if (!f.exists()) {
            // Resetting num here lets the next clash start counting from 1 again.
            num = 0
            return f
        }
        num++
        var newName = f.nameWithoutExtension
        // Drops the previous retry's " (n)" suffix so retries don't nest; the user's own brackets stay.
        if (num > 1) newName = newName.removeSuffix(" (${num - 1})")
        newName = newName.trim()
        return genFileWithExistCheck(dirPath, "$newName ($num)", ext)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return f
}

/**
 * Covers every document list, but not images, video, audio or archives. The combined list is
 * rebuilt on each call.
 */
fun String.isDocumentFile(): Boolean {
    val listFileType = ArrayList<String>()
    listFileType.addAll(listExtWord)
    listFileType.addAll(listExtPdf)
    listFileType.addAll(listExtExcel)
    listFileType.addAll(listExtHangul)
    listFileType.addAll(listExtSlide)
    listFileType.addAll(listExtEbook)
    listFileType.addAll(listExtOpenDocument)
    listFileType.addAll(listExtOther)
    if (isEmpty() || !contains(".")) {
        return false
    }
    val ext = substring(lastIndexOf("."))
    return listFileType.contains(ext.lowercase())
}

/** The document types that the app opens, as the system file picker takes them. */
val totalMimeType = arrayOf(
    "application/pdf",
    "application/msword",
    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
    "application/vnd.ms-excel",
    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
    "application/vnd.ms-powerpoint",
    "application/vnd.openxmlformats-officedocument.presentationml.presentation",
    "text/plain",
    "application/x-hwp"
)

/**
 * The kind of storage root a path names: 0 internal storage, 1 SD card, 2 the file system root,
 * 3 any other folder (shown under its own name).
 */
fun getDeviceDescriptionLegacy(path: String): Int = when (path) {
    "/" -> 2
    "/storage/sdcard1", "/storage/sdcard" -> 1
    "/mnt/sdcard", "/storage/emulated/legacy", "/storage/emulated/0" -> 0
    else -> 3
}
