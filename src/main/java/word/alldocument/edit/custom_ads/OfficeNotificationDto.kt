/*
 * Describes a notification setup stored in the notification table: repeat as key, delay, an enable
 * flag and a list of OfficeNotificationDetail entries converted through NotifyDetailConverter.
 * Parceling writes the scalars, then a count, then each detail inline through its own
 * writeToParcel. createFromParcel reads the same sequence back, so both sides must agree on order.
 */
package word.alldocument.edit.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import word.alldocument.edit.db.NotifyDetailConverter

@Entity(tableName = "notification")
data class OfficeNotificationDto (
    @PrimaryKey @ColumnInfo(name = "repeat")
    val repeat: Long,
    @ColumnInfo(name = "delay")
    val delay: Long,
    @ColumnInfo(name = "enable")
    val enable: Boolean,
    @ColumnInfo(name = "notifyContent") @TypeConverters(NotifyDetailConverter::class)
    val notifyContent: ArrayList<OfficeNotificationDetail>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(repeat)
        dest.writeLong(delay)
        dest.writeInt(if (enable) 1 else 0)
        // The size prefix tells createFromParcel how many details to read; an empty list writes 0
        // and no entries.
        dest.writeInt(notifyContent.size)
        for (i in notifyContent.indices) {
            val detail = notifyContent[i]
            detail.writeToParcel(dest, flags) // Ghi từng OfficeNotificationDetail
        }
    }

    companion object CREATOR : Parcelable.Creator<OfficeNotificationDto> {
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDto {
            val repeat = parcel.readLong()
            val delay = parcel.readLong()
            val enable = parcel.readInt() != 0
            val notifyContentSize = parcel.readInt()
            val notifyContent = ArrayList<OfficeNotificationDetail>(notifyContentSize)
            // Each detail reads exactly two strings from the shared parcel, so after the loop the
            // read position sits just past the list.
            for (i in 0 until notifyContentSize) {
                val detail = OfficeNotificationDetail.CREATOR.createFromParcel(parcel)
                notifyContent.add(detail)
            }
            return OfficeNotificationDto(repeat, delay, enable, notifyContent)
        }
        override fun newArray(size: Int): Array<OfficeNotificationDto?> {
            return arrayOfNulls(size)
        }
    }
}
