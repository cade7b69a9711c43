/*
 * Carries four feature flags and an int showRate, and implements Parcelable as five ints in
 * declaration order.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable

data class DialogIntroDto(
    val showCloud: Boolean,
    val showFileToPDF: Boolean,
    val showFtp: Boolean,
    val showImageToPDF: Boolean,
    val showRate: Int
) : Parcelable {

    /**
     * The first four ints are decoded as booleans (nonzero is true) and the fifth is read as
     * showRate unchanged; the order must mirror writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showCloud) 1 else 0)
        parcel.writeInt(if (showFileToPDF) 1 else 0)
        parcel.writeInt(if (showFtp) 1 else 0)
        parcel.writeInt(if (showImageToPDF) 1 else 0)
        // Unlike the flags, showRate is written unchanged, so any int value, including a negative
        // one, comes back as written.
        parcel.writeInt(showRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogIntroDto> {
        override fun createFromParcel(parcel: Parcel): DialogIntroDto {
            return DialogIntroDto(parcel)
        }

        override fun newArray(size: Int): Array<DialogIntroDto?> {
            return arrayOfNulls(size)
        }
    }
}
