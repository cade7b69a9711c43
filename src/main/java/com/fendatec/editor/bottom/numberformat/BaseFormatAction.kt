package com.fendatec.editor.bottom.numberformat

import android.view.View
import com.fendatec.wordoffice.databinding.LayoutReadCustomExcelNbrFormatBinding
import com.fendatec.wordoffice.extension.gone

/** Click action of the custom number format panel: its back button (classId 1) closes the panel. */
class BaseFormatAction(private val binding: LayoutReadCustomExcelNbrFormatBinding, private val classId: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        binding.root.gone()
    }
}
