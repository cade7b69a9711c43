package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil
import word.alldocument.edit.model.MyDocument

/** A document is the same item while its path is; its row changes when its favourite mark does. */
class DocumentDiffCallBack : DiffUtil.ItemCallback<MyDocument>() {
    override fun areItemsTheSame(oldItem: MyDocument, newItem: MyDocument): Boolean {
        return oldItem.path == newItem.path
    }

    override fun areContentsTheSame(oldItem: MyDocument, newItem: MyDocument): Boolean {
        return oldItem.path == newItem.path && oldItem.favourite == newItem.favourite
    }
}
