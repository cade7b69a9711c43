/*
 * Renders one tab label from the "name" argument and forwards view clicks to an optional callback.
 * Its highlight follows the lifecycle: resumed shows white text and the dot, paused shows grey
 * text and hides the dot. Whatever container resumes or pauses it therefore decides which tab
 * looks selected.
 */
package word.alldocument.edit.ui.fragment

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseFragment
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible

class ItemTabFragment : BaseFragment(R.layout.fragment_tab) {
    /**
     * Stays null until the host sets it; clicks are ignored in that case.
     */
    var onItemClick: (() -> Unit)? = null
    override fun observeData() {

    }

    override fun bindView() {
        requireView().findViewById<TextView>(R.id.tab_name).text = arguments?.getString("name")
        requireView().setOnClickListener { onItemClick?.invoke() }
        // Starts in the same grey, dot-free look that onPause restores.
        requireView().findViewById<TextView>(R.id.tab_name).setTextColor(ResourcesCompat.getColor(resources, R.color.text_888, null))
    }

    override fun onPause() {
        requireView().findViewById<TextView>(R.id.tab_name).setTextColor(ResourcesCompat.getColor(resources, R.color.text_888, null))
        requireView().findViewById<View>(R.id.iv_dot).gone()
        super.onPause()
    }

    override fun onResume() {
        requireView().findViewById<TextView>(R.id.tab_name).setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))
        requireView().findViewById<View>(R.id.iv_dot).visible()
        super.onResume()
    }
}
