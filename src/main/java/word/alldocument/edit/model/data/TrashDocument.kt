/*
 * Records a trashed document as one row of the Room table TrashTable, keyed by path, so a path
 * appears at most once. It is Parcelable, and @Keep protects it from code shrinking.
 */
package word.alldocument.edit.model.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "TrashTable")
data class TrashDocument(
    @PrimaryKey val path: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrashDocument> {
        override fun createFromParcel(parcel: Parcel): TrashDocument {
            // Reads back the single path written by writeToParcel; !! throws on null.
            return TrashDocument(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrashDocument?> {
            return arrayOfNulls(size)
        }
    }
}
