/*
 * Carries a notification's title and text through a Parcel as two strings, with the title first.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeNotificationDetail(
    val contentTitle:String,
    val contentText:String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentTitle)
        parcel.writeString(contentText)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfficeNotificationDetail> {
        /**
         * Arguments are evaluated left to right, so the first readString fills contentTitle; if
         * either string is null, !! throws.
         */
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDetail =
            OfficeNotificationDetail(parcel.readString()!!,parcel.readString()!!,)

        override fun newArray(size: Int): Array<OfficeNotificationDetail?> = arrayOfNulls(size)
    }
}
