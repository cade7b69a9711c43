/*
 * Bundles the start and in-app ad ids and names with a list of per-screen OfficeFullAdsDetails.
 * writeToParcel sends them as four strings, a count, then each detail. createFromParcel reads the
 * same sequence back.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeFullAdsDto(
    var startId: String,
    var startAdsName: String,
    var inAppId: String,
    var inAppAdsName: String,
    var fullAdsDetails: ArrayList<OfficeFullAdsDetails>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startId)
        parcel.writeString(startAdsName)
        parcel.writeString(inAppId)
        parcel.writeString(inAppAdsName)
        // The count must come before the details so the reader knows how many entries to decode.
        // For two details it writes 2, then both records back to back.
        parcel.writeInt(fullAdsDetails.size)
        fullAdsDetails.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeFullAdsDto> {
        override fun createFromParcel(parcel: Parcel): OfficeFullAdsDto {
            // Each string is non-null when written, so !! fails only on a parcel not produced by
            // writeToParcel.
            val startId = parcel.readString()!!
            val startAdsName = parcel.readString()!!
            val inAppId = parcel.readString()!!
            val inAppAdsName = parcel.readString()!!
            val count = parcel.readInt()
            val fullAdsDetails = ArrayList<OfficeFullAdsDetails>(count)
            repeat(count) {
                fullAdsDetails.add(OfficeFullAdsDetails.createFromParcel(parcel))
            }
            return OfficeFullAdsDto(startId, startAdsName, inAppId, inAppAdsName, fullAdsDetails)
        }

        override fun newArray(size: Int): Array<OfficeFullAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
