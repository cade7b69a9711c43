/*
 * Carries one Long version code through an Android Parcel, written and read as a single long.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keep tells the code shrinker not to remove or rename this class or its members.
 */
@Keep
data class OfficeStoreVersionDto(val versionCode: Long): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(versionCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeStoreVersionDto> {
        override fun createFromParcel(parcel: Parcel): OfficeStoreVersionDto {
            return OfficeStoreVersionDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeStoreVersionDto?> {
            return arrayOfNulls(size)
        }
    }
}
