/*
 * Holds one screen's ad display settings and flattens them into an Android Parcel so the object
 * can be passed between components; writeToParcel and createFromParcel must keep the same field
 * order.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class FullAdsDetails(
    var enableAds : Boolean,
    var screenName : String,
    var displayTimeCount : Int,
    var firstTimeShow : Int,
    var nextTimeShow : Int,
    var targetAdsName : String?,
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is sent as an int, 1 for true and 0 for false, and read back as true for any
        // nonzero value.
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeString(screenName)
        parcel.writeInt(displayTimeCount)
        parcel.writeInt(firstTimeShow)
        parcel.writeInt(nextTimeShow)
        parcel.writeString(targetAdsName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FullAdsDetails> {
        override fun createFromParcel(parcel: Parcel): FullAdsDetails {
            val enableAds = parcel.readInt() != 0
            // screenName is always written as a non-null string, so a null read here makes !!
            // throw.
            val screenName = parcel.readString()!!
            val displayTimeCount = parcel.readInt()
            val firstTimeShow = parcel.readInt()
            val nextTimeShow = parcel.readInt()
            val targetAdsName = parcel.readString()
            return FullAdsDetails(
                enableAds, screenName, displayTimeCount, firstTimeShow, nextTimeShow, targetAdsName
            )
        }

        override fun newArray(size: Int): Array<FullAdsDetails?> = arrayOfNulls(size)
    }

}
