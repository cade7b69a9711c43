package com.fendatec.editor.bottom.listener

/** The Excel Insert tab: element is the tapped button's number, 1 to 4. */
interface BottomInsertExcelListener {
    fun onAddElement(element: Int)
}
