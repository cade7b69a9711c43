package com.fendatec.editor.convert

/** A conversion's target; extension is appended to the source's base name as it stands. */
enum class ConvertFormat(val extension: String) {
    PDF(".pdf"),
    DOCX(".docx")
}
