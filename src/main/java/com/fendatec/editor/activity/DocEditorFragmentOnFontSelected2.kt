/*
 * Hides the picker panel held by binding when called as a view click handler. The clicked view is
 * ignored.
 */
package com.fendatec.editor.activity

import android.view.View
import com.fendatec.wordoffice.databinding.LayoutReadCustomKakanPickerBinding
import com.fendatec.wordoffice.extension.gone

class DocEditorFragmentOnFontSelected2(private val binding: LayoutReadCustomKakanPickerBinding, private val classId: Int): Function1<View, Unit>{
    override fun invoke(view: View) {
        // All five classId branches do the same thing, so any classId value, including unexpected
        // ones, hides the panel.
        when(this.classId){
            0->{
                binding.root.gone()
            }
            1->{
                binding.root.gone()
            }
            2->{
                binding.root.gone()
            }
            3->{
                binding.root.gone()
            }
            else->{
                binding.root.gone()
            }
        }
    }
}
