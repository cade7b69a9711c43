package word.alldocument.edit.ui.dialog

import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.extension.gone

/**
 * A progress or a two-button dialog, shown over the activity of the fragment that asks for it (the
 * last one in its fragment manager). A button closes the dialog, then tells the callback.
 */
class DialogFactory(
    dialogType: DialogType,
    args: DialogArg,
    fragmentManager: FragmentManager,
    callback: DialogActionCallback2
) : Dialog(fragmentManager.fragments.last().requireActivity(), R.style.DialogStyle) {

    init {
        setContentView(R.layout.dialog_factory)
        setCancelable(args.isCancelable)
        if (args.isTransparent) window?.setBackgroundDrawableResource(android.R.color.transparent)
        findViewById<TextView>(R.id.tv_dialog_title).text = args.title
        val left = findViewById<TextView>(R.id.tv_dialog_left)
        val right = findViewById<TextView>(R.id.tv_dialog_right)
        if (dialogType == DialogType.PROGRESS_TYPE) {
            findViewById<TextView>(R.id.tv_dialog_content).text = args.subTitle
            left.text = args.hint
            right.gone()
        } else {
            findViewById<TextView>(R.id.tv_dialog_content).text = args.content
            findViewById<View>(R.id.pb_dialog_progress).gone()
            left.text = args.leftHint
            right.text = args.rightHint
        }
        left.setOnClickListener { dismiss(); callback.onClickLeftEvent(null) }
        right.setOnClickListener { dismiss(); callback.onClickRightEvent(null) }
    }

    /** The upload's percentage, 0 to 100. */
    fun setProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.pb_dialog_progress).progress = progress
    }
}
