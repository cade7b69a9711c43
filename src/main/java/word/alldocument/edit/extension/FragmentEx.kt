/*
 * Extension helpers for fragments and activities. They open a file path in OpenFileActivity with
 * viewer options, show a dialog once per tag, post events to the default EventBus, hide the soft
 * keyboard and show a short toast.
 */
package word.alldocument.edit.extension

import office.file.ui.OpenFileActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The extras carry the start page, the edit permission, a caller label, the update-on-exit flag
 * and a cloud id. The result returns to this fragment's onActivityResult with request code 1000.
 */
fun Fragment.openFileByFragment(path: String, flag: Int, allowEdit: Boolean = false, from: String, updateOnExit: Boolean = false, cloudFileId: String = "") {
    val uri: Uri = Uri.fromFile(File(path))
    val mIntent = Intent(requireContext(), OpenFileActivity::class.java).apply {
        action = Intent.ACTION_VIEW
        data = uri
        putExtra("STARTED_FROM_EXPLORER", true)
        putExtra("START_PAGE", flag)
        putExtra("ALLOW_EDIT", allowEdit);
        putExtra("FROM", from)
        putExtra("UPDATE_ON_EXIT", updateOnExit)
        putExtra("CLOUD_FILE_ID", cloudFileId)
    }
    startActivityForResult(mIntent, 1000)
}

fun Fragment.showDialog(dialogFragment: DialogFragment, tag: String, fm: FragmentManager) {
    val prev: Fragment? = fm.findFragmentByTag(tag)
    // If a fragment with this tag already exists, nothing is shown, so repeated calls do not stack
    // duplicate dialogs.
    if (prev == null) {
        val ft: FragmentTransaction = fm.beginTransaction()
        // The style is set before show so that it applies when the dialog builds its window.
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
        dialogFragment.show(ft, tag)
    }
}

fun Fragment.postUIEvent(event: Any) {
    EventBus.getDefault().post(event)
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showSuccessToast(context: android.content.Context, message: String) =
    android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
