/*
 * Describes a document template that is stored in the Room table "document_template" under its
 * name, read from JSON with "type" mapped to documentType, and passable as a Parcelable. Templates
 * whose download value starts with "https" resolve to the file name.documentType inside a
 * "template" folder under external files. Any other download value is treated as an asset path,
 * and that asset is copied into the same folder. The Parcel write order must match the read order
 * in Creator.
 */
package word.alldocument.edit.custom_ads

import android.content.Context
import android.content.res.AssetManager
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

@Entity(tableName = "document_template")
data class OfficeTemplateDto(
    @PrimaryKey
    val name: String,
    @SerializedName("type")
    val documentType: String,
    val preview: String,
    val download: String
) : Parcelable {

    /**
     * An online template counts as downloaded only when its target file exists and is non-empty;
     * an asset template always returns true, and no copy is made here.
     */
    fun isTemplateDownloaded(context: Context): Boolean {
        return if (isOnlineTemplate()) {
            val downloadedFileFromUrl = File(generateDownloadLink(context))
            downloadedFileFromUrl.exists() && downloadedFileFromUrl.length() > 0
        } else
            true
    }

    fun isOnlineTemplate() = download.startsWith("https")

    /**
     * For an online template this only creates the folder and builds a path, for example name "cv"
     * and type "docx" give ".../template/cv.docx". For an asset template it copies the asset on
     * every call, overwriting the previous copy, and returns "" on IOException.
     */
    fun generateDownloadLink(context: Context): String {
        if (isOnlineTemplate()) {
            val templateFolder = File("${context.getExternalFilesDir(null)?.path}${File.separator}template")
            if (!templateFolder.exists()) {
                templateFolder.mkdirs()
            }
            return "${templateFolder.path}${File.separator}${name}.${documentType}"
        } else {
            val downloadedFileFromUrl = File(download)
            // Copies the bundled asset into the template folder and returns the copy's path
            return try {
                val assetManager: AssetManager? = context.assets
                val inputStream: InputStream? = assetManager?.open(downloadedFileFromUrl.path)
                inputStream.use {
                    val templateFolder = File("${context.getExternalFilesDir(null)?.path}${File.separator}template")
                    if (!templateFolder.exists()) {
                        templateFolder.mkdirs()
                    }
                    // The copy keeps only the asset's own file name, so assets with the same name
                    // in different asset folders end up sharing one copy.
                    val copiedFile = File(
                        templateFolder.path,
                        downloadedFileFromUrl.name
                    )
                    FileOutputStream(copiedFile).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // When the asset manager is null, the stream is null, so an empty file is
                        // created and its path is still returned.
                        if (inputStream != null) {
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                outputStream.write(buffer, 0, bytesRead)
                            }
                        }
                        outputStream.flush()
                    }
                    copiedFile.path
                }
            } catch (e: IOException) {
                ""
            }
        }
    }


    /**
     * The fields are written in constructor order, which is the order Creator reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(documentType)
        parcel.writeString(preview)
        parcel.writeString(download)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OfficeTemplateDto> {
        override fun createFromParcel(parcel: Parcel): OfficeTemplateDto {
            // Each !! throws if the Parcel returns a null string in place of a field.
            return OfficeTemplateDto(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OfficeTemplateDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficeTemplateDto> = Creator()
    }
}
