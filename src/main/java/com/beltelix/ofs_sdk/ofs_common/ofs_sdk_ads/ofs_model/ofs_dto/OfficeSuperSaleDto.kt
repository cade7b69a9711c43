/*
 * Carries a type code, 0 by default, and an enable flag, true by default, through an Android
 * Parcel as two ints, with type first.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OfficeSuperSaleDto(
    var type: Int = 0,
    var isEnable: Boolean = true,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        // The boolean goes out as 1 or 0, and the reader treats any nonzero int as true. The order
        // of these writes must match the constructor's reads.
        dest.writeInt(if (isEnable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeSuperSaleDto> {
        override fun createFromParcel(parcel: Parcel): OfficeSuperSaleDto {
            return OfficeSuperSaleDto(parcel)
        }

        override fun newArray(size: Int): Array<OfficeSuperSaleDto?> {
            return arrayOfNulls(size)
        }
    }
}
