/*
 * Describes an API error by code, message, param and type, read by Gson and sent between Android
 * components as a Parcelable. writeToParcel writes the four strings and Creator reads them back in
 * that order.
 */
package com.dortalor.sdk.android.chatapilib.dto.error

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IKSdkApiError(
    @SerializedName(value = "code")
    val code: String?,
    @SerializedName(value = "message")
    val message: String?,
    @SerializedName(value = "param")
    val param: String? = "",
    @SerializedName(value = "type")
    val type: String? = ""
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * it up as.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IKSdkApiError> = Creator()
    }

    class Creator : Parcelable.Creator<IKSdkApiError> {
        override fun createFromParcel(parcel: Parcel): IKSdkApiError {
            // The reads must follow the order used in writeToParcel; swapping any two would put
            // strings into the wrong fields.
            return IKSdkApiError(
                code = parcel.readString(),
                message = parcel.readString(),
                param = parcel.readString(),
                type = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IKSdkApiError?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(code)
        out.writeString(message)
        out.writeString(param)
        out.writeString(type)
    }
}
