/*
 * Carries one enable flag, true by default, through an Android Parcel as a single int: 1 for true
 * and 0 for false. On reading, any nonzero int counts as true.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeNotifyOfflineDto(
    var isEnable: Boolean = true
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static CREATOR field, and a companion object named
     * CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<OfficeNotifyOfflineDto> {
        override fun createFromParcel(parcel: Parcel): OfficeNotifyOfflineDto {
            return OfficeNotifyOfflineDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeNotifyOfflineDto?> {
            return arrayOfNulls(size)
        }
    }
}
