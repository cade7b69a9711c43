/*
 * Room entity for the notify_offline_dto table holding a single enable flag that defaults to true.
 * It is also Parcelable through CREATOR and the parcel constructor.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notify_offline_dto")
data class OfficeNotifyOfflineDto(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "isEnable") var isEnable: Boolean = true
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt()!=0) {
    }

    /**
     * The flag is the only parcel content and is written as an int, 1 or 0. The constructor reads
     * any nonzero int as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeNotifyOfflineDto> {
        override fun createFromParcel(parcel: Parcel): OfficeNotifyOfflineDto {
            return OfficeNotifyOfflineDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeNotifyOfflineDto?> {
            return arrayOfNulls(size)
        }
    }
}
