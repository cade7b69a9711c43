/*
 * Runs one of four cell-size actions on the fragment's sheet view, chosen by kind. Kinds 0 and 2
 * open a CellSizeDialog seeded with currentCellWidth and apply the number it returns. Kind 1 and
 * every other kind pass currentCellWidth straight to the view.
 */
package com.fendatec.editor.activity

import com.fendatec.editor.dialog.CellSizeDialog
import com.fendatec.wordoffice.listener.SingleActionCallback

internal class CellWidthValueAction(val fragment: ExcelEditorFragment, val currentCellWidth : Float, val kind:Int): () -> Unit? {
    /**
     * Gives null when the fragment has no activity, because the let block is then skipped.
     */
    override fun invoke(): Unit? = when(kind) {
        0 -> {
            fragment.activity?.let {
                CellSizeDialog(it, currentCellWidth, object : SingleActionCallback {
                    override fun onAction(value: Any?) {
                        // The dialog must report a Number, which is converted to Float before it
                        // becomes the selected cells' width.
                        val data = (value as Number).toFloat()
                        fragment.excelDocumentView?.setSelectedCellWidth(data)
                    }

                }).show()
            }
        }
        1 -> {
            fragment.excelDocumentView?.changeCellHeight(currentCellWidth)
        }
        2 -> {
            fragment.activity?.let {
                CellSizeDialog(it, currentCellWidth, object : SingleActionCallback {
                    override fun onAction(value: Any?) {
                        val data = (value as Number).toFloat()
                        fragment.excelDocumentView?.setSelectedCellHeight(data)
                    }

                }).show()
            }
        }
        else -> {
            fragment.excelDocumentView?.changeCellWidth(currentCellWidth)
        }
    }
}
