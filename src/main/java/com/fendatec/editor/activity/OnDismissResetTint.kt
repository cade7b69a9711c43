/*
 * Popup dismiss listener that clears the highlight tint from the toolbar button that opened the
 * popup. classId decides both which button is cleared and what type target is cast to.
 */
package com.fendatec.editor.activity

import android.widget.PopupWindow

import com.fendatec.wordoffice.databinding.LayoutReadShortExcelBinding

class OnDismissResetTint(private val target: Any, private val classId: Int): PopupWindow.OnDismissListener {
    override fun onDismiss() {
        // Ids 0 to 2 need target to be a LayoutReadShortExcelBinding, or the cast throws
        // ClassCastException. ShortColorPopupAction passes 1 for its background popup and 2 for
        // its font popup.
        when (classId) {
            0 -> {
                val binding = target as LayoutReadShortExcelBinding
                binding.btnShortAlignment.imageTintList = null
                return
            }
            1 -> {
                val binding = target as LayoutReadShortExcelBinding
                binding.btnShortFontBgColor.imageTintList = null
                return
            }
            2 -> {
                val binding = target as LayoutReadShortExcelBinding
                binding.btnShortFontColor.imageTintList = null
                return
            }
            else -> {
                // Any other id treats target as the fragment and clears the text-format button
                // through nullable bindings, so a missing binding just skips the reset.
                val fragment = target as ExcelEditorFragment
                fragment.mBinding?.bottomEdit?.bottomEditShortExcel?.btnShortTextFormat?.imageTintList = null
            }
        }

    }
}
