/*
 * Classifies a name by the text after its last dot, lowercased, with one predicate per kind that
 * checks that text against a fixed set or a single extension. isSupportedFile ORs seven of these
 * predicates, so CSV, HTML, XML and EPUB names are not counted as supported.
 */
package app.common.util

import java.util.Locale

/** Document kinds by file name extension, as the document lists filter them. */
object FileTypes {
    /**
     * Gives the text after the last dot, or an empty string when the name has no dot, so
     * "Report.DOCX" gives "docx" and "README" matches no kind; Locale.ROOT keeps the lowercasing
     * the same under every device locale.
     */
    private fun String.ext(): String = substringAfterLast('.', "").lowercase(Locale.ROOT)

    /**
     * Only the final extension counts: "notes.docx.pdf" is a PDF, not a Word file.
     */
    @JvmStatic fun isWordFile(name: String) = name.ext() in setOf("doc", "docx", "dot", "dotx", "docm", "odt")
    @JvmStatic fun isPdfFile(name: String) = name.ext() == "pdf"
    @JvmStatic fun isExcelFile(name: String) = name.ext() in setOf("xls", "xlsx", "xlt", "xltx", "xlsm", "xltm")
    @JvmStatic fun isPowerPointFile(name: String) = name.ext() in setOf("ppt", "pptx", "pot", "potx", "pps", "ppsx", "pptm")
    @JvmStatic fun isTextFile(name: String) = name.ext() in setOf("txt", "log")
    @JvmStatic fun isRtfFile(name: String) = name.ext() == "rtf"
    @JvmStatic fun isCsvFile(name: String) = name.ext() == "csv"
    @JvmStatic fun isHtmlFile(name: String) = name.ext() in setOf("html", "htm", "mht", "mhtml")
    @JvmStatic fun isXmlFile(name: String) = name.ext() == "xml"
    @JvmStatic fun isEpubFile(name: String) = name.ext() == "epub"
    @JvmStatic fun isHwpFile(name: String) = name.ext() in setOf("hwp", "hwpx")

    /** The kinds that the app opens: the six document kinds and HWP. */
    @JvmStatic
    fun isSupportedFile(name: String) = isWordFile(name) || isPdfFile(name) || isExcelFile(name) ||
        isPowerPointFile(name) || isTextFile(name) || isRtfFile(name) || isHwpFile(name)
}
