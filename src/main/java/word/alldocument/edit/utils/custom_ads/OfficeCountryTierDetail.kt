/*
 * Holds per-country ad and subscription flags as a Room row keyed by countryCode, and flattens
 * them into a Parcel. The write order is string code, long tier, then three booleans as 1/0 ints,
 * and the Creator reads them back in exactly that order. OfficeCountryTierDto also writes and
 * reads these records inline in its own parcel.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Since countryCode is the primary key, each code maps to at most one row.
 */
@Entity(tableName = "country_detail")
data class OfficeCountryTierDetail(
    @ColumnInfo(name = "countryCode")
    @PrimaryKey
    val countryCode: String,
    @ColumnInfo(name = "countryTier")
    val countryTier: Long,
    @ColumnInfo(name = "isRemoveAllAds")
    val isRemoveAllAds: Boolean,
    @ColumnInfo(name = "isPremium")
    val isPremium: Boolean,
    @ColumnInfo(name = "isTrial")
    val isTrial: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Non-null by type, so a string is always written, which the non-null read in
        // createFromParcel depends on.
        parcel.writeString(countryCode)
        parcel.writeLong(countryTier)
        parcel.writeInt(if (isRemoveAllAds) 1 else 0)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isTrial) 1 else 0)
    }

    class Creator : Parcelable.Creator<OfficeCountryTierDetail> {
        override fun createFromParcel(parcel: Parcel): OfficeCountryTierDetail {
            return OfficeCountryTierDetail(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OfficeCountryTierDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficeCountryTierDetail> = Creator()
    }
}
