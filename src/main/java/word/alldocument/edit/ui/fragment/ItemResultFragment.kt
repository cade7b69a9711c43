package word.alldocument.edit.ui.fragment

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import com.officedocument.word.docx.document.viewer.R
import office.file.ui.editor.Utilities
import viewx.core.widget.KeyboardUtils
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible

class ItemResultFragment : BaseFragment(R.layout.fragment_item_result) {
    override fun observeData() {
    }

    override fun bindView() {
        val data = arguments?.getString("data")
        // A missing argument gives null, which passes this check and leaves the text empty in
        // normal style. Only an empty string shows the fallback message in italics.
        if (data != "") {
            requireView().findViewById<EditText>(R.id.ed_result).setText(data)
            requireView().findViewById<EditText>(R.id.ed_result).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        } else {
            requireView().findViewById<EditText>(R.id.ed_result).setText(getString(R.string.cannot_reg_text))
            requireView().findViewById<EditText>(R.id.ed_result).setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
        }
        // The result always starts read-only; enableEditText(true) unlocks it.
        enableEditText(false)
        // The overlay swallows clicks so the text cannot be edited
        requireView().findViewById<View>(R.id.layer_input).setOnClickListener {  }
    }

    /**
     * Editing is switched by hiding or showing the overlay, not by disabling the EditText. The
     * keyboard and focus follow the same state.
     */
    fun enableEditText(enabled: Boolean) {
        if (enabled) {
             requireView().findViewById<View>(R.id.layer_input).gone()
            requireView().findViewById<EditText>(R.id.ed_result).requestFocus()
            Utilities.showKeyboard(context)
        } else {
             requireView().findViewById<View>(R.id.layer_input).visible()
            activity?.let { KeyboardUtils.hideKeyboard(it) }
              requireView().findViewById<EditText>(R.id.ed_result).clearFocus()
        }
    }
}
