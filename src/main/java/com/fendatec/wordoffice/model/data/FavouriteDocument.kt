/*
 * Wraps the path of a favourite document so it can be sent as a Parcelable, and that path is the
 * only field written.
 */
package com.fendatec.wordoffice.model.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FavouriteDocument(val path: String) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<FavouriteDocument> = object : Parcelable.Creator<FavouriteDocument> {
            // A null string read back becomes an empty path because path is non-null.
            override fun createFromParcel(parcel: Parcel) = FavouriteDocument(parcel.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<FavouriteDocument>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
    }
}
