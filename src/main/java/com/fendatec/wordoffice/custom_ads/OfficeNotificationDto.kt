/*
 * Carries notification scheduling settings (repeat, delay and an enable flag) along with a list of
 * OfficeNotificationDetail entries through a Parcel. The list is flattened into a count followed
 * by each entry's own fields. Reading therefore has to consume the fields in exactly the order
 * writeToParcel emits them.
 */
package com.fendatec.wordoffice.custom_ads

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class OfficeNotificationDto(
    val repeat: Long,
    val delay: Long,
    val enable: Boolean,
    val notifyContent: ArrayList<OfficeNotificationDetail>,
) :Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt() != 0,
        arrayListOf<OfficeNotificationDetail>().apply {
            // Reads the count first; when it is zero, repeat runs no times and the list stays
            // empty.
            val size = parcel.readInt()
            repeat(size){
                add(OfficeNotificationDetail.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(repeat)
        parcel.writeLong(delay)
        parcel.writeInt(if (enable) 1 else 0)
        parcel.writeInt(notifyContent.size)
        notifyContent.forEach {
           it.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<OfficeNotificationDto>{
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDto = OfficeNotificationDto(parcel)
        override fun newArray(size: Int): Array<OfficeNotificationDto?> = arrayOfNulls(size)
    }
}
