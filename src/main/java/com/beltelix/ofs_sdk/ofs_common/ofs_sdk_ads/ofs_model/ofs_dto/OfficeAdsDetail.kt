/*
 * Describes one ad unit by network name, id and type, with an on/off flag that defaults to true,
 * and carries it across Parcel boundaries.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeAdsDetail(
    val adsName: String,
    val idAds : String,
    val adsType : String,
    val enableAds : Boolean= true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(adsType)
        // The flag travels as an int, 1 for true and 0 for false.
        parcel.writeInt(if (enableAds) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeAdsDetail> {
        override fun createFromParcel(parcel: Parcel): OfficeAdsDetail {
            // Reads the fields in the order writeToParcel wrote them. A missing string fails the
            // non-null assertion, and any non-zero int becomes true.
            return OfficeAdsDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<OfficeAdsDetail?> {
            return arrayOfNulls(size)
        }
    }
}
