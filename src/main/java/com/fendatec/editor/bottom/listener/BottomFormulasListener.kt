package com.fendatec.editor.bottom.listener

import com.artifex.sonui.editor.DocumentViewXls

/** The Formulas tab: a tap on a formula category of the sheet view. */
interface BottomFormulasListener {
    fun onClickFormulas(view: DocumentViewXls, category: String)
}
