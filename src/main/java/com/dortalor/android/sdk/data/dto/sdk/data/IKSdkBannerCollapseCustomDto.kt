/*
 * Lets a custom collapsible banner DTO travel through a Parcel carrying just its idAuto. CREATOR
 * and writeToParcel share a one-int layout, so any change to one needs the same change to the
 * other.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

data class IKSdkBannerCollapseCustomDto(var idAuto: Int): IKSdkBaseDto() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IKSdkBannerCollapseCustomDto> = object : Parcelable.Creator<IKSdkBannerCollapseCustomDto> {
            override fun createFromParcel(parcel: Parcel): IKSdkBannerCollapseCustomDto {
                // The parcel is read in the order it was written, and here that is a single
                // readInt.
                return IKSdkBannerCollapseCustomDto(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IKSdkBannerCollapseCustomDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idAuto)
    }
}
