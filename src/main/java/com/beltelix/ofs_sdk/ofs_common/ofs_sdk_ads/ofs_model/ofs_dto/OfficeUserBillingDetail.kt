/*
 * Pairs an order id with an end date, both kept as strings. It is Parcelable, so it can be written
 * into a Parcel and read back.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeUserBillingDetail(
    val orderId: String,
    val endDate: String,
) : Parcelable {

    override fun toString(): String {
        // super here is Any, so this gives the class name and hash code instead of the field list
        // a data class would print.
        return super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeUserBillingDetail> {
        override fun createFromParcel(parcel: Parcel): OfficeUserBillingDetail {
            // The first string read is orderId and the second is endDate, matching the write
            // order. A null string throws through !!.
            return OfficeUserBillingDetail(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfficeUserBillingDetail?> {
            return arrayOfNulls(size)
        }
    }
}
