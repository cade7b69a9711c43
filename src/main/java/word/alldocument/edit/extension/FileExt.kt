/*
 * Sorts file names into document, media and archive families by their last extension, and picks a
 * free output file name in a directory by appending " (n)" until no file of that name exists. Each
 * family check cuts the name at its last dot, lower-cases that piece and looks it up in its list,
 * so list entries are lower case with a leading dot. The name picker keeps its suffix count in a
 * package-level counter shared across calls.
 */
package word.alldocument.edit.extension

import java.io.File
import java.io.IOException

/**
 * Suffix count for genFileWithExistCheck: it rises by one for each taken name in a chain of
 * recursive calls and goes back to 0 once a free name is found.
 */
var num = 0
val listExtWord: List<String> = listOf(".doc", ".docx")
val listExtHangul: List<String> = listOf(".hwp", ".hwt", ".hwdt")
val listExtExcel: List<String> = listOf(".xls", ".xlt", ".xlsx", ".xltx", ".xlsm", ".xltm")
val listExtPdf: List<String> = listOf(".pdf", ".wps", ".wpt", ".wpss")
val listExtSlide: List<String> = listOf(".ppt", ".pptx", ".pot", ".potx", ".ppsx", ".pptm", ".potm", ".ppsm")
val listExtOther: List<String> = listOf(".txt", ".log", ".java", ".html", ".htm", ".mhtm", ".mhtml", ".odt")
val listExtImage: List<String> = listOf(".png", ".jpg", ".jpeg", ".bmp")
val listExtVideo: List<String> = listOf(".mp4", ".avi", ".mob", ".wmv", ".flv", ".mkv", ".swf")
val listExtAudio: List<String> = listOf(".mp3", ".ogg", ".wav", ".flac", ".aiff", ".dsd")
val listExtractFile: List<String> = listOf(".zip", ".rar", ".7z")

// Single extensions, as the older lists and icons compare a lower-cased name's end with them.
const val DOC = ".doc"
const val DOCX = ".docx"
const val PDF = ".pdf"
const val PPT = ".ppt"
const val PPTX = ".pptx"
const val TXT = ".txt"
const val XLS = ".xls"
const val XLSX = ".xlsx"
const val PNG = ".png"
const val JPG = ".jpg"
const val JPEG = ".jpeg"
const val BMP = ".bmp"

/**
 * Only the part from the last dot counts, so "Song.MP3" gives ".mp3" and matches, while
 * "song.mp3.bak" gives ".bak" and fails. Empty or dotless names are false, and the checks below
 * work the same way.
 */
fun isAudioFile(name: String): Boolean {
    return name.isNotEmpty() && name.contains(".") && listExtAudio.contains(name.substring(name.lastIndexOf(".")).lowercase())
}

fun String.isDocFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtWord.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isExcelFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtExcel.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isExtractFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtractFile.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isHangulFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtHangul.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isImageFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtImage.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isOtherFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtOther.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isPdfFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtPdf.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isSlideFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtSlide.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

fun String.isVideoFile(): Boolean {
    return this.isNotEmpty() && this.contains(".") && listExtVideo.contains(this.substring(this.lastIndexOf(".")).lowercase())
}

/**
 * Example: if a.pdf and "a (1).pdf" exist, a.pdf is taken, so num becomes 1 and "a (1)" is tried.
 * That is taken too, so num becomes 2, " (1)" is stripped back to "a" and "a (2)" is tried. If
 * that is free, num resets to 0 and that file is returned.
 */
fun genFileWithExistCheck(dir: String?, fileName: String, ext: String): File {
    val file = File(dir, fileName + ext)
    return try {
        if (file.exists().not()) {
            num = 0
            file
        } else {
            num++
            val baseName = if (num > 1) file.nameWithoutExtension.removeSuffix(" (" + (num - 1) + ")") else file.nameWithoutExtension
            val newFileName = baseName.trim() + " (" + num + ")"
            genFileWithExistCheck(dir, newFileName, ext)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        file
    }
}
