/*
 * Holds an ad on/off flag and three strings. It can pack them into an Android Parcel and rebuild
 * them from one, so the object can go wherever a Parcelable is expected.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeOpenAdsDetails(
    var enableAds : Boolean,
    var adsName : String,
    var idAds : String,
    var screenName : String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as an int, 1 or 0, and createFromParcel turns any nonzero value back
        // into true.
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(screenName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeOpenAdsDetails> {
        override fun createFromParcel(parcel: Parcel): OfficeOpenAdsDetails {
            // Fields are read in the same order writeToParcel wrote them. A null string read here
            // throws through !!.
            return OfficeOpenAdsDetails(
                parcel.readInt()!=0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfficeOpenAdsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
