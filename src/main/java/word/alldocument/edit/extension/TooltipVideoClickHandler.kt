/*
 * This function object passes the pair to onVideoClick and then dismisses the sheet, so the sheet
 * closes only after the callback returns.
 */
package word.alldocument.edit.extension

import com.google.android.material.bottomsheet.BottomSheetDialog

class TooltipVideoClickHandler(
    private val onVideoClick: (Pair<String, String>) -> Unit,
    private val dialog: BottomSheetDialog
) : Function1<Pair<String, String>, Unit> {
    override fun invoke(hashUrl: Pair<String, String>) {
        onVideoClick(hashUrl)
        dialog.dismiss()
    }
}
