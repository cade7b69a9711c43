/*
 * On adding a sheet, stores PremiumTask 21 as pending, runs it at once if isUserFreeToEdit, else
 * calls showUnlockFeature(21).
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.SheetActionListener

class DocLoadSheetListener(private val fragment: ExcelEditorFragment) : SheetActionListener {
    override fun onAddingSheet() {
        fragment.pendingPremiumTask = PremiumTask(fragment, 21)
        if (fragment.isUserFreeToEdit()) {
            fragment.pendingPremiumTask?.invoke()
        } else {
            fragment.showUnlockFeature(21)
        }
    }
}
