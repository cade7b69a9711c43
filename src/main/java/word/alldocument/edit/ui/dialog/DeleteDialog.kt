package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.officedocument.word.docx.document.viewer.R

/**
 * Confirmation before a delete: isRemove asks to remove the item, otherwise it warns that the
 * deletion can't be undone. Confirm reports true to the callback; cancel and close only dismiss.
 */
class DeleteDialog(private val isRemove: Boolean) {
    @Suppress("UNCHECKED_CAST")
    fun <T> createDialog(context: Context, callback: DialogActionCallback<T>?): Dialog {
        val dialog = Dialog(context, R.style.DialogStyle)
        dialog.setContentView(R.layout.dialog_confirm_delete)
        dialog.findViewById<TextView>(R.id.tv_delete_content).text = context.getString(
            if (isRemove) R.string.do_you_want_remove else R.string.it_will_not_be_restore_after_deletion_nconfirm_delete
        )
        dialog.findViewById<TextView>(R.id.tv_confirm_delete).text = context.getString(if (isRemove) R.string.remove else R.string.delete)
        dialog.findViewById<TextView>(R.id.tv_confirm_delete).setOnClickListener {
            dialog.dismiss()
            callback?.onClickEvent(true as T)
        }
        dialog.findViewById<TextView>(R.id.tv_cancel_delete).setOnClickListener(`DeleteDialog$$ExternalSyntheticLambda0`(dialog, 0))
        dialog.findViewById<ImageView>(R.id.iv_close_delete).setOnClickListener(`DeleteDialog$$ExternalSyntheticLambda0`(dialog, 1))
        return dialog
    }
}
