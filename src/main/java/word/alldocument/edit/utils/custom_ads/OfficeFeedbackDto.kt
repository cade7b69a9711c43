/*
 * Room entity for the feedback table, keyed by dateRange, that can also be passed as a Parcelable.
 * CREATOR rebuilds it through the parcel constructor, which must read the two longs in the order
 * writeToParcel writes them.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "feedback")
data class OfficeFeedbackDto(
    @PrimaryKey @ColumnInfo(name = "dateRange") val dateRange: Long,
    @ColumnInfo(name = "randomRange") val randomRange: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()) {
    }

    /**
     * Writes dateRange and then randomRange. Swapping them would silently exchange the two values
     * on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dateRange)
        parcel.writeLong(randomRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeFeedbackDto> {
        override fun createFromParcel(parcel: Parcel): OfficeFeedbackDto {
            return OfficeFeedbackDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeFeedbackDto?> {
            return arrayOfNulls(size)
        }
    }
}
