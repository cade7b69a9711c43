/*
 * Holds a notification's title and body text and carries them through an Android Parcel, writing
 * and reading the two strings in the same fixed order.
 */
package com.fendatec.wordoffice.custom_ads

import android.os.Parcel
import android.os.Parcelable

data class OfficeNotificationDetail(
    val contentTitle: String,
    val contentText: String,
) : Parcelable {
    /**
     * Reads the title and then the text, matching the order in writeToParcel; the !! throws if
     * either string was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentTitle)
        parcel.writeString(contentText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeNotificationDetail> {
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDetail {
            return OfficeNotificationDetail(parcel)
        }

        override fun newArray(size: Int): Array<OfficeNotificationDetail?> {
            return arrayOfNulls(size)
        }
    }
}
