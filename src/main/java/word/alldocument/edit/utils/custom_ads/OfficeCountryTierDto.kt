/*
 * Wraps a list of OfficeCountryTierDetail records as one Room row whose key is the whole list, and
 * parcels it as a count followed by each record. Writing calls each detail's writeToParcel
 * directly, and reading calls the detail CREATOR the same number of times. Both sides therefore
 * depend on that record layout staying in step.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country_tier")
data class OfficeCountryTierDto(
    @ColumnInfo(name = "countryDetail")
    @PrimaryKey
    var countryDetail: ArrayList<OfficeCountryTierDetail> = arrayListOf()
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many records follow; two details give an
        // int 2 and then two records back to back.
        dest.writeInt(countryDetail.size)
        countryDetail.forEach {
            // Records are written inline, with no per-item header or null marker, so the list must
            // not hold nulls.
            it.writeToParcel(dest, flags)
        }
    }


    class Creator : Parcelable.Creator<OfficeCountryTierDto> {
        override fun createFromParcel(parcel: Parcel): OfficeCountryTierDto {
            // This must be read before any record. A negative count would make the ArrayList
            // constructor throw.
            val size = parcel.readInt()
            val countryDetail = ArrayList<OfficeCountryTierDetail>(size).apply {
                repeat(size) {
                    add(OfficeCountryTierDetail.CREATOR.createFromParcel(parcel))
                }
            }
            return OfficeCountryTierDto(countryDetail)
        }

        override fun newArray(size: Int): Array<OfficeCountryTierDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficeCountryTierDto> = Creator()
    }


}
