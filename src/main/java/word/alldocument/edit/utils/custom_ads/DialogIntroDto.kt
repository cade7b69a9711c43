/*
 * Stores four display flags and an int for the intro dialog as a Room row, and can also pass them
 * through a Parcel. writeToParcel and the nested Creator must keep the same field order: four
 * booleans as 1/0 ints, then showRate.
 */
package word.alldocument.edit.utils.custom_ads

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Boolean primary key allows at most two distinct rows, one per showCloud value.
 */
@Entity(tableName = "dialog_intro_dto")
data class DialogIntroDto(
    @PrimaryKey
    val showCloud: Boolean,
    val showFileToPDF: Boolean,
    val showFtp: Boolean,
    val showImageToPDF: Boolean,
    val showRate: Int = 3
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each write here pairs with the read at the same position in createFromParcel; reordering
        // one side alone would mix up the fields.
        parcel.writeInt(if (showCloud) 1 else 0)
        parcel.writeInt(if (showFileToPDF) 1 else 0)
        parcel.writeInt(if (showFtp) 1 else 0)
        parcel.writeInt(if (showImageToPDF) 1 else 0)
        parcel.writeInt(showRate)
    }

    class Creator : Parcelable.Creator<DialogIntroDto> {
        override fun createFromParcel(parcel: Parcel): DialogIntroDto {
            // Any nonzero int reads back as true. The default of 3 for showRate does not apply
            // here, because the parceled value is always passed in.
            return DialogIntroDto(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DialogIntroDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogIntroDto> = Creator()
    }
}
