package word.alldocument.edit.ui.adapter.diffcallback

import androidx.recyclerview.widget.DiffUtil
import word.alldocument.edit.model.CloudAccountDto

/** An account is the same item while its email is; its row changes with its name or photo. */
class CloudAccountDiffCallBack : DiffUtil.ItemCallback<CloudAccountDto>() {
    override fun areItemsTheSame(oldItem: CloudAccountDto, newItem: CloudAccountDto): Boolean {
        return oldItem.email == newItem.email
    }

    override fun areContentsTheSame(oldItem: CloudAccountDto, newItem: CloudAccountDto): Boolean {
        return oldItem.email == newItem.email && oldItem.displayName == newItem.displayName &&
                oldItem.photoUrl == newItem.photoUrl && oldItem.cloudType == newItem.cloudType
    }
}
