/*
 * Describes one row of the Room table store_version, keyed by a Long versionCode, and lets the
 * same value travel between Android components as a Parcelable. Writing and reading a parcel each
 * handle one long, and equality and hashing depend only on versionCode.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "store_version")
data class OfficeStoreVersionDto(
    @PrimaryKey
    @ColumnInfo(name = "versionCode")
    val versionCode: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OfficeStoreVersionDto> {
        override fun createFromParcel(parcel: Parcel): OfficeStoreVersionDto {
            return OfficeStoreVersionDto(
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<OfficeStoreVersionDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfficeStoreVersionDto) return false
        return versionCode == other.versionCode
    }

    override fun hashCode(): Int {
        return versionCode.hashCode()
    }

    /**
     * This single writeLong must match the single readLong in createFromParcel; a new field needs
     * matching writes and reads in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(versionCode)
    }

    override fun describeContents(): Int {
        return 0
    }
}
