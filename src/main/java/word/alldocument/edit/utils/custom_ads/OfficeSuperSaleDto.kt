/*
 * Holds a sale event row in the Room table sale_event_dto, made of a numeric type and an enabled
 * flag, and parcels it as two ints. equals and hashCode use both fields, so two objects with the
 * same type but different isEnable values are not equal.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sale_event_dto")
data class OfficeSuperSaleDto(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "type")
    var type: Int = 0,

    @ColumnInfo(name = "isEnable")
    var isEnable: Boolean = true,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OfficeSuperSaleDto> {
        /**
         * Reads type and then isEnable, the same order writeToParcel uses; any nonzero int becomes
         * true.
         */
        override fun createFromParcel(parcel: Parcel): OfficeSuperSaleDto {
            return OfficeSuperSaleDto(
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OfficeSuperSaleDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfficeSuperSaleDto) return false
        if (type != other.type) return false
        if (isEnable != other.isEnable) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type
        // Example: type 2 and enabled gives 31*2+1 = 63, while type 2 and disabled gives 62.
        result = 31 * result + if (isEnable) 1 else 0
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // The flag is written as 1 or 0, which the reader maps back to true or false.
        dest.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
