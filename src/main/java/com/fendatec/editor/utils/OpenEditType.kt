package com.fendatec.editor.utils

/**
 * Why the editor opens a document; type is the "open_type" extra of the editor's intent. The
 * editor reads the order: 0 template (free to edit), 1 and 2 the convert previews, 4 plain reading.
 */
enum class OpenEditType(val type: String) {
    TEMPLATE("template"),
    CONVERT_TO_PDF("convert_to_pdf"),
    CONVERT_TO_DOCX("convert_to_docx"),
    CLOUD("cloud"),
    READ("read"),
    SAMPLE("sample"),
    OPEN_AFTER_CONVERT("open_after_convert")
}
