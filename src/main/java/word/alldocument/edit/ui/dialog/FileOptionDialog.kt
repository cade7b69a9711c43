/*
 * Builds the options bottom sheet for one MyDocument. The header shows an icon chosen by
 * extension, the name, a formatted date and a size in KB or MB, and each option row is wired to an
 * OptionClickListener method. isTrash decides which rows appear: favourite, shortcut, info and
 * share only outside trash, and restore only inside it. The password row depends only on the file
 * being a PDF. Every option except delete dismisses the sheet after its callback, and the listener
 * hears onShowHide(true) on show and onShowHide(false) on every dismissal.
 */
package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R

import java.text.SimpleDateFormat

import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.isDocFile
import word.alldocument.edit.extension.isExcelFile
import word.alldocument.edit.extension.isHangulFile
import word.alldocument.edit.extension.isPdfFile
import word.alldocument.edit.extension.isSlideFile
import word.alldocument.edit.extension.setVisible
import word.alldocument.edit.model.MyDocument

class FileOptionDialog(val file: MyDocument, val isTrash: Boolean) {

    /**
     * A fresh sheet is built on each call and nothing is cached, so every call reads the file's
     * current favourite and path values.
     */
    fun createDialog(context: Context, callback: OptionClickListener): Dialog {
        val dialog = BottomSheetDialog(context, R.style.BotSheetNoBackgroundStyle)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_file_option)

        // Order matters here: the first matching extension check wins, and any path that none of
        // them recognise gets the text icon.
        when {
            file.path.isPdfFile() -> {
                dialog.findViewById<ImageView>(R.id.iv_doc_icon)
                    .setImageResource(R.drawable.ic_pdf)
            }
            file.path.isDocFile() -> {
                dialog.findViewById<ImageView>(R.id.iv_doc_icon)
                    .setImageResource(R.drawable.ic_doc)
            }
            file.path.isSlideFile() -> {
                dialog.findViewById<ImageView>(R.id.iv_doc_icon)
                    .setImageResource(R.drawable.ic_ppt)
            }
            file.path.isExcelFile() -> {
                dialog.findViewById<ImageView>(R.id.iv_doc_icon)
                    .setImageResource(R.drawable.ic_xls)
            }
            file.path.isHangulFile() -> {
                dialog.findViewById<ImageView>(R.id.iv_doc_icon)
                    .setImageResource(R.drawable.ic_hwp)
            }
            else -> {
                dialog.findViewById<ImageView>(R.id.iv_doc_icon).setImageResource(R.drawable.ic_txt)
            }
        }
        // The header's favourite and overflow icons are hidden in this sheet.
        dialog.findViewById<ImageView>(R.id.iv_favourite).gone()
        dialog.findViewById<ImageView>(R.id.iv_option).gone()

        dialog.findViewById<TextView>(R.id.tv_doc_name).text = file.fileName()
        // The no-arg SimpleDateFormat uses the default pattern of the default locale.
        dialog.findViewById<TextView>(R.id.tv_doc_created_date).text = SimpleDateFormat()
            .format(file.modDate)
        val sizeFormat = file.size.toFloat()
        // Below 1,048,576 bytes the size is shown in KB, otherwise in MB, with no rounding. For
        // example, 2048 bytes gives "2.0" KB, while 1,572,864 bytes gives 1536 KB, which is not
        // below 1024, so it shows "1.5" MB.
        if (sizeFormat / 1024F < 1024F) {
            dialog.findViewById<TextView>(R.id.tv_doc_size).text = "${(sizeFormat / 1024F)}"
            dialog.findViewById<TextView>(R.id.tv_doc_size_unit).text = "KB"
        } else {
            dialog.findViewById<TextView>(R.id.tv_doc_size).text =
                "${(sizeFormat / 1024F) / 1024F}"
            dialog.findViewById<TextView>(R.id.tv_doc_size_unit).text = "MB"
        }
        if (dialog.findViewById<TextView>(R.id.tv_doc_size).text.toString().endsWith(".")) {
            dialog.findViewById<TextView>(R.id.tv_doc_size).text = dialog.findViewById<TextView>(
                R.id.tv_doc_size
            ).text.toString().replace(".", "")
        }
        if (file.favourite) {
            dialog.findViewById<ImageView>(R.id.iv_option_fav_icon)
                .setImageResource(R.drawable.ic_favourite_dark)
            dialog.findViewById<TextView>(R.id.tv_option_fav_text).text =
                context.getString(R.string.un_favour)
        } else {
            dialog.findViewById<ImageView>(R.id.iv_option_fav_icon)
                .setImageResource(R.drawable.ic_favourite_fill)
            dialog.findViewById<TextView>(R.id.tv_option_fav_text).text =
                context.getString(R.string.favourite)
        }

        // The password row appears only for PDFs. Its click handler is RewardDialogLambda2, built
        // with this instance, the context and the sheet.
        dialog.findViewById<LinearLayout>(R.id.ln_info_password).setVisible(file.path.isPdfFile())
        dialog.findViewById<LinearLayout>(R.id.ln_info_password)
            .setOnClickListener(RewardDialogLambda2(this, context, dialog))
        dialog.findViewById<LinearLayout>(R.id.ln_info_fav).setOnClickListener {
            callback.onFavorite(file)
            dialog.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.ln_info_fav)
            .setVisible(!isTrash)
        dialog.findViewById<LinearLayout>(R.id.ln_info_shortcut).setOnClickListener {
            callback.onCreateShortcut(file.path)
            dialog.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.ln_info_shortcut)
            .setVisible(!isTrash)
        dialog.findViewById<LinearLayout>(R.id.ln_info_info).setOnClickListener {
            callback.onInformation(file.path)
            dialog.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.ln_info_info)
            .setVisible(!isTrash)
        dialog.findViewById<LinearLayout>(R.id.ln_info_share).setOnClickListener {
            callback.onShare(file.path)
            dialog.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.ln_info_share)
            .setVisible(!isTrash)
        // Delete leaves the sheet open when onDelete returns false. Unlike the other rows, its
        // visibility is not changed by isTrash here.
        dialog.findViewById<LinearLayout>(R.id.ln_info_delete).setOnClickListener {
            if (callback.onDelete(file)) {
                dialog.dismiss()
            }
        }
        dialog.findViewById<LinearLayout>(R.id.ln_restore).setOnClickListener {
            callback.onRestore(file)
            dialog.dismiss()
        }
        dialog.findViewById<LinearLayout>(R.id.ln_restore)
            .setVisible(isTrash)
        // Consumes clicks on the content so they don't reach the dismissing parent
        dialog.findViewById<LinearLayout>(R.id.content_option).setOnClickListener {
        }
        // Tapping parent_option dismisses the sheet without calling any option method, though
        // onShowHide(false) still fires.
        dialog.findViewById<LinearLayout>(R.id.parent_option).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setOnShowListener {
            callback.onShowHide(true)
        }
        // This fires on every dismissal path, option clicks included, so onShowHide(false) follows
        // each option callback that closes the sheet.
        dialog.setOnDismissListener {
            callback.onShowHide(false)
        }
        return dialog
    }

    /**
     * Each option method is called before the sheet is dismissed, and the return value of onDelete
     * decides whether the sheet closes.
     */
    interface OptionClickListener {
        fun onFavorite(document: MyDocument)

        fun onCreateShortcut(path: String)

        fun onInformation(path: String)

        fun onShare(path: String)

        fun onDelete(document: MyDocument): Boolean

        fun onRestore(document: MyDocument)

        fun onShowHide(show: Boolean)
    }
}
