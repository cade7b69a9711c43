/*
 * On confirming the rename dialog, passes the item and its new name to the view model's rename,
 * using the OneDrive manager for ONE_DRIVE and the Google Drive manager otherwise.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.utils.cloud.util.CloudDriveType
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager

class CloudFileRenameCallback(
    private val fragment: CloudFileFragment,
    private val itemOption: MyCloudDocument
) : DialogActionCallback<Any?>() {
    override fun onClickEvent(data: Any?) {
        // The dialog passes the new name as data, and a non-String value makes the cast throw. A
        // null name skips the rename, but the loading view shown next stays until the view model
        // posts a list or an error.
        val name = data as String?
        fragment.showLoading()
        if (name != null) {
            fragment.cloudNewViewModel.renameFile(
                fragment.getNonNullContext(),
                when (fragment.currentCloud) {
                    CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(
                        fragment.getNonNullContext()
                    )
                    else -> GoogleCloudManager.getInstance(fragment.getNonNullContext())
                },
                itemOption,
                name
            )
        }
    }
}
