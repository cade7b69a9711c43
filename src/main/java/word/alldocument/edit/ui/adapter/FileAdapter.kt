/*
 * Fills RecyclerView rows from MyDocument entries, using one layout for every item. For a folder,
 * the row shows a count of its children, worked out on a background coroutine and then written to
 * the name view on the main thread. For a folder with a forceName, the row also shows an icon and
 * free/total space. For a file, the row shows its size in KB or MB and an icon picked by
 * extension. The name view's tag links each async result to the row it was started for. Every row
 * click calls the onClick lambda, which AdapterClickListener tag 0 also invokes.
 */
package word.alldocument.edit.ui.adapter

import android.os.StatFs
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import word.alldocument.edit.base.BaseRecyclerViewAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.isAudioFile
import word.alldocument.edit.extension.isDocFile
import word.alldocument.edit.extension.isExcelFile
import word.alldocument.edit.extension.isExtractFile
import word.alldocument.edit.extension.isHangulFile
import word.alldocument.edit.extension.isImageFile
import word.alldocument.edit.extension.isOtherFile
import word.alldocument.edit.extension.isPdfFile
import word.alldocument.edit.extension.isSlideFile
import word.alldocument.edit.extension.isVideoFile
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.utils.Utility

/**
 * showOnlyDocument only changes which children are counted for folders: when true, images, video,
 * audio and archives are not counted. onClick receives the bound document.
 */
class FileAdapter(
    val showOnlyDocument: Boolean = true,
    val onClick: (MyDocument) -> Unit
) :
    BaseRecyclerViewAdapter<MyDocument>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // viewType is ignored because every row uses item_folder_storage.
        val itemView = parent.inflate(R.layout.item_folder_storage)
        return DocumentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myDocument = mDataList[position]
        val f = File(myDocument.path)

        // File.lastModified returns 0 for a missing path, so such a row shows the epoch date.
        val dateModified = Date(f.lastModified())
        with(holder.itemView) {
            // SimpleDateFormat() uses the default locale's pattern. Folders with a forceName
            // overwrite this text further down.
            findViewById<TextView>(R.id.tv_modified).text = SimpleDateFormat().format(dateModified).toString()
            // The name view remembers which document it was last bound to.
            findViewById<TextView>(R.id.tv_name).tag = myDocument

            val ivOption = findViewById<ImageView>(R.id.iv_option)
            // The option icon is hidden on every row, whatever the document type.
            ivOption.gone()

            if (f.isDirectory) {
                // The coroutine runs in GlobalScope on IO, so it is not cancelled when the row is
                // recycled. Only the tag check below stops a stale result from being written.
                GlobalScope.launch(Dispatchers.IO) {
                    // Count visible sub-folders and supported files inside the folder
                    val number = f.listFiles()?.count { child ->
                        if (showOnlyDocument) {
                            (child.isDirectory && !child.isHidden) ||
                                    child.name.isDocFile().or(child.name.isExcelFile()).or(child.name.isSlideFile()).or(child.name.isHangulFile()).or(child.name.isPdfFile()).or(child.name.isOtherFile())
                        } else {
                            (child.isDirectory && !child.isHidden) ||
                                    child.name.isDocFile().or(child.name.isExcelFile()).or(child.name.isSlideFile()).or(child.name.isHangulFile()).or(child.name.isPdfFile()).or(child.name.isOtherFile()).or(child.name.isImageFile()).or(child.name.isVideoFile()).or(isAudioFile(child.name)).or(child.name.isExtractFile())
                        }
                    } ?: 0

                    // Views are only touched after switching back to Main. If listFiles returns
                    // null, the count falls back to 0, giving a name like "Docs (0)".
                    withContext(Dispatchers.Main) {
                        // Skip the update if the row has since been bound to another document.
                        if (findViewById<TextView>(R.id.tv_name).tag !== myDocument) return@withContext
                        // forceName always wins over the counted name. A plain folder "Download"
                        // with 5 matching children shows "Download (5)".
                        if (myDocument.forceName != null) {
                            findViewById<TextView>(R.id.tv_name).text = myDocument.forceName
                        } else {
                            findViewById<TextView>(R.id.tv_name).text = "${f.name} ($number)"
                        }
                    }
                }
                // Folders show no size, and the text is cleared so a recycled file row's size does
                // not remain.
                findViewById<TextView>(R.id.tv_size).text = ""
                findViewById<TextView>(R.id.tv_size_unit).text = ""

                if (myDocument.forceName != null) {
                    // forceName is compared with localized strings, so the icon only matches when
                    // the names equal those resource values.
                    when (myDocument.forceName) {
                        context.getString(R.string.storage_sd_card) -> {
                            findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.ic_sdcard)
                        }
                        context.getString(R.string.storage_internal) -> {
                            findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.ic_inter_storage)
                        }
                        else -> {
                            findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.ic_folder_storage)
                        }
                    }

                    // As a worked example, suppose totalMemory is 64e9 and the file system has
                    // 60e9 bytes of blocks with 20e9 available. Used space is 40e9, so freeSize
                    // formats 24e9.
                    val totalMemory = Utility.totalMemory(f)
                    val statFs = StatFs(f.path)
                    // Free space = total memory minus the space used on the file system
                    val freeSize = Utility.bytesToHuman(
                        totalMemory.minus(
                            statFs.blockCountLong * statFs.blockSizeLong - statFs.availableBlocksLong * statFs.blockSizeLong
                        ).toFloat()
                    )

                    // Utility.totalMemory is called a second time instead of reusing totalMemory.
                    val totalSize = Utility.bytesToHuman(Utility.totalMemory(f).toFloat())
                    // For storage roots, tv_modified holds the free/total line instead of a date.
                    findViewById<TextView>(R.id.tv_modified).text = "$freeSize ${context.getString(R.string.free)}/$totalSize ${context.getString(R.string.total)}"
                } else {
                    findViewById<ImageView>(R.id.iv_image).setImageResource(R.drawable.ic_folder_storage)
                    // This sets the same date text as at the top of the bind.
                    findViewById<TextView>(R.id.tv_modified).text = SimpleDateFormat().format(dateModified).toString()
                }
            } else {
                // A file's name is set right away, with no count and no async work.
                findViewById<TextView>(R.id.tv_name).text = f.name
                // Size is divided by 1024 and printed through Float.toString without rounding. For
                // example, 512000 bytes shows "500.0 KB", 1000 bytes shows "0.9765625 KB", and
                // 3145728 bytes becomes 3072 KB, which shows "3.0 MB".
                var length = f.length().toFloat()
                length /= 1024
                if (length < 1024) {
                    findViewById<TextView>(R.id.tv_size).text = length.toString()
                    findViewById<TextView>(R.id.tv_size_unit).text = "KB"
                } else {
                    findViewById<TextView>(R.id.tv_size).text = (length / 1024).toString()
                    findViewById<TextView>(R.id.tv_size_unit).text = "MB"
                }

                when {
                    // The checks run top to bottom and the first match sets the icon, so the order
                    // decides which icon a path that matches more than one check gets.
                    myDocument.path.isDocFile() -> {
                        Glide.with(this).load(R.drawable.ic_doc).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isPdfFile() -> {
                        Glide.with(this).load(R.drawable.ic_pdf).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isSlideFile() -> {
                        Glide.with(this).load(R.drawable.ic_ppt).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isHangulFile() -> {
                        Glide.with(this).load(R.drawable.ic_hwp).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isExcelFile() -> {
                        Glide.with(this).load(R.drawable.ic_xls).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isOtherFile() -> {
                        Glide.with(this).load(R.drawable.ic_txt).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isImageFile() -> {
                        Glide.with(this).load(R.drawable.ic_image).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isVideoFile() -> {
                        Glide.with(this).load(R.drawable.ic_video).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    isAudioFile(myDocument.path) -> {
                        Glide.with(this).load(R.drawable.ic_audio).into(findViewById<ImageView>(R.id.iv_image))
                    }
                    myDocument.path.isExtractFile() -> {
                        Glide.with(this).load(R.drawable.ic_compress).into(findViewById<ImageView>(R.id.iv_image))
                    }
                }
            }
        }
        // The listener is reset on every bind so that it captures the document now shown in this
        // row.
        holder.itemView.setOnClickListener { onClick(myDocument) }
    }

    /**
     * The holder keeps no view references; the bind looks up every view with findViewById.
     */
    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
