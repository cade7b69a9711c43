/*
 * Parcels a cache setting, which is a force-update flag plus a cache time, writing and reading the
 * two values in the same fixed order.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeCacheDto(
    val forgeUpdate: Boolean = false,
    val cacheTime: Long,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (forgeUpdate) 1 else 0)
        parcel.writeLong(cacheTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeCacheDto> {
        override fun createFromParcel(parcel: Parcel): OfficeCacheDto {
            return OfficeCacheDto(
                parcel.readInt() != 0,
                parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<OfficeCacheDto?> {
            return arrayOfNulls(size)
        }
    }
}
