/*
 * Click handler that hides the picker layout's root view, doing the same thing for every classId,
 * including values outside 0 to 3.
 */
package com.fendatec.editor.activity

import android.view.View

import com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding
import com.fendatec.wordoffice.extension.gone

class DocEditorFragmentExternalSyntheticLambda16(private val binding: LayoutReadCustomKakanPickerBinding, private val classId : Int) : (View) -> Unit {
    override fun invoke(it: View) {
        when (classId) {
            0 -> {
                // Hiding the root hides all of the picker's child views with it.
                binding.root.gone()
            }

            1 -> {
                binding.root.gone()
            }

            2 -> {
                binding.root.gone()
            }

            3 -> {
                binding.root.gone()
            }

            else -> {
                binding.root.gone()
            }
        }
    }
}
