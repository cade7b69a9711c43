/*
 * Sends an audio icon DTO through a Parcel as one int, idAuto. writeToParcel writes that int and
 * CREATOR rebuilds the object from it, so the two must stay in step.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

data class IKSdkAudioIconDto(var idAuto: Int): IKSdkBaseDto()
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IKSdkAudioIconDto> = object : Parcelable.Creator<IKSdkAudioIconDto> {
            override fun createFromParcel(parcel: Parcel): IKSdkAudioIconDto {
                return IKSdkAudioIconDto(parcel.readInt())
            }

            override fun newArray(size: Int): Array<IKSdkAudioIconDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel holds only this int, which createFromParcel reads back as the constructor
        // argument.
        dest.writeInt(idAuto)
    }
}
