/*
 * Carries the same ad settings as the open-ads details plus an adsType string. It is Parcelable,
 * so it can be written field by field into a Parcel and rebuilt from one.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeRewardedAdsDetails(
    var enableAds : Boolean,
    var adsName : String,
    var idAds : String,
    var screenName : String,
    var adsType : String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 or 0, because it is written with writeInt.
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(screenName)
        // adsType is written last, so it must also be read last.
        parcel.writeString(adsType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeRewardedAdsDetails> {
        override fun createFromParcel(parcel: Parcel): OfficeRewardedAdsDetails {
            // The reads must follow the write order exactly. Any null string makes !! throw
            // instead of building the object.
            return OfficeRewardedAdsDetails(
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfficeRewardedAdsDetails?> {
            return arrayOfNulls(size)
        }
    }

}
