package com.fendatec.editor.activity

/** The Edit tab's clipboard actions, in the order that DocEditorFragment.onTextAction reads. */
enum class TextActionType { CUT, COPY, PASTE, DELETE }
