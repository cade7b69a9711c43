/*
 * Groups ad details under a screen name with an optional banner type and implements Parcelable.
 * The list is written as a count followed by each AdsDetail's own parcel form, and the constructor
 * reads it back the same way.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class BannerAdsDto(
    val screenName: String,
    var bannerAdsType: String?,
    val adsDetails: List<AdsDetail>
) : Parcelable {

    // The list is stored as its size followed by each item, without per-item markers
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        MutableList(parcel.readInt()) { AdsDetail.CREATOR.createFromParcel(parcel) },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenName)
        // bannerAdsType is nullable, so it is written as is and read back with readString without
        // !!.
        parcel.writeString(bannerAdsType)
        // The count must come first because the constructor uses it to size the list; for example,
        // 2 is followed by two AdsDetail blocks.
        parcel.writeInt(adsDetails.size)
        for (detail in adsDetails) {
            detail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data class form, leaving out screenName and bannerAdsType; the output is
     * "name:" followed by the details list.
     */
    override fun toString(): String {
        return "name:" + this.adsDetails.toString()
    }

    companion object CREATOR : Parcelable.Creator<BannerAdsDto> {
        override fun createFromParcel(parcel: Parcel): BannerAdsDto {
            return BannerAdsDto(parcel)
        }

        override fun newArray(size: Int): Array<BannerAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
