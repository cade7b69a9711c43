/*
 * Room entity and Parcelable keyed only by path; the File is kept out of the table by @Ignore, and
 * name, size and modified time are read from disk on each call, so a missing file gives 0.
 */
package word.alldocument.edit.model

import android.os.Parcelable

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.io.File

import kotlinx.parcelize.Parcelize

@Keep
@Entity(tableName = "TrashDocument")
@Parcelize
data class TrashDocument(
    @PrimaryKey val path: String,
) : Parcelable {

    @Ignore
    private var file: File? = File(path)

    fun fileName(): String {
        return file?.name ?: ""
    }

    fun fileSize(): Long {
        return file?.length() ?: 0
    }

    fun modifiedDate(): Long {
        return file?.lastModified() ?: 0
    }
}
