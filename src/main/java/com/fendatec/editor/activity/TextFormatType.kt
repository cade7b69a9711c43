package com.fendatec.editor.activity

/** The Edit tab's text styles, in the order that DocEditorFragment.onTextFormat reads. */
enum class TextFormatType { BOLD, ITALIC, UNDERLINE, STRIKETHROUGH }
