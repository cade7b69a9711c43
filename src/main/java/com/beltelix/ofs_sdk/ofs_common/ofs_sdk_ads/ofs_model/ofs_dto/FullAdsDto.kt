/*
 * Groups ad identifiers with a list of per-screen FullAdsDetails and packs them into a Parcel in a
 * fixed order: the plain fields, then a count-prefixed list, then two nullable strings.
 * createFromParcel reads them back in exactly that sequence and hands each list entry to
 * FullAdsDetails.CREATOR.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class FullAdsDto(
    var idAuto : Int,
    var startId : String,
    var startAdsName : String,
    var inAppId : String,
    var inAppAdsName : String,
    var fullAdsDetails: ArrayList<FullAdsDetails>,
    var customAppId: String?,
    var customAppAdsName: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(idAuto)
        parcel.writeString(startId)
        parcel.writeString(startAdsName)
        parcel.writeString(inAppId)
        parcel.writeString(inAppAdsName)
        // The size prefix tells the reader how many nested records follow; for example, two
        // details write 2 and then two FullAdsDetails blocks back to back.
        parcel.writeInt(fullAdsDetails.size)
        // Each element writes its fields inline into the same parcel rather than as a tagged
        // Parcelable, so reading must call createFromParcel directly.
        fullAdsDetails.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(customAppId)
        parcel.writeString(customAppAdsName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FullAdsDto> {
        override fun createFromParcel(parcel: Parcel): FullAdsDto {
            val idAuto = parcel.readInt()
            val startId = parcel.readString()!!
            val startAdsName = parcel.readString()!!
            val inAppId = parcel.readString()!!
            val inAppAdsName = parcel.readString()!!
            val size = parcel.readInt()
            // Pre-sizing with the read count avoids regrowth, and a count of zero gives an empty
            // list.
            val fullAdsDetails = ArrayList<FullAdsDetails>(size)
            for (i in 0 until size) {
                fullAdsDetails.add(FullAdsDetails.CREATOR.createFromParcel(parcel))
            }
            val customAppId = parcel.readString()
            val customAppAdsName = parcel.readString()
            return FullAdsDto(
                idAuto,
                startId,
                startAdsName,
                inAppId,
                inAppAdsName,
                fullAdsDetails,
                customAppId,
                customAppAdsName
            )
        }

        override fun newArray(size: Int): Array<FullAdsDto?> = arrayOfNulls(size)
    }

}
