/*
 * Describes where and for whom a purchase screen is shown, along with a trial length, and sends
 * these four values through a Parcel.
 */
package com.fendatec.wordoffice.custom_ads

import android.os.Parcel
import android.os.Parcelable

data class OfficePurchaseFeature(
    val position: String,
    val userType: String,
    val showType: String,
    val trial:Long
):Parcelable{
    /**
     * Reads the fields in the order writeToParcel writes them, three strings and then a long; a
     * null string makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(position)
        parcel.writeString(userType)
        parcel.writeString(showType)
        parcel.writeLong(trial)
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR: Parcelable.Creator<OfficePurchaseFeature>{
        override fun createFromParcel(parcel: Parcel): OfficePurchaseFeature = OfficePurchaseFeature(parcel)
        override fun newArray(size: Int): Array<OfficePurchaseFeature?> = arrayOfNulls(size)
    }
}
