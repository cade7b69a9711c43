/*
 * Holds two long values, dateRange as the Room primary key of rate_feedback and randomRange, and
 * parcels them as two longs in that order.
 */
package word.alldocument.edit.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "rate_feedback")
data class OfficeFeedbackDto (
    @PrimaryKey @ColumnInfo(name = "dateRange")
    val dateRange: Long,
    @ColumnInfo(name = "randomRange")
    val randomRange: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dateRange)
        dest.writeLong(randomRange)
    }

    companion object CREATOR : Parcelable.Creator<OfficeFeedbackDto> {
        override fun createFromParcel(parcel: Parcel): OfficeFeedbackDto {
            // Kotlin evaluates arguments left to right, so the first long read becomes dateRange
            // and the second randomRange, matching writeToParcel.
            return OfficeFeedbackDto(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<OfficeFeedbackDto?> {
            return arrayOfNulls(size)
        }
    }
}
