/*
 * Receives a pixel offset and leaves every pager page's transform unchanged.
 */
package word.alldocument.edit.ui.fragment

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class CameraPageTransformer(private val offsetPx: Float) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
    }
}
