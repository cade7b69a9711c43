/*
 * Stores an order id, which is the Room primary key, and an end date, both as plain strings, and
 * lets the record travel in a Parcel. writeToParcel writes orderId then endDate, and CREATOR reads
 * them back in that same order, so both sides must change together.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_billing_ads_dto")
data class UserBillingDetail(
    @PrimaryKey @ColumnInfo(name = "orderId") val orderId: String,
    @ColumnInfo(name = "endDate") val endDate: String
)
    : Parcelable {

    // Keeps Object's default string form instead of the generated data class one
    override fun toString(): String {
        return super.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserBillingDetail> {
        override fun createFromParcel(parcel: Parcel): UserBillingDetail {
            // Reads the two fields by position, so a null string written for either one makes !!
            // throw NullPointerException.
            return UserBillingDetail(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserBillingDetail?> {
            return arrayOfNulls(size)
        }
    }
}
