/*
 * Pairs an ad name with an ad id and implements Parcelable by writing both strings in order.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class BackUpAdsDto(
    val adsName: String,
    val idAds: String
) : Parcelable {

    /**
     * Builds a default instance with both fields set to empty strings.
     */
    constructor() : this("", "")

    /**
     * Reads adsName first, then idAds, matching the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adsName)
        parcel.writeString(idAds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackUpAdsDto> {
        override fun createFromParcel(parcel: Parcel): BackUpAdsDto {
            return BackUpAdsDto(parcel)
        }

        override fun newArray(size: Int): Array<BackUpAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
