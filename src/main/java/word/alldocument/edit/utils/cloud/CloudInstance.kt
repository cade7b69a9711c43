package word.alldocument.edit.utils.cloud

import android.content.Context

import word.alldocument.edit.utils.cloud.manager.CloudManager
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import word.alldocument.edit.utils.cloud.util.CloudDriveType

/**
 * Picks a manager by enum position, so reordering the CloudDriveType constants changes which
 * manager each type returns.
 */
object CloudInstance {
    @JvmStatic
    fun getCloudManager(context: Context, type: CloudDriveType): CloudManager {
        // The first drive type is Google, the second OneDrive; anything else falls back to Google
        return when (type.ordinal) {
            0 -> GoogleCloudManager.getInstance(context)
            1 -> OneDriveCloudManager.getInstance(context)
            else -> GoogleCloudManager.getInstance(context)
        }
    }
}
