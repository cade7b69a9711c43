/*
 * Holds the enabled flag, name, id, screen name and type of one rewarded ad, and lets it cross an
 * Android Parcel. writeToParcel writes the five fields in a fixed order, and CREATOR reads them
 * back in that same order, so the two lists must change together. equals and hashCode use all five
 * fields.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

class RewardedAdsDetails(
    var enableAds: Boolean,
    var adsName: String,
    var idAds: String,
    var screenName: String,
    var adsType: String
) : Parcelable {

    override fun toString(): String {
        return "RewardedAdsDetails(enableAds=${enableAds}, adsName=${adsName}, idAds=${idAds}, screenName=${screenName}, adsType=${adsType})"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(if (enableAds) 1 else 0)
        out.writeString(adsName)
        out.writeString(idAds)
        out.writeString(screenName)
        out.writeString(adsType)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardedAdsDetails) return false

        if (enableAds != other.enableAds) return false
        if (adsName != other.adsName) return false
        if (idAds != other.idAds) return false
        if (screenName != other.screenName) return false
        if (adsType != other.adsType) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts at 1 or 0 and folds in each string's hash times 31, so true with four
        // zero string hashes gives 31^4 = 923521.
        var result = if (enableAds) 1 else 0
        result = 31 * result + adsName.hashCode()
        result = 31 * result + idAds.hashCode()
        result = 31 * result + screenName.hashCode()
        result = 31 * result + adsType.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<RewardedAdsDetails> {
        override fun createFromParcel(parcel: Parcel): RewardedAdsDetails {
            // The strings are read in the order writeToParcel wrote them, so swapping either side
            // puts values into the wrong fields; the !! throws if a null string comes back.
            return RewardedAdsDetails(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RewardedAdsDetails?> {
            return arrayOfNulls(size)
        }
    }
}
