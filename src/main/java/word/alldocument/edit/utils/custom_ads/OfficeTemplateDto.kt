/*
 * A document template is stored as a Room row keyed by name, read from JSON with "type" mapped to
 * documentType, and passed between Android components as a Parcelable. When the download field
 * starts with "https", the template is online and has a local file path under the app's "template"
 * folder. It counts as downloaded only if that file exists and is non-empty.
 */
package word.alldocument.edit.utils.custom_ads

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.File

@Entity(tableName = "document_template")
data class OfficeTemplateDto(
    @PrimaryKey val name: String,
    @SerializedName("type") val documentType: String,
    val preview: String,
    val download: String
) : Parcelable {

    // Local path of the template file inside the app's "template" folder, creating the folder if needed
    fun generateDownloadLink(context: Context): String {
        // For name "resume" and documentType "docx", the result is the external files dir followed
        // by template/resume.docx, and the folder is created as a side effect.
        return StringBuilder()
            .append(
                File(
                    StringBuilder()
                        .append(context.getExternalFilesDir(null)?.path)
                        .append(File.separator)
                        .append("template")
                        .toString()
                ).run {
                    if (!exists()) {
                        mkdirs()
                    }
                    this
                }.path
            )
            .append(File.separator)
            .append(name)
            .append(".")
            .append(documentType)
            .toString()
    }

    fun isOnlineTemplate(): Boolean {
        return download.startsWith("https")
    }

    fun isTemplateDownloaded(context: Context): Boolean {
        return if (isOnlineTemplate()) {
            generateDownloadLink(context).let {
                File(it).exists() && File(it).length() > 0
            }
        } else {
            // Templates whose download field does not start with "https" need no local file, so
            // they always count as available.
            true
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(documentType)
        out.writeString(preview)
        out.writeString(download)
    }

    companion object CREATOR : Parcelable.Creator<OfficeTemplateDto> {
        /**
         * Fields are read in the same order writeToParcel wrote them, so reordering either side
         * swaps values, and a null string fails the !! check.
         */
        override fun createFromParcel(parcel: Parcel) = OfficeTemplateDto(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<OfficeTemplateDto?> {
            return arrayOfNulls(size)
        }
    }
}
