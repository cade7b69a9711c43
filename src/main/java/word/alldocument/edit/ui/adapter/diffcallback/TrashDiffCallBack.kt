package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil

import word.alldocument.edit.model.TrashDocument

class TrashDiffCallBack : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItem1 = oldItem as TrashDocument
        val newItem1 = newItem as TrashDocument
        // Only the modified date is compared, so other changes to the same path do not rebind the
        // row.
        return oldItem1.modifiedDate() == newItem1.modifiedDate()
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldItem1 = oldItem as TrashDocument
        val newItem1 = newItem as TrashDocument
        // The path identifies one trashed document between list updates.
        return oldItem1.path == newItem1.path
    }
}
