package word.alldocument.edit.ui.custom

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each page of a pager the left and right margins of the two dimensions, so that the
 * neighbouring pages show beside the current one.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes leftMarginRes: Int, @DimenRes rightMarginRes: Int) :
    RecyclerView.ItemDecoration() {
    private val leftMargin = context.resources.getDimension(leftMarginRes).toInt()
    private val rightMargin = context.resources.getDimension(rightMarginRes).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftMargin
        outRect.right = rightMargin
    }
}
