/*
 * Room entity for the notification table, keyed by hour, pairing a time of day and a show flag
 * with a list of OfficeNotificationDetail entries. Its parcel layout nests each detail's own
 * format after three ints and a count, so the parcel code of both classes must change together.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notification")
data class OfficeNotificationDto(
    @PrimaryKey @ColumnInfo(name = "hour") val hour: Int,
    @ColumnInfo(name = "minute") val minute: Int,
    @ColumnInfo(name = "isShow") val isShow: Boolean,
    @ColumnInfo(name = "notifyContent") val notifyContent: ArrayList<OfficeNotificationDetail> = arrayListOf()
) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        // item count followed by each detail
        parcel.readInt().let { size ->
            ArrayList<OfficeNotificationDetail>(size).apply {
                // A size of 2 here consumes two title/text string pairs after the isShow int.
                repeat(size) { add(OfficeNotificationDetail.CREATOR.createFromParcel(parcel)) }
            }
        })
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(if (isShow) 1 else 0)
        // The count precedes the items because the reading constructor needs it to know how many
        // details to read. An empty list writes just 0.
        parcel.writeInt(notifyContent.size)
        for (notifyContent in notifyContent) {
            notifyContent.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<OfficeNotificationDto> {
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDto {
            return OfficeNotificationDto(parcel)
        }
        override fun newArray(size: Int): Array<OfficeNotificationDto?> {
            return arrayOfNulls(size)
        }
    }
}
