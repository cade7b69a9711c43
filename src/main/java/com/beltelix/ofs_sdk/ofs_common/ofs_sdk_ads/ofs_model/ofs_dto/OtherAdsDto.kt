/*
 * Carries an int id and six optional backup ad entries through an Android Parcel. Each optional
 * entry is framed by an int presence marker: 0 alone stands for null, and 1 is followed by the
 * entry's own fields. writeToParcel and the Parcel constructor walk the entries in the same fixed
 * order: full, banner, native, native banner, open, reward. The reader consumes each marker before
 * deciding whether to read an entry.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OtherAdsDto(
    var idAuto: Int,
    var otherFull: BackUpAdsDto?,
    var otherBanner: BackUpAdsDto?,
    var otherNative: BackUpAdsDto?,
    var otherNativeBanner: BackUpAdsDto?,
    var otherOpen: BackUpAdsDto?,
    var otherReward: BackUpAdsDto?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            BackUpAdsDto.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            BackUpAdsDto.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            BackUpAdsDto.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            BackUpAdsDto.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            BackUpAdsDto.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            BackUpAdsDto.CREATOR.createFromParcel(parcel)
        }
    ) {
    }

    /**
     * Example: with only otherBanner set, the parcel holds idAuto, 0, 1, the banner's fields, then
     * 0, 0, 0, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(idAuto)
        if (otherFull == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The safe call stands in for a smart cast, because Kotlin does not allow smart casts
            // on a mutable var property after a null check.
            otherFull?.writeToParcel(dest, flags)
        }
        if (otherBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otherBanner?.writeToParcel(dest, flags)
        }
        if (otherNative == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otherNative?.writeToParcel(dest, flags)
        }
        if (otherNativeBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otherNativeBanner?.writeToParcel(dest, flags)
        }
        if (otherOpen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otherOpen?.writeToParcel(dest, flags)
        }
        if (otherReward == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            otherReward?.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherAdsDto> {
        override fun createFromParcel(parcel: Parcel): OtherAdsDto {
            return OtherAdsDto(parcel)
        }

        override fun newArray(size: Int): Array<OtherAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
