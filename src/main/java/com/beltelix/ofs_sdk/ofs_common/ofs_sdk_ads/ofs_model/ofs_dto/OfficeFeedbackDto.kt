/*
 * Carries two long values through a Parcel, written and read as dateRange and then randomRange.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeFeedbackDto(
    val dateRange:Long,
    val randomRange:Long,
) : Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dateRange)
        parcel.writeLong(randomRange)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfficeFeedbackDto> {
        /**
         * Kotlin evaluates the arguments left to right, so the first readLong fills dateRange;
         * both reads must stay in the same order as the writes.
         */
        override fun createFromParcel(parcel: Parcel): OfficeFeedbackDto = OfficeFeedbackDto(
            parcel.readLong(), /** dateRange */
            parcel.readLong(), /** randomRange */
        )

        override fun newArray(size: Int): Array<OfficeFeedbackDto?> = arrayOfNulls(size)
    }
}
