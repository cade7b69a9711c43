package word.alldocument.edit.utils.storage

import androidx.annotation.IntDef

/** How a storage root is named: 0 the internal storage, 1 the SD card, 2 the root directory, 3 by its own folder name. */
object StorageNaming {
    @IntDef(0, 1, 2, 3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DeviceDescription
}
