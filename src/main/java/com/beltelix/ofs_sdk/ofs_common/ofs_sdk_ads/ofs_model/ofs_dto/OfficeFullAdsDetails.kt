/*
 * Holds one screen's full ad rules: an enable flag, a display count defaulting to 1, and first and
 * next show values. It parcels them as an int flag, a string and three ints, in fixed order.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeFullAdsDetails(
    var enableAds: Boolean,
    var screenName: String,
    var displayTimeCount: Int = 1,
    var firstTimeShow: Int,
    var nextTimeShow: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeString(screenName)
        parcel.writeInt(displayTimeCount)
        parcel.writeInt(firstTimeShow)
        parcel.writeInt(nextTimeShow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeFullAdsDetails> {
        override fun createFromParcel(parcel: Parcel): OfficeFullAdsDetails {
            return OfficeFullAdsDetails(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<OfficeFullAdsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
