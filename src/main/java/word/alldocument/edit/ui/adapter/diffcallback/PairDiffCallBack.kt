/*
 * Compares RecyclerView list items that are expected to be Pairs, using the same Pair equality for
 * identity and for contents.
 */
package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil

class PairDiffCallBack : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Pair equality compares first and second with equals, and any item that is not a Pair
        // makes the cast throw ClassCastException.
        return (oldItem as Pair<*, *>) == (newItem as Pair<*, *>)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Pair<*, *>) == (newItem as Pair<*, *>)
    }

}
