/*
 * Stores a set of show flags plus an integer showRate as one Room row in dialog_intro_dto and
 * flattens them into an Android Parcel so the object can be passed between components.
 * writeToParcel and the private Parcel constructor must agree on order: five booleans as ints,
 * then showRate.
 */
package word.alldocument.edit.custom_ads

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dialog_intro_dto")
data class DialogIntroDto (
    @PrimaryKey
    val showCloud: Boolean,
    val showFileToPDF: Boolean,
    val showFtp: Boolean,
    val showImageToPDF: Boolean,
    val showMergePDF: Boolean,
    val showRate: Int = 3
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans go out as 1 or 0 ints; any field added or moved here must be mirrored in the Parcel
     * constructor, or every later read shifts onto the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showCloud) 1 else 0)
        dest.writeInt(if (showFileToPDF) 1 else 0)
        dest.writeInt(if (showFtp) 1 else 0)
        dest.writeInt(if (showImageToPDF) 1 else 0)
        dest.writeInt(if (showMergePDF) 1 else 0)
        dest.writeInt(showRate)
    }

    companion object CREATOR : Parcelable.Creator<DialogIntroDto> {
        override fun createFromParcel(parcel: Parcel): DialogIntroDto {
            return DialogIntroDto(parcel)
        }

        override fun newArray(size: Int): Array<DialogIntroDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads happen in write order, and any nonzero int counts as true, so 1 becomes true and 0
     * false.
     */
    private constructor(parcel: Parcel) : this(
        showCloud = parcel.readInt() != 0,
        showFileToPDF = parcel.readInt() != 0,
        showFtp = parcel.readInt() != 0,
        showImageToPDF = parcel.readInt() != 0,
        showMergePDF = parcel.readInt() != 0,
        showRate = parcel.readInt()
    )
}
