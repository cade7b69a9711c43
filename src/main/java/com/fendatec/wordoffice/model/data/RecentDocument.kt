/*
 * Wraps the path of a recently opened document for Parcelable transfer, and that path is its only
 * written field.
 */
package com.fendatec.wordoffice.model.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class RecentDocument(val path: String) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RecentDocument> =
            object : Parcelable.Creator<RecentDocument> {
                // A null string read back becomes an empty path because the field is non-null.
                override fun createFromParcel(parcel: Parcel) = RecentDocument(parcel.readString() ?: "")

                override fun newArray(size: Int) = arrayOfNulls<RecentDocument>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
    }
}
