package com.fendatec.editor.bottom.model

/** A formula category in the formulas tab: its icon, its key, its shown name, and whether it opens a list. */
data class FormulasItem(
    val icon: Int,
    val display: String,
    val title: String,
    val isShowDirection: Boolean
)
