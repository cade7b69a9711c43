package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil
import word.alldocument.edit.model.MyCloudDocument

/** A cloud entry is the same item while its id is; its row changes with its name, size or date. */
class CloudDocumentDiffCallBack : DiffUtil.ItemCallback<MyCloudDocument>() {
    override fun areItemsTheSame(oldItem: MyCloudDocument, newItem: MyCloudDocument): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MyCloudDocument, newItem: MyCloudDocument): Boolean {
        return oldItem.id == newItem.id && oldItem.name == newItem.name &&
                oldItem.size == newItem.size && oldItem.modifyDate == newItem.modifyDate
    }
}
