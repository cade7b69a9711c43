/*
 * Holds the title and body text of one notification entry, kept as a Room row in notify_content
 * keyed by contentTitle and parcelled as two strings.
 */
package word.alldocument.edit.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import word.alldocument.edit.db.NotifyDetailConverter

@Entity(tableName = "notify_content")
@TypeConverters(NotifyDetailConverter::class)
data class OfficeNotificationDetail (
    @PrimaryKey
    @ColumnInfo(name = "contentTitle")
    val contentTitle: String,
    @ColumnInfo(name = "contentText")
    val contentText : String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentTitle)
        dest.writeString(contentText)
    }

    companion object CREATOR : Parcelable.Creator<OfficeNotificationDetail> {
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDetail {
            // The !! requires both strings to be present: a null read throws NullPointerException
            // instead of building a detail with a null field. Title is read before text, matching
            // the write order.
            return OfficeNotificationDetail(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OfficeNotificationDetail?> {
            return arrayOfNulls(size)
        }
    }
}
