package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil

/** Items that are plain strings (paths, names): equal strings are the same item. */
class StringDiffCallBack<T : String?> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
        return oldItem == newItem
    }
}
