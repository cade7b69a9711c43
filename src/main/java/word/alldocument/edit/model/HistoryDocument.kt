/*
 * Room row in the HistoryDocument table, keyed by a path string, which is also the only value
 * written to and read back from a Parcel.
 */
package word.alldocument.edit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "HistoryDocument")
data class HistoryDocument(
    @PrimaryKey val path: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HistoryDocument> {
        override fun createFromParcel(parcel: Parcel): HistoryDocument {
            // A null path in the parcel makes !! throw NullPointerException.
            return HistoryDocument(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<HistoryDocument?> {
            return arrayOfNulls(size)
        }
    }
}
