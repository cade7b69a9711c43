/*
 * Diffs run on this adapter's own single-thread executor. submitList turns empty input into null,
 * which clears the list, and otherwise passes a copy so ListAdapter always sees a new reference.
 */
package word.alldocument.edit.base

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.Executors

abstract class BaseListAdapter<T>(diff: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, RecyclerView.ViewHolder>( AsyncDifferConfig.Builder<T>(diff).setBackgroundThreadExecutor(
        Executors.newSingleThreadExecutor()
    ).build()) {

    override fun submitList(list: MutableList<T>?) {
        super.submitList(
            if (list.isNullOrEmpty()) null else ArrayList(list)
        )
    }

}
