/*
 * Carries two Long values, each 10 by default, through an Android Parcel. writeToParcel writes
 * random and then randomRange, and the Parcel constructor reads them in that same order. Changing
 * the order on only one side would swap the two values without any error.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class OfficeOneTimeDto(
    var random: Long = 10,
    var randomRange: Long = 10
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(random)
        dest.writeLong(randomRange)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeOneTimeDto> {
        override fun createFromParcel(parcel: Parcel): OfficeOneTimeDto {
            return OfficeOneTimeDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeOneTimeDto?> {
            return arrayOfNulls(size)
        }
    }

}
