/*
 * Carries an order id and end date and passes them through an Android Parcel, writing and reading
 * the two strings in the same order. Equality and hashing use both fields.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

class UserBillingDetail(
    val orderId: String,
    val endDate: String,
) : Parcelable {

    override fun toString(): String {
        return super.toString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        out.writeString(endDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBillingDetail) return false

        if (orderId != other.orderId) return false
        if (endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int {
        // The order id hash is multiplied by 31 before the end date hash is added, so hashes 2 and
        // 5 give 31*2+5 = 67.
        var result = orderId.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<UserBillingDetail> {
        override fun createFromParcel(parcel: Parcel): UserBillingDetail {
            // Reads the order id, then the end date, matching writeToParcel; the !! throws on a
            // null string.
            return UserBillingDetail(
                parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserBillingDetail?> {
            return arrayOfNulls(size)
        }
    }
}
