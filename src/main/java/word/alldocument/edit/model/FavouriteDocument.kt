/*
 * Room row in the FavouriteDocument table, keyed by a path string, which is also the only value
 * written to and read back from a Parcel.
 */
package word.alldocument.edit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "FavouriteDocument")
data class FavouriteDocument(
    @PrimaryKey val path: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteDocument> {
        override fun createFromParcel(parcel: Parcel): FavouriteDocument {
            // A null path in the parcel makes !! throw NullPointerException.
            return FavouriteDocument(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FavouriteDocument?> {
            return arrayOfNulls(size)
        }
    }
}
