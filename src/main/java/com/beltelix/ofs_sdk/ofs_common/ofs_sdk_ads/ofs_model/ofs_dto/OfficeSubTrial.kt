/*
 * Carries a trial length in days, 7 by default, through an Android Parcel as one long.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * This is a plain class, not a data class, so equals and hashCode compare object identity rather
 * than dayTrial.
 */
@Keep
class OfficeSubTrial(
    val dayTrial: Long = 7L
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(dayTrial)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfficeSubTrial> {
        override fun createFromParcel(parcel: Parcel): OfficeSubTrial {
            return OfficeSubTrial(parcel)
        }

        override fun newArray(size: Int): Array<OfficeSubTrial?> {
            return arrayOfNulls(size)
        }
    }
}
