/*
 * Runnable that does one of two UI jobs for StorageFragment, chosen by classId.
 */
package word.alldocument.edit.ui.fragment

import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.extension.gone
import word.alldocument.edit.ui.activity.MainActivity

class StorageFragmentRunnable(private val
    fragment: StorageFragment, private val classId: Int): Runnable {
    override fun run() {
        // 0 scrolls the breadcrumb row fully right so the newest crumb shows; any other value
        // hides MainActivity's loading_view, printing any exception instead of throwing it.
        when (classId) {
            0 -> {
                fragment.requireView().findViewById<HorizontalScrollView>(R.id.hsv_path)
                    .fullScroll(HorizontalScrollView.FOCUS_RIGHT)
            }
            else -> {
                try {
                    (fragment.activity as? MainActivity)?.findViewById<ProgressBar>(R.id.loading_view)
                        ?.gone()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
