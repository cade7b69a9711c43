/*
 * Converts between Google Drive's native mime types, export mime types and file extensions, and
 * picks an upload mime type from a file name. The two converters and the two checks match exact
 * strings, so any other type gets an empty string or false.
 */
package word.alldocument.edit.extension

import java.io.IOException

/**
 * Gives the extension that matches a Drive-native type's export format, or an empty string for
 * every other type.
 */
fun String.convertMimeToExtension(): String {
    return when (this) {
        "application/vnd.google-apps.jam" -> {
            listExtWord
            ".pdf"
        }

        "application/vnd.google-apps.spreadsheet" -> {
            listExtWord
            ".xlsx"
        }

        "application/vnd.google-apps.presentation" -> {
            listExtWord
            ".pptx"
        }

        "application/vnd.google-apps.script" -> {
            listExtWord
            ".txt"
        }

        "application/vnd.google-apps.document" -> {
            listExtWord
            ".docx"
        }

        else -> ""
    }
}

/**
 * Gives the export mime type for a Drive-native type. Folders map to themselves, and unknown types
 * map to an empty string.
 */
fun String.convertNewMimeGGDrive(): String {
    return when (this) {
        "application/vnd.google-apps.jam" -> "application/pdf"
        "application/vnd.google-apps.spreadsheet" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        "application/vnd.google-apps.folder" -> "application/vnd.google-apps.folder"
        "application/vnd.google-apps.presentation" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        "application/vnd.google-apps.script" -> "application/vnd.google-apps.script+json"
        "application/vnd.google-apps.document" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        else -> ""
    }
}

@Throws(IOException::class)
fun generateMimeType(fileName: String) : String{
    return when{
        fileName.endsWith(".doc") || fileName.endsWith(".docx")  -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        fileName.endsWith(".xls") || fileName.endsWith(".xlsx") -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        fileName.endsWith(".ppt")|| fileName.endsWith(".pptx") -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        fileName.endsWith(".txt") -> "application/vnd.google-apps.script+json"
        else ->{
            // Generic branch: the text after the last dot keeps only its letters, so "song.mp3"
            // gives "application/mp". A name with no dot uses the whole name, so "README" gives
            // "application/README".
            val type = fileName.lastIndexOf(".")
            var newType: String
            if(type != -1){
                newType = fileName.substring(type + 1)
            }else{
                newType = fileName
            }
            val theLastNewType = newType.filter { it.isLetter() }
            "application/$theLastNewType"
        }

    }
}

/**
 * True for the six Drive-native types, including folders.
 */
fun String.isGGDriveFile():Boolean{
    return when (this) {
        "application/vnd.google-apps.jam" -> true
        "application/vnd.google-apps.spreadsheet" -> true
        "application/vnd.google-apps.folder" -> true
        "application/vnd.google-apps.presentation" -> true
        "application/vnd.google-apps.script" -> true
        "application/vnd.google-apps.document" -> true
        else -> false
    }
}

/**
 * Only the folder type counts; the other Drive-native types return false.
 */
fun String.isGGDriveFolder():Boolean{
    return when (this) {
        "application/vnd.google-apps.folder" -> true
        else -> false
    }
}

/** Drive's icon picture of a file type, by its mime type. */
fun String.getMimeIcon(): String = "https://drive-thirdparty.googleusercontent.com/64/type/$this"
