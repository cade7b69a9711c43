/*
 * Carries a notification time (hour and minute), a show flag and a list of detail entries through
 * an Android Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, so both sides must change together.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class OfficeNotificationDto(
    val hour: Int,
    val minute: Int,
    val isShow: Boolean,
    val notifyContent: ArrayList<OfficeNotificationDetail>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt().let { size ->
            // Size-prefixed list of details, written without per-item null markers
            ArrayList<OfficeNotificationDetail>(size).apply {
                repeat(size) {
                    add(OfficeNotificationDetail.CREATOR.createFromParcel(parcel))
                }
            }
        }
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(hour)
        dest.writeInt(minute)
        dest.writeInt(if (isShow) 1 else 0)
        // Example: two details write hour, minute and flag, then 2, then each detail's fields in
        // list order. An empty list writes 0 and reads back as an empty list.
        dest.writeInt(notifyContent.size)
        for (detail in notifyContent) {
            detail.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeNotificationDto> {
        override fun createFromParcel(parcel: Parcel): OfficeNotificationDto {
            return OfficeNotificationDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeNotificationDto?> {
            return arrayOfNulls(size)
        }
    }
}
