/*
 * Displays a recognised text passed in the "data" argument inside an EditText that starts locked.
 * A clickable overlay (layer_input) blocks editing. enableEditText lifts or restores that lock and
 * manages focus and the soft keyboard to match.
 */
package word.alldocument.edit.ui.fragment

import android.graphics.Typeface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.hideKeyboard
import word.alldocument.edit.extension.visible

class ItemResultFragment : BaseFragment(R.layout.fragment_item_result) {
    override fun observeData() {
    }

    override fun bindView() {
        val data = arguments?.getString("data")
        // A missing argument gives null, which is not equal to "", so it takes this branch and
        // shows empty normal text; only an explicit empty string shows the italic fallback
        // message.
        if (data != "") {
            requireView().findViewById<EditText>(R.id.ed_result).setText(data)
            requireView().findViewById<EditText>(R.id.ed_result).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        } else {
            requireView().findViewById<EditText>(R.id.ed_result).setText(getString(R.string.cannot_reg_text))
            requireView().findViewById<EditText>(R.id.ed_result).setTypeface(Typeface.DEFAULT, Typeface.ITALIC)
        }
        enableEditText(false)
        // The overlay swallows clicks so the text cannot be edited
        requireView().findViewById<View>(R.id.layer_input).setOnClickListener {  }
    }

    /**
     * Uses requireView, so it may only be called while the fragment's view exists. true hides the
     * overlay, focuses the field and asks for the keyboard. false shows the overlay, hides the
     * keyboard and drops focus.
     */
    fun enableEditText(enabled: Boolean) {
        if (enabled) {
             requireView().findViewById<View>(R.id.layer_input).gone()
            requireView().findViewById<EditText>(R.id.ed_result).requestFocus()
            // The service lookup can return null, in which case the keyboard is simply not shown.
            ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                ?.showSoftInput(requireView().findViewById(R.id.ed_result), 0)
        } else {
             requireView().findViewById<View>(R.id.layer_input).visible()
            activity?.hideKeyboard()
              requireView().findViewById<EditText>(R.id.ed_result).clearFocus()
        }
    }
}
