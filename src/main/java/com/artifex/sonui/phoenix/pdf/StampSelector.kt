/*
 * Lets the user pick a stamp image by opening SelectImageDialog on the hosting activity. The
 * chosen bitmap is reported back when the dialog closes.
 */
package com.artifex.sonui.phoenix.pdf

import com.artifex.sonui.editor.DocPdfPageView
import com.artifex.sonui.editor.placementtool.StampPlacementTool
import com.artifex.sonui.phoenix.DefaultUIActivity

class StampSelector : StampPlacementTool.StampSelector {

    override fun doSelectStamp(
            pageView: DocPdfPageView,
            onResult: StampPlacementTool.StampSelector.OnResult
    ) {
        val dlg = SelectImageDialog()
        // The page view's context must be a DefaultUIActivity to reach its fragment manager.
        dlg.show(
                (pageView.context as DefaultUIActivity).supportFragmentManager,
                "SelectImageDialog"
        )
        // The callback reads the dialog's bitmap only when the dialog is dismissed.
        dlg.setDismissRunnable { onResult.gotResult(dlg.bitmap); }
    }

    override fun cancel() {
    }
}
