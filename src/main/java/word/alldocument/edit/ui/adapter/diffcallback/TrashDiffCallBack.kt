/*
 * Diffs TrashDocument lists: the path identifies an item, and a different modifiedDate() marks its
 * contents as changed.
 */
package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil

import word.alldocument.edit.model.TrashDocument

class TrashDiffCallBack : DiffUtil.ItemCallback<TrashDocument>() {
    override fun areContentsTheSame(oldItem: TrashDocument, newItem: TrashDocument): Boolean {
        // DiffUtil only asks this after the paths match, so a change in any other field alone does
        // not cause a rebind.
        return oldItem.modifiedDate() == newItem.modifiedDate()
    }

    override fun areItemsTheSame(oldItem: TrashDocument, newItem: TrashDocument): Boolean {
        return oldItem.path == newItem.path
    }
}
