/*
 * Describes a country's tier and its ad-related flags, written to a Parcel as a string, a long and
 * three booleans encoded as ints; createFromParcel reads them in the same order.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeCountryTierDetail(
    val countryCode:String,
    val countryTier:Long,
    val isRemoveAllAds:Boolean,
    val isPremium:Boolean,
    val isTrial:Boolean,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(countryCode)
        // countryTier is a Long, so it must be read with readLong; reading it as an int would
        // misalign every later field.
        parcel.writeLong(countryTier)
        parcel.writeInt(if (isRemoveAllAds) 1 else 0)
        parcel.writeInt(if (isPremium) 1 else 0)
        parcel.writeInt(if (isTrial) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfficeCountryTierDetail> {
        override fun createFromParcel(parcel: Parcel): OfficeCountryTierDetail {
            val countryCode = parcel.readString()!!
            val countryTier = parcel.readLong()
            // Any nonzero int reads as true, which matches the 1 or 0 written above.
            val isRemoveAllAds = parcel.readInt() != 0
            val isPremium = parcel.readInt() != 0
            val isTrial = parcel.readInt() != 0
            return OfficeCountryTierDetail(
                countryCode, countryTier, isRemoveAllAds, isPremium, isTrial
            )
        }

        override fun newArray(size: Int): Array<OfficeCountryTierDetail?> = arrayOfNulls(size)
    }
}
