package com.fendatec.editor.activity

/** The Edit tab's indent actions, in the order that DocEditorFragment.onIndent reads. */
enum class IndentType { LEFT, RIGHT }
