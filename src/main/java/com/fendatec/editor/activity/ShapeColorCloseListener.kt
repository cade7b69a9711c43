/*
 * Hides the shared custom panel's root view when its back button is clicked; the clicked view is
 * ignored.
 */
package com.fendatec.editor.activity

import android.view.View

import com.fendatec.wordoffice.databinding.LayoutRedCustomRcvBinding
import com.fendatec.wordoffice.extension.gone

class ShapeColorCloseListener(private val binding: LayoutRedCustomRcvBinding) : Function1<View, Unit> {
    override operator fun invoke(it: View) {
        binding.root.gone()
    }
}
