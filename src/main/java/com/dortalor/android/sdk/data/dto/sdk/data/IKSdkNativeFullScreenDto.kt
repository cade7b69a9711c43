/*
 * Parcels a native full-screen DTO as the single int idAuto. createFromParcel passes that int
 * straight to the constructor, so the read and write sides must keep the same one-field layout.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

data class IKSdkNativeFullScreenDto(var idAuto: Int): IKSdkBaseDto() {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IKSdkNativeFullScreenDto> = object : Parcelable.Creator<IKSdkNativeFullScreenDto> {
            override fun createFromParcel(parcel: Parcel): IKSdkNativeFullScreenDto {
                return IKSdkNativeFullScreenDto(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IKSdkNativeFullScreenDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The matching read is the lone readInt in createFromParcel.
        dest.writeInt(idAuto)
    }
}
