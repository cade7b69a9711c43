package app.common.util

/**
 * The six document kinds that sorting by type groups, and that the download scan keeps, under
 * the names that their callers give: in the order of the document lists' filter, Word, PDF,
 * Excel, PowerPoint, text and RTF.
 */
object FileTypeChecker {
    @JvmStatic fun isHiddenFile(path: String) = FileTypes.isWordFile(path)
    @JvmStatic fun isDirectory(path: String) = FileTypes.isPdfFile(path)
    @JvmStatic fun isFile(path: String) = FileTypes.isExcelFile(path)
    @JvmStatic fun isHidden(path: String) = FileTypes.isPowerPointFile(path)
    @JvmStatic fun isSymlink(path: String) = FileTypes.isTextFile(path)
    @JvmStatic fun isPathType(path: String) = FileTypes.isRtfFile(path)
}
