/*
 * Maps a storage description code to a display name taken from string resources. Codes 0, 1 and 2
 * give the internal storage, SD card and root directory names, and the two overloads differ only
 * in their fallback.
 */
package word.alldocument.edit.utils.storage

import android.content.Context
import java.io.File
import com.officedocument.word.docx.document.viewer.R

object StorageNamingHelper {

    fun getNameForDeviceDescription(
        context: Context,
        file: File,
        @StorageNaming.DeviceDescription deviceDescription: Int
    ): String {
        return when (deviceDescription) {
            0 -> {
                context.getString(R.string.storage_internal)
            }
            1 -> {
                context.getString(R.string.storage_sd_card)
            }
            2 -> {
                context.getString(R.string.root_directory)
            }
            3 -> {
                // Code 3 and any unknown code fall back to the file's own name, so code 3 on a
                // folder named "Docs" gives "Docs".
                file.name
            }
            else -> file.name
        }
    }

    fun getNameForDeviceDescription(
        context: Context,
        @StorageNaming.DeviceDescription deviceDescription: Int,
        defaultName: String
    ): String {
        // Here code 3 and any other unmatched value return defaultName unchanged.
        var result = defaultName
        when (deviceDescription) {
            0 -> {
                result = context.getString(R.string.storage_internal)
            }
            1 -> {
                result = context.getString(R.string.storage_sd_card)
            }
            2 -> {
                result = context.getString(R.string.root_directory)
            }
        }
        return result
    }
}
