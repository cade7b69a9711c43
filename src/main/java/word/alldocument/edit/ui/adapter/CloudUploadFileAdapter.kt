/*
 * Lists local documents as selectable rows of item_document_selectable and keeps a set of selected
 * paths. A full bind draws the name, date, icon, size and check state, and sets a click listener.
 * The listener toggles a file's path in selectedFile and asks for a partial rebind with a
 * non-empty payload. The payload overload of onBindViewHolder then swaps only the check image.
 * After every click the caller gets the item and the current selection count. getListSelectedFile
 * turns the stored paths back into MyDocument objects.
 */
package word.alldocument.edit.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.officedocument.word.docx.document.viewer.R

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import word.alldocument.edit.base.BaseListAdapter
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.inflate
import word.alldocument.edit.extension.visible
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.adapter.diffcallback.DocumentDiffCallBack
import word.alldocument.edit.utils.Utility

/**
 * These lookups call findViewById on every access, so each bind searches the row several times.
 */
private val View.iv_check get() = findViewById<ImageView>(R.id.iv_check)
private val View.iv_image get() = findViewById<ImageView>(R.id.iv_image)
private val View.tv_name get() = findViewById<TextView>(R.id.tv_name)
private val View.tv_modified get() = findViewById<TextView>(R.id.tv_modified)
private val View.tv_size get() = findViewById<TextView>(R.id.tv_size)
private val View.tv_size_unit get() = findViewById<TextView>(R.id.tv_size_unit)

/**
 * onItemClick runs after the selection has been updated, so count already includes or excludes
 * this item; tapping a directory leaves it unchanged.
 */
class CloudUploadFileAdapter(private val onItemClick: (myDocument: MyDocument, count: Int) -> Unit) :
  BaseListAdapter<MyDocument>(DocumentDiffCallBack()) {

  inner class DocumentViewHolder(view: View) : RecyclerView.ViewHolder(view)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = parent.inflate(R.layout.item_document_selectable)
    return DocumentViewHolder(view)
  }

  // Selection is kept as paths, not item instances, so a row shows as checked whenever its path is
  // stored, even if the list is resubmitted with new objects. The contains check before add keeps
  // each path at most once.
  private val selectedFile = mutableListOf<String>()

  // Each path becomes a new MyDocument built from that path alone; with nothing selected the list
  // is empty.
  fun getListSelectedFile(): List<MyDocument>? = selectedFile.map { MyDocument(it) }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val currentItem = currentList[position]
    holder.itemView.apply {
      val file = File(currentItem.path)
      val fileName = file.name

      // forceName only changes the displayed text; the icon is still chosen from the real file
      // name.
      tv_name.text = currentItem.forceName ?: file.name
      val date = Date()
      date.time = currentItem.modDate
      tv_modified.text = Utility.formatTime(date)

      // Directories hide the check and every other branch shows it again. Each branch must set it,
      // because a recycled row may last have shown a directory.
      when {
        fileName.lowercase(Locale.ROOT).endsWith(".doc") -> {
          iv_image.setImageResource(R.drawable.ic_doc)
          iv_check.visible()
        }

        fileName.lowercase(Locale.ROOT).endsWith(".docx") -> {
          iv_image.setImageResource(R.drawable.ic_doc)
          iv_check.visible()
        }

        fileName.lowercase(Locale.ROOT).endsWith(".pdf") -> {
          iv_image.setImageResource(R.drawable.ic_pdf)
          iv_check.visible()
        }

        fileName.lowercase(Locale.ROOT).endsWith(".ppt") -> {
          iv_image.setImageResource(R.drawable.ic_ppt)
          iv_check.visible()
        }

        fileName.lowercase(Locale.ROOT).endsWith(".pptx") -> {
          iv_image.setImageResource(R.drawable.ic_ppt)
          iv_check.visible()
        }

        fileName.lowercase(Locale.ROOT).endsWith(".xls") -> {
          iv_image.setImageResource(R.drawable.ic_xls)
          iv_check.visible()
        }

        fileName.lowercase(Locale.ROOT).endsWith(".xlsx") -> {
          iv_image.setImageResource(R.drawable.ic_xls)
          iv_check.visible()
        }

        fileName.lowercase(Locale.ROOT).endsWith(".txt") -> {
          iv_image.setImageResource(R.drawable.ic_txt)
          iv_check.visible()
        }

        // A directory whose name ends in a listed extension matches that branch first and shows a
        // check. Tapping it still selects nothing, because the click handler requires isFile.
        file.isDirectory() -> {
          iv_check.gone()
          iv_image.setImageResource(R.drawable.ic_folder_storage)
        }

        else -> {
          iv_image.setImageResource(R.drawable.ic_unknown)
          iv_check.visible()
        }
      }
      // This replaces the modDate text set above with the file's own last-modified time, formatted
      // with the default-locale pattern.
      tv_modified.text = SimpleDateFormat().format(file.lastModified())

      // Unlike the cloud list, there is no zero-size case: 2048 bytes shows "2.0" KB and an empty
      // file "0.0" KB.
      val sizeKb = file.length().toFloat() / 1024
      if (sizeKb < 1024) {
        tv_size.text = sizeKb.toString()
        tv_size_unit.text = "KB"
      } else {
        tv_size.text = (sizeKb / 1024).toString()
        tv_size_unit.text = "MB"
      }

      if (tv_size.text.toString().endsWith(".")) tv_size.text =
        tv_size.text.toString().replace(".", "")

      // The check image is recomputed on every full bind so that recycled rows do not keep another
      // item's state.
      if (selectedFile.contains(currentItem.path)) {
        iv_check.setImageResource(R.drawable.ic_check_press)
      } else {
        iv_check.setImageResource(R.drawable.ic_check_disable)
      }

      setOnClickListener {
        when {
          file.isFile() -> {
            if (!selectedFile.contains(currentItem.path)) {
              selectedFile.add(currentItem.path)
            } else {
              selectedFile.remove(currentItem.path)
            }
            // adapterPosition is read at click time rather than captured from position, which may
            // be stale. NO_POSITION means the holder is no longer bound, so no refresh is
            // requested.
            val clickedPosition = holder.adapterPosition
            // The payload's content is never read; it only makes the payload list non-empty, which
            // routes the refresh to the cheap branch below.
            if (clickedPosition != RecyclerView.NO_POSITION) notifyItemChanged(clickedPosition, "hihi")
          }
        }
        onItemClick(currentItem, selectedFile.size)
      }
    }
  }

  // RecyclerView passes queued payloads here. A non-empty list means only the selection changed,
  // so just the check image is redrawn; an empty list falls back to the full bind.
  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
  ) {
    if (payloads.isNotEmpty()) {
      val currentItem = currentList[position]
      if (selectedFile.contains(currentItem.path)) {
        holder.itemView.iv_check.setImageResource(R.drawable.ic_check_press)
      } else {
        holder.itemView.iv_check.setImageResource(R.drawable.ic_check_disable)
      }
    } else {
      onBindViewHolder(holder, position)
    }
  }
}
