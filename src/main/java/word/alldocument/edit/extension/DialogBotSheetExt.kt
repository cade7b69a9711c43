/*
 * Builds and shows a bottom-sheet menu for one document. The header shows a type icon, the name,
 * the modified date and the size. Each row calls the matching OptionClickListener method. The
 * recycle-bin flag and PDF paths decide which rows are visible. Most rows dismiss the sheet after
 * their callback, but delete waits for onDelete to return true.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.officedocument.word.docx.document.viewer.R

import java.text.SimpleDateFormat

import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.dialog.PdfPasswordShowClickListener

fun Activity.showOptionDialog(file: MyDocument,
                              view: View?,
                              optionClick: OptionClickListener,
                              isRecycleBin: Boolean
) {
    val dialog = BottomSheetDialog(this, R.style.BotSheetNoBackgroundStyle)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // This must run before any findViewById: until the layout is set, the lookups return null and
    // each !! would throw.
    dialog.setContentView(R.layout.dialog_file_option_alldocument)

    // The checks run in this order and the first match wins, so a path matching none of the five
    // gets the text icon.
    if (file.path.isPdfFile()) {
        dialog.findViewById<ImageView>(R.id.iv_option_icon)!!.setImageResource(
            R.drawable.ic_pdf)
    } else if (file.path.isDocFile()) {
        dialog.findViewById<ImageView>(R.id.iv_option_icon)!!.setImageResource(
            R.drawable.ic_doc)
    } else if (file.path.isSlideFile()) {
        dialog.findViewById<ImageView>(R.id.iv_option_icon)!!.setImageResource(
            R.drawable.ic_ppt)
    } else if (file.path.isExcelFile()) {
        dialog.findViewById<ImageView>(R.id.iv_option_icon)!!.setImageResource(
            R.drawable.ic_xls)
    } else if (file.path.isHangulFile()) {
        dialog.findViewById<ImageView>(R.id.iv_option_icon)!!.setImageResource(
            R.drawable.ic_hwp)
    } else {
        dialog.findViewById<ImageView>(R.id.iv_option_icon)!!.setImageResource(
            R.drawable.ic_txt)
    }

    dialog.findViewById<TextView>(R.id.tv_option_name)!!.text = file.fileName()
    // SimpleDateFormat() uses the default pattern for the default locale, so this text varies with
    // device settings.
    dialog.findViewById<TextView>(R.id.tv_option_date)!!.text =
        SimpleDateFormat().format(file.modDate)
    // Bytes become kilobytes as an unrounded float. For example, 1,572,864 bytes gives 1536 KB,
    // which fails the < 1024 test and shows 1.5 MB, while 1500 bytes shows 1.4648438 KB.
    val fileSizeKb = file.size.toFloat() / 1024
    if (fileSizeKb < 1024) {
        dialog.findViewById<TextView>(R.id.tv_option_size)!!.text = fileSizeKb.toString()
        dialog.findViewById<TextView>(R.id.tv_option_size_unit)!!.text =
            "KB"
    } else {
        dialog.findViewById<TextView>(R.id.tv_option_size)!!.text =
            (fileSizeKb / 1024).toString()
        dialog.findViewById<TextView>(R.id.tv_option_size_unit)!!.text =
            "MB"
    }
    if (dialog.findViewById<TextView>(R.id.tv_option_size)!!.text.toString().endsWith(".")) {
        dialog.findViewById<TextView>(R.id.tv_option_size)!!.text =
            dialog.findViewById<TextView>(R.id.tv_option_size)!!.text.toString().replace(".", "")
    }
    // The labels reflect the current state: a favourite offers un-favour. The tap only calls
    // onFavorite, and this code never changes the flag.
    if (file.favourite) {
        dialog.findViewById<ImageView>(R.id.iv_option_fav_icon)!!
            .setImageResource(R.drawable.ic_favourite_dark)
        dialog.findViewById<TextView>(R.id.tv_option_fav_text)!!
            .text = getString(R.string.un_favour)
    } else {
        dialog.findViewById<ImageView>(R.id.iv_option_fav_icon)!!
            .setImageResource(R.drawable.ic_favourite_fill)
        dialog.findViewById<TextView>(R.id.tv_option_fav_text)!!
            .text = getString(R.string.favourite)
    }
    // The password row appears only for PDF paths, and its click handler also receives the dialog.
    dialog.findViewById<LinearLayout>(R.id.ln_info_password)!!.setVisible(file.path.isPdfFile())
    dialog.findViewById<LinearLayout>(R.id.ln_info_password)!!.setOnClickListener(PdfPasswordShowClickListener(file, this, dialog))
    dialog.findViewById<LinearLayout>(R.id.ln_info_fav)!!.setOnClickListener {
        optionClick.onFavorite(file)
        dialog.dismiss()
    }
    // In the recycle bin, favourite, shortcut, info and share are hidden and restore is shown. The
    // delete row's visibility is left as the layout sets it.
    dialog.findViewById<LinearLayout>(R.id.ln_info_fav)!!.setVisible(!isRecycleBin)
    dialog.findViewById<LinearLayout>(R.id.ln_info_shortcut)!!.setOnClickListener {
        optionClick.onCreateShortcut(file.path)
        dialog.dismiss()
    }
    dialog.findViewById<LinearLayout>(R.id.ln_info_shortcut)!!.setVisible(!isRecycleBin)
    dialog.findViewById<LinearLayout>(R.id.ln_info_info)!!.setOnClickListener {
        optionClick.onInformation(file.path)
        dialog.dismiss()
    }
    dialog.findViewById<LinearLayout>(R.id.ln_info_info)!!.setVisible(!isRecycleBin)
    dialog.findViewById<LinearLayout>(R.id.ln_info_share)!!.setOnClickListener {
        optionClick.onShare(file.path)
        dialog.dismiss()
    }
    dialog.findViewById<LinearLayout>(R.id.ln_info_share)!!.setVisible(!isRecycleBin)
    // Unlike the other rows, the sheet stays open when onDelete returns false.
    dialog.findViewById<LinearLayout>(R.id.ln_info_delete)!!.setOnClickListener {
        if (optionClick.onDelete(file)) {
            dialog.dismiss()
        }
    }
    dialog.findViewById<LinearLayout>(R.id.ln_restore)!!.setOnClickListener {
        optionClick.onRestore(file)
        dialog.dismiss()
    }
    dialog.findViewById<LinearLayout>(R.id.ln_restore)!!.setVisible(isRecycleBin)
    dialog.findViewById<LinearLayout>(R.id.content_option)!!.setOnClickListener {
        // consumes clicks on the content so they do not reach the dismissing parent
    }
    dialog.findViewById<LinearLayout>(R.id.parent_option)!!.setOnClickListener {
        dialog.dismiss()
    }
    // view is made visible while the sheet is up and gone again on dismiss.
    dialog.setOnShowListener(DialogShowListener(view))
    // Both listeners are attached before show(), so the show listener fires for this showing.
    dialog.setOnDismissListener(DialogDismissListener(view))
    dialog.show()
}
