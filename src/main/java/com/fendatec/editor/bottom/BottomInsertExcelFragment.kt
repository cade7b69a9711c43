/*
 * Builds the bottom toolbar that inserts and deletes spreadsheet rows and columns and controls
 * frozen panes. Each button click first logs a tracking event with the file path and user type. It
 * then either passes a numeric code to the listener's onAddElement, or, when the listener is an
 * ExcelEditorFragment, calls a method on that fragment's excelDocumentView directly. The parent
 * DocEditorFragment supplies the button backgrounds, and updateBottomUI keeps the buttons in step
 * with the current DocumentViewXls selection.
 */
package com.fendatec.editor.bottom

import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.editor.activity.DocEditorFragment
import com.fendatec.editor.activity.ExcelEditorFragment
import com.fendatec.editor.bottom.listener.BottomInsertExcelListener
import com.fendatec.wordoffice.databinding.LayoutReadTabInsertExcelBinding
import com.fendatec.wordoffice.extension.setCustomEnable
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

class BottomInsertExcelFragment : BaseBottomFragment<LayoutReadTabInsertExcelBinding>(
    R.layout.layout_read_tab_insert_excel
) {
    /**
     * Receives the insert codes. While it is null, clicks only log tracking. Delete and freeze
     * actions also need it to be an ExcelEditorFragment.
     */
    var bottomEventListener: BottomInsertExcelListener? = null

    override fun bindView() {
        super.bindView()
        mBinding?.apply {
            btnInsertRowTop?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_insert_row_top",userFilePath,userType)
                // Code 1 goes with the insert-row-top event. Codes 2, 3 and 4 go with row-bottom,
                // column-left and column-right. The listener must read these same numbers.
                bottomEventListener?.onAddElement(1)
            }
            btnInsertRowBot?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_insert_row_bot",userFilePath,userType)
                bottomEventListener?.onAddElement(2)
            }
            btnInsertColumnLeft?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_insert_column_left",userFilePath,userType)
                bottomEventListener?.onAddElement(3)
            }
            btnInsertColumnRight?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_insert_column_right",userFilePath,userType)
                bottomEventListener?.onAddElement(4)
            }
            // Delete, freeze and unfreeze bypass the listener interface through this safe cast. If
            // the listener is any other type, the click logs tracking and nothing else.
            btnDeleteColumn?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_delete_column",userFilePath,userType)
                (bottomEventListener as? ExcelEditorFragment)?.apply {
                    excelDocumentView?.deleteSelectedColumns()
                }
            }
            btnDeleteRow?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_delete_row",userFilePath,userType)
                (bottomEventListener as? ExcelEditorFragment)?.apply {
                    excelDocumentView?.deleteSelectedRows()
                }
            }
            // A click only flips this switch's own checked state. No tracking event is sent, and
            // the change listener is empty, so the document's freeze state is not touched here.
            btnEnableFreeze?.apply {
                setOnWaitClickListener {
                    setButtonChecked(!this.switchCompat.isChecked)
                }
                switchCompat.setOnCheckedChangeListener { _, _ ->
                }
            }
            btnUnFreezePane?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_unfreeze",userFilePath,userType)
                (bottomEventListener as? ExcelEditorFragment)?.apply {
                    excelDocumentView?.unfreeze()
                }
            }
            btnFreezeTop?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_freeze_top",userFilePath,userType)
                (bottomEventListener as? ExcelEditorFragment)?.apply {
                    excelDocumentView?.onFreezeTopRow()
                }
            }
            btnFreezeLeft?.setOnWaitClickListener {
                CustomTracking.trackingEditFileAction("click_freeze_column",userFilePath,userType)
                (bottomEventListener as? ExcelEditorFragment)?.apply {
                    excelDocumentView?.onFreezeFirstColumn()
                }
            }
        }
    }

    /**
     * Nothing is observed for this toolbar.
     */
    override fun observeData() {
    }

    /**
     * Every button gets the parent's pressed background, and btnEnableFreeze also gets a checked
     * one. If the parent is not a DocEditorFragment, the layout's own backgrounds stay.
     */
    override fun setupButtonBackground() {
        (this.parentFragment as? DocEditorFragment)?.let { parent ->
            parent.mainPressBackground().let { background ->
                mBinding?.btnInsertRowTop?.setBackground(background)
                mBinding?.btnInsertRowBot?.setBackground(background)
                mBinding?.btnInsertColumnLeft?.setBackground(background)
                mBinding?.btnInsertColumnRight?.setBackground(background)
                mBinding?.btnDeleteColumn?.setBackground(background)
                mBinding?.btnDeleteRow?.setBackground(background)
                mBinding?.btnEnableFreeze?.setBackground(background)
                mBinding?.btnUnFreezePane?.setBackground(background)
                mBinding?.btnFreezeTop?.setBackground(background)
                mBinding?.btnFreezeLeft?.setBackground(background)
            }
        }

        (this.parentFragment as? DocEditorFragment)?.let { parent ->
            parent.mainCheckedBackground().let { background ->
                mBinding?.btnEnableFreeze?.setCheckedBackground(background)
            }
        }
    }

    /**
     * This name identifies the fragment in tracking and is returned exactly as written.
     */
    override fun trackingFragmentName(): String {
        return "BottomInserExcelFm"
    }

    /**
     * Any view that is not a DocumentViewXls is ignored, so the buttons keep their last state.
     */
    override fun updateBottomUI(documentView: DocumentView) {
        if (documentView is DocumentViewXls){
            mBinding?.btnEnableFreeze?.apply {
                // The toggle mirrors freezeShown. This undoes any local flip made by clicking it
                // once the view refreshes.
                setButtonChecked(documentView.freezeShown)
            }
            mBinding?.apply {
                // All six insert and delete buttons share one flag, so they enable and disable
                // together. The freeze buttons are never disabled here.
                btnInsertRowTop?.setCustomEnable(documentView.selectionCanHaveTextAltered)
                btnInsertRowBot?.setCustomEnable(documentView.selectionCanHaveTextAltered)
                btnInsertColumnLeft?.setCustomEnable(documentView.selectionCanHaveTextAltered)
                btnInsertColumnRight?.setCustomEnable(documentView.selectionCanHaveTextAltered)
                btnDeleteRow?.setCustomEnable(documentView.selectionCanHaveTextAltered)
                btnDeleteColumn?.setCustomEnable(documentView.selectionCanHaveTextAltered)
            }
        }

    }
}
