/*
 * Holds a forced-update flag and a cache time as a Long, and implements Parcelable with the flag
 * written as an int.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class CacheDto(
    val forgeUpdate: Boolean,
    val cacheTime: Long
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order must match the constructor, int flag first and then the long; swapping the two
        // would misread both fields.
        parcel.writeInt(if (forgeUpdate) 1 else 0)
        parcel.writeLong(cacheTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CacheDto> {
        override fun createFromParcel(parcel: Parcel): CacheDto {
            return CacheDto(parcel)
        }

        override fun newArray(size: Int): Array<CacheDto?> {
            return arrayOfNulls(size)
        }
    }
}
