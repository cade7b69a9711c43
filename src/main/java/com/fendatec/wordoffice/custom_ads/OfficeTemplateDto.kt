/*
 * Describes one document template, read from JSON through Gson, where the "type" key fills
 * documentType. Each template is either online, when download starts with "https", or bundled,
 * when download is an asset path. generateDownloadLink resolves a local file under the app's
 * external ".template" folder. isTemplateDownloaded checks that file. The class is Parcelable so a
 * template can be passed between Android components.
 */
package com.fendatec.wordoffice.custom_ads

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

data class OfficeTemplateDto(
    val name: String,
    @SerializedName("type")
    val documentType: String,
    val preview: String,
    val download: String
) : Parcelable {
    /**
     * Bundled templates count as downloaded without touching disk. An online one counts only when
     * its generated file exists and has more than zero bytes, so an empty leftover file reads as
     * not downloaded.
     */
    fun isTemplateDownloaded(context: Context): Boolean {
        if (!isOnlineTemplate())
            return true
        val downloadedLink = generateDownloadLink(context)
        val file = File(downloadedLink)
        return file.exists() && file.length() > 0L
    }

    /**
     * For online templates this only builds the target path and creates the folder; it downloads
     * nothing. For example, name "Invoice" and type "docx" give ".../.template/Invoice.docx". For
     * bundled templates the asset is copied again on every call, and the result is the copied
     * path, or "" on IOException.
     */
    fun generateDownloadLink(context: Context): String {
        return if (isOnlineTemplate()) {
            val downloadFile = File(context.getExternalFilesDir(null)?.path + File.separator + ".template")
            if (!downloadFile.exists()) {
                downloadFile.mkdirs()
            }
            downloadFile.path + File.separator + name + "." + documentType
        } else {
            // Bundled templates are copied from the assets into the external ".template" folder
            val downloadFile = File(download)
            val assetManager = context.assets
            val input: InputStream
            try {
                // download is used as the asset path, and the copy is named after its last path
                // segment rather than after name and documentType.
                input = assetManager.open(downloadFile.path)
                input.use {
                    val folder = File(context.getExternalFilesDir(null)?.path + File.separator + ".template")
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    val outFile = File(folder.path, downloadFile.name)
                    FileOutputStream(outFile).use { out ->
                        val size = 1024
                        val buffer = ByteArray(size)
                        var len: Int
                        // Copies 1024 bytes at a time until read returns -1 at end of stream.
                        while (input.read(buffer).also { len = it } != -1) {
                            out.write(buffer, 0, len)
                        }
                        out.flush()
                    }
                    // The value of the use block becomes the result, and both streams are closed
                    // when their use blocks end.
                    outFile.path
                }
            } catch (e: IOException) {
                ""
            }
        }
    }

    fun isOnlineTemplate(): Boolean {
        // The prefix check is case-sensitive, so any other value is treated as an asset path.
        return download.startsWith("https")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in constructor order, and createFromParcel reads them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(documentType)
        dest.writeString(preview)
        dest.writeString(download)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfficeTemplateDto> =
            object : Parcelable.Creator<OfficeTemplateDto> {
                override fun createFromParcel(parcel: Parcel): OfficeTemplateDto {
                    // Each readString result is asserted non-null, so a parcel that holds a null
                    // string throws here.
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
    }
}
