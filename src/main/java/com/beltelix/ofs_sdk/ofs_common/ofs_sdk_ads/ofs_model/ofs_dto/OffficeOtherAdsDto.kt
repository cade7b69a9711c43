/*
 * Holds seven mutable strings naming another ad source and its value for each ad format, and
 * converts them to and from an Android Parcel. Parcel reads are positional, so writeToParcel and
 * createFromParcel must list the fields in the same order, or values land in the wrong fields.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OffficeOtherAdsDto(
    var otherAdsName : String,
    var otherFull : String,
    var otherBanner : String,
    var otherNative : String,
    var otherNativeBanner : String,
    var otherOpen : String,
    var otherReward : String
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otherAdsName)
        parcel.writeString(otherFull)
        parcel.writeString(otherBanner)
        parcel.writeString(otherNative)
        parcel.writeString(otherNativeBanner)
        parcel.writeString(otherOpen)
        parcel.writeString(otherReward)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OffficeOtherAdsDto> {
        override fun createFromParcel(parcel: Parcel): OffficeOtherAdsDto {
            // Each readString is asserted non-null, so a parcel that holds a null string or too
            // few strings throws NullPointerException here instead of building the object.
            return OffficeOtherAdsDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OffficeOtherAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
