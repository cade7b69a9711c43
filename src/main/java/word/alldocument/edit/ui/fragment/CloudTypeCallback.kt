/*
 * Turns a ConfirmLoginDialog confirmation into a data load: a CloudDriveType argument becomes the
 * fragment's currentCloud, and the shared view model loads that drive with no account.
 */
package word.alldocument.edit.ui.fragment

import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import word.alldocument.edit.utils.cloud.util.CloudDriveType

class CloudTypeCallback(private val fragment: CloudLoginFragment) : DialogActionCallback<Any?>() {
    override fun onClickEvent(type: Any?) {
        // Any other argument leaves currentCloud unchanged, so the drive selected before is used.
        if (type is CloudDriveType) {
            fragment.currentCloud = type
        }
        fragment.cloudNewViewModel.initData(
            fragment.getNonNullContext(),
            when (fragment.currentCloud) {
                CloudDriveType.GOOGLE_DRIVE -> GoogleCloudManager.getInstance(fragment.getNonNullContext())
                CloudDriveType.ONE_DRIVE -> OneDriveCloudManager.getInstance(fragment.getNonNullContext())
                else -> GoogleCloudManager.getInstance(fragment.getNonNullContext())
            },
            null
        )
    }

}
