/*
 * Carries a condition made of a type, an operator, a list of long match values and one long
 * compare value, and parcels it by hand. writeToParcel and createFromParcel must use the same
 * order: two strings, then a presence flag for matchValues followed by its size and the longs,
 * then a presence flag for compareValue and its long.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcel
import android.os.Parcelable

data class IKSdkConditionDto(
    val type: String? = null,
    val operator: String? = null,
    val matchValues: List<Long>? = null,
    val compareValue: Long? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IKSdkConditionDto> {
            override fun createFromParcel(parcel: Parcel): IKSdkConditionDto {
                val type = parcel.readString()
                val operator = parcel.readString()
                // A 0 flag means the list was null; otherwise the size follows. This lets an empty
                // list come back empty rather than null: [] is written as 1, 0.
                val matchValues = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Long>(size).apply {
                        repeat(size) {
                            add(parcel.readLong())
                        }
                    }
                }
                // A compareValue of 5 is written as 1 then 5, while null is written as 0 alone.
                // The long is only read when the flag is non-zero.
                val compareValue = if (parcel.readInt() != 0) parcel.readLong() else null

                return IKSdkConditionDto(type, operator, matchValues, compareValue)
            }

            override fun newArray(size: Int): Array<IKSdkConditionDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(operator)

        if (matchValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(matchValues.size)
            matchValues.forEach { parcel.writeLong(it) }
        }

        if (compareValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(compareValue)
        }
    }
}
