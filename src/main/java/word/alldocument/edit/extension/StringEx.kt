/*
 * String helpers for asset URLs and for keeping or removing digit and dot characters.
 */
package word.alldocument.edit.extension

fun String.toAssetPath(): String {
    return if (!contains("file:///android_asset/"))
        return "file:///android_asset/$this"
    else
        this
}

/**
 * Keeps only digits and dots, so "v1.2a" becomes "1.2".
 */
fun String.stripNonDigits() = this.filterNot { !(it in '0'..'9' || it == '.') }

fun String.digitsNonStrip() = this.filterNot { it in '0'..'9' || it == '.' }
