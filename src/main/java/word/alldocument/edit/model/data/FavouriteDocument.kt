/*
 * Records a favourite document as one row of the Room table FavouriteTable, keyed by its path, so
 * each path appears at most once. It is Parcelable, and @Keep stops code shrinking from removing
 * it.
 */
package word.alldocument.edit.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "FavouriteTable")
data class FavouriteDocument(@PrimaryKey val path: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteDocument> {
        override fun createFromParcel(parcel: Parcel): FavouriteDocument {
            // Reads back the single path string; !! throws if it is null.
            return FavouriteDocument(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FavouriteDocument?> {
            return arrayOfNulls(size)
        }
    }
}
