/*
 * Room entity for the notify_content table, keyed by its title. OfficeNotificationDto writes it
 * inline into its own parcel and reads it back through CREATOR.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notify_content")
data class OfficeNotificationDetail(
    @PrimaryKey @ColumnInfo(name = "contentTitle") val contentTitle: String,
    @ColumnInfo(name = "contentText") val contentText: String
) : Parcelable {
    /**
     * Both strings are asserted non-null with !!, so a parcel holding a null string at either
     * position throws NullPointerException here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentTitle)
        parcel.writeString(contentText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeNotificationDetail> {
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDetail {
            return OfficeNotificationDetail(parcel)
        }

        override fun newArray(size: Int): Array<OfficeNotificationDetail?> {
            return arrayOfNulls(size)
        }
    }
}
