/*
 * Holds one cloud account's identity and profile strings and passes them between Android
 * components as a Parcelable. writeToParcel and CREATOR move all ten fields in one fixed order.
 */
package com.fendatec.wordoffice.model.data

import android.os.Parcel
import android.os.Parcelable

data class CloudAccountDto(
    var email: String,
    var cloudType: String,
    var personId: String?,
    var firstName: String? = "",
    var lastName: String? = "",
    var displayName: String? = "",
    var authCode: String? = "",
    var googleIdToken2: String? = "",
    var photoUrl: String? = "",
    var background: String? = ""
) : Parcelable {
    /**
     * The no-argument constructor sets all ten fields to empty strings, including the nullable
     * personId.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "")

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CloudAccountDto> = object : Parcelable.Creator<CloudAccountDto> {
            // Reads the fields in the same order that writeToParcel wrote them. A null email or
            // cloudType becomes an empty string because those fields are non-null, while the other
            // eight fields can stay null.
            override fun createFromParcel(parcel: Parcel) =
                CloudAccountDto(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<CloudAccountDto>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Any field added or moved here must change in createFromParcel too.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
        out.writeString(cloudType)
        out.writeString(personId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(displayName)
        out.writeString(authCode)
        out.writeString(googleIdToken2)
        out.writeString(photoUrl)
        out.writeString(background)
    }
}
