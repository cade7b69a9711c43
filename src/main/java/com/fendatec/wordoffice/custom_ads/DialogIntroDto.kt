/*
 * Carries five feature flags and a rating count between Android components as a Parcelable.
 * createFromParcel must read the values in exactly the order writeToParcel writes them.
 */
package com.fendatec.wordoffice.custom_ads

import android.os.Parcel
import android.os.Parcelable

data class DialogIntroDto(
    val showCloud: Boolean,
    val showFileToPDF: Boolean,
    val showFtp: Boolean,
    val showImageToPDF: Boolean,
    val showMergePDF: Boolean,
    val showRate: Int = 3
): Parcelable {
    /**
     * The parcel holds six ints in constructor order, each boolean as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showCloud) 1 else 0)
        parcel.writeInt(if (showFileToPDF) 1 else 0)
        parcel.writeInt(if (showFtp) 1 else 0)
        parcel.writeInt(if (showImageToPDF) 1 else 0)
        parcel.writeInt(if (showMergePDF) 1 else 0)
        parcel.writeInt(showRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DialogIntroDto> {
        override fun createFromParcel(parcel: Parcel): DialogIntroDto {
            // Any nonzero int reads back as true, so the sequence 1,0,1,0,0,3 restores
            // true,false,true,false,false with showRate 3.
            return DialogIntroDto(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DialogIntroDto?> {
            return arrayOfNulls(size)
        }
    }
}
