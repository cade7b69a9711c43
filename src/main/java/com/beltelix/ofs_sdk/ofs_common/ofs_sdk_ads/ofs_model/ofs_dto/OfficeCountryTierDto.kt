/*
 * Wraps a list of OfficeCountryTierDetail entries and parcels them as a count followed by each
 * entry inline, then rebuilds the list in the same order on read.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeCountryTierDto(
    var countryDetail: ArrayList<OfficeCountryTierDetail>,
) : Parcelable {
    /**
     * The no-argument constructor starts with an empty, mutable list.
     */
    constructor() : this(arrayListOf())
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(countryDetail.size)
        countryDetail.forEach { detail ->
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfficeCountryTierDto> {
        override fun createFromParcel(parcel: Parcel): OfficeCountryTierDto {
            val size = parcel.readInt()
            val list = ArrayList<OfficeCountryTierDetail>(size)
            // Reads exactly size entries, so a count of 0 returns an empty wrapper.
            repeat(size) {
                list.add(OfficeCountryTierDetail.CREATOR.createFromParcel(parcel))
            }
            return OfficeCountryTierDto(list)
        }

        override fun newArray(size: Int): Array<OfficeCountryTierDto?> = arrayOfNulls(size)
    }

}
