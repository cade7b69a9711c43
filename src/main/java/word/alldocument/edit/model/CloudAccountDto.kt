/*
 * Holds one cloud account as a Room row keyed by email, with provider, person id, names, auth
 * code, token, photo url and background kept as strings. The record moves through a Parcel by
 * writing all ten fields in constructor order and reading them back by position in CREATOR, while
 * deepCopy clones it through a Gson JSON round trip.
 */
package word.alldocument.edit.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson

@Entity(tableName = "local_file_cloud")
data class CloudAccountDto(
    @PrimaryKey @ColumnInfo(name = "email") var email: String,
    @ColumnInfo(name = "cloudProvider") var cloudType: String,
    @ColumnInfo(name = "personId") var personId: String?,
    @ColumnInfo(name = "firstName") var firstName: String? = "",
    @ColumnInfo(name = "lastName") var lastName: String? = "",
    @ColumnInfo(name = "displayName") var displayName: String? = "",
    @ColumnInfo(name = "authCode") var authCode: String? = "",
    @ColumnInfo(name = "googleIdToken2") var googleIdToken2: String? = "",
    @ColumnInfo(name = "photoUrl") var photoUrl: String? = "",
    @ColumnInfo(name = "background") var background: String? = ""
) : Parcelable {

    /**
     * Email, provider and person id become empty strings, and the other seven fields take their
     * default empty strings.
     */
    constructor() : this("", "", "")

    /**
     * On any Gson failure it returns this same instance, so the result is not always a separate
     * object.
     */
    fun deepCopy(): CloudAccountDto {
        return try {
            val jsonString = Gson().toJson(this)
            val newObject = Gson().fromJson(jsonString, CloudAccountDto::class.java)
            newObject
        } catch (ex: Exception) {
            this
        }
    }

    /**
     * The order of these writes must match the argument order in createFromParcel, because reading
     * is purely positional.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(cloudType)
        parcel.writeString(personId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(displayName)
        parcel.writeString(authCode)
        parcel.writeString(googleIdToken2)
        parcel.writeString(photoUrl)
        parcel.writeString(background)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudAccountDto> {
        override fun createFromParcel(parcel: Parcel): CloudAccountDto {
            // Email and cloudType must be non-null or !! throws; the other eight fields may come
            // back null.
            return CloudAccountDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CloudAccountDto?> {
            return arrayOfNulls(size)
        }
    }
}
