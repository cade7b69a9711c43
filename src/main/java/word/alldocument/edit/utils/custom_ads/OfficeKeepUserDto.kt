/*
 * Room entity for the keep_user table holding a flag and two counters, which is also sent between
 * components as a Parcelable. writeToParcel and the parcel constructor share a fixed layout of one
 * int followed by two longs, and CREATOR builds instances from that layout.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keep_user")
data class OfficeKeepUserDto(
    @ColumnInfo(name = "enable") @PrimaryKey var enable: Boolean,
    @ColumnInfo(name = "openAppCount") var openAppCount: Long,
    @ColumnInfo(name = "dayKeepApp") var dayKeepApp: Long
) : Parcelable {
    /**
     * enable travels as an int: 1 when true and 0 when false. On reading, any nonzero value
     * becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()!=0,
        parcel.readLong(),
        parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeLong(openAppCount)
        parcel.writeLong(dayKeepApp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeKeepUserDto> {
        override fun createFromParcel(parcel: Parcel): OfficeKeepUserDto {
            return OfficeKeepUserDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeKeepUserDto?> {
            return arrayOfNulls(size)
        }
    }
}
