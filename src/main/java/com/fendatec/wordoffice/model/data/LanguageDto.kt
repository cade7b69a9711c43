/*
 * Pairs a Language constant with a selection flag and parcels it as the constant's name followed
 * by 1 or 0.
 */
package com.fendatec.wordoffice.model.data

import android.os.Parcel
import android.os.Parcelable

class LanguageDto(val data: Language, var isSelected: Boolean) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageDto> = object : Parcelable.Creator<LanguageDto> {
            // valueOf throws IllegalArgumentException if the name read back is null (which becomes
            // "") or matches no Language constant.
            override fun createFromParcel(parcel: Parcel) =
                LanguageDto(Language.valueOf(parcel.readString() ?: ""), parcel.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<LanguageDto>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(data.name)
        out.writeInt(if (isSelected) 1 else 0)
    }
}
