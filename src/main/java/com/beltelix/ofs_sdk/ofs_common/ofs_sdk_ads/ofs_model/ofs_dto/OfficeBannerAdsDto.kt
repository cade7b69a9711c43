/*
 * Carries one screen's banner ad settings through an Android Parcel. writeToParcel writes the two
 * strings, then the number of details, then each detail in turn. createFromParcel reads them back
 * in that same order, so any change to one side must be mirrored in the other.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeBannerAdsDto(
    var bannerAdsType: String?,
    val screenName: String?,
    val adsDetails: List<OfficeAdsDetail>,
) : Parcelable {
    override fun toString(): String {
        return "name:"+"$adsDetails"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerAdsType)
        parcel.writeString(screenName)
        // The size written here tells the reader how many details follow. An empty list writes 0
        // and reads back as an empty list.
        parcel.writeInt(adsDetails.size)
        adsDetails.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeBannerAdsDto> {
        override fun createFromParcel(parcel: Parcel): OfficeBannerAdsDto {
            val bannerAdsType = parcel.readString()
            val screenName = parcel.readString()
            val count = parcel.readInt()
            val adsDetails = ArrayList<OfficeAdsDetail>(count)
            repeat(count) {
                adsDetails.add(OfficeAdsDetail.CREATOR.createFromParcel(parcel))
            }
            return OfficeBannerAdsDto(bannerAdsType, screenName, adsDetails)
        }

        override fun newArray(size: Int): Array<OfficeBannerAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
