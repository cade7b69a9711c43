/*
 * Wraps the path of a trashed document for Parcelable transfer, and that path is its only written
 * field.
 */
package com.fendatec.wordoffice.model.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TrashDocument(val path: String) : Parcelable {
    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TrashDocument> =
            object : Parcelable.Creator<TrashDocument> {
                // A null string read back becomes an empty path because the field is non-null.
                override fun createFromParcel(parcel: Parcel) = TrashDocument(parcel.readString() ?: "")

                override fun newArray(size: Int) = arrayOfNulls<TrashDocument>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
    }
}
