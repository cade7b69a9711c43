/*
 * Room entity for the onetime_dto table, with a random value as its key and a randomRange that
 * defaults to 10. It is also Parcelable through CREATOR and the parcel constructor, which share a
 * layout of two longs.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "onetime_dto")
data class OfficeOneTimeDto(
    @ColumnInfo(name = "random") @PrimaryKey var random: Long = 0L,
    @ColumnInfo(name = "randomRange") var randomRange: Long = 10L
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()) {
    }

    /**
     * Writes random before randomRange, the same order in which the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(random)
        parcel.writeLong(randomRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeOneTimeDto> {
        override fun createFromParcel(parcel: Parcel): OfficeOneTimeDto {
            return OfficeOneTimeDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeOneTimeDto?> {
            return arrayOfNulls(size)
        }
    }
}
