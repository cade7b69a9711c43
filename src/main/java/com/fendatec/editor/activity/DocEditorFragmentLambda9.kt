/*
 * Runs the document editor fragment's toolbar, search, save, AI and exit actions, choosing one
 * handler by the classId given at construction (ids 0 to 28, and a PDF conversion for any other
 * id). Most handlers take the clicked View, log a tracking event with the fragment's userFilePath
 * and userType, and then call the fragment or its mDocumentView. Ids 3, 4, 6 and 7 take a String
 * path instead, and ids 3 and 4 pass save results to DocEditorFragmentLambda115. All state read or
 * changed lives on the fragment, its binding, and the SharedPrefRepository held in
 * Logger.prefRepository.
 */
package com.fendatec.editor.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.bottom.ai.BottomAiFragment
import com.fendatec.editor.bottom.listener.BottomFileListener.SaveAction
import com.fendatec.editor.convert.ConvertFormat
import com.fendatec.editor.dialog.OptionEditBottomSheet
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.wordoffice.utility.DeviceUtils
import com.fendatec.wordoffice.utility.FirebaseConfig.GetConfigSetAppDf
import com.fendatec.wordoffice.utility.FirebaseConfig.SetAppDefaultReadFileCount
import com.dortalor.sdk.ik_sdk.d0.a
import com.fendatec.wordoffice.logging.Logger
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet

/**
 * Click and save callbacks of [DocEditorFragment]; [classId] selects which one runs.
 */
class DocEditorFragmentLambda9(val fragment: DocEditorFragment, val classId: Int) :
  Function1<Any?, Any?> {
  /**
   * Returns Unit on every path except ids 3 and 4, which return null when mDocumentView is null.
   * Each branch casts p1 to the type its caller must supply, so a mismatched argument throws
   * ClassCastException before any work is done.
   */
  override fun invoke(p1: Any?): Any? {
    // Shared by the internet_status field of the tracking bundles in ids 14 to 18.
    val statusNo = "no"
    when (classId) {
      0 -> {
        // The cast's result is unused; it only enforces that the argument is a View.
        p1 as View
        CustomTracking.trackingEditFileAction("click_display_page_bottom",
          fragment.userFilePath, fragment.userType)
        // The same open-success guard as id 10: if the document failed to open, a short toast
        // replaces the action.
        if ((fragment.isDocOpenSuccess)) {
          fragment.onGoToPage()
        } else {
          Toast.makeText(fragment.context,
            fragment.context?.getString(R.string.sodk_editor_doc_open_error),
            Toast.LENGTH_SHORT).show()
        }
        return Unit
      }
      1 -> {
        val view: View = p1 as View
        CustomTracking.trackingEditFileAction("click_prev_search_toolbar",
          fragment.userFilePath, fragment.userType)
        val editable: Editable? = (fragment.mBinding as ActivityEditDocumentBinding?)?.toolbarTopSearch?.edtInput?.text
        val query: String = editable.toString()
        // Ids 1 and 2 differ only in tracking name and search direction; both read the current
        // text of the search toolbar's input field.
        fragment.mDocumentView?.searchBackward(query)
        // Focus is dropped from the clicked button once the search has been issued.
        view.clearFocus()
        return Unit
      }
      2 -> {
        val view: View = p1 as View
        CustomTracking.trackingEditFileAction("click_next_search_toolbar",
          fragment.userFilePath, fragment.userType)
        val editable: Editable? = (fragment.mBinding as ActivityEditDocumentBinding?)?.toolbarTopSearch?.edtInput?.text
        val query: String = editable.toString()
        fragment.mDocumentView?.searchForward(query)
        view.clearFocus()
        return Unit
      }
      3 -> {
        val path: String = p1 as String
        // Null when there is no document view to save from
        return fragment.mDocumentView?.let {
          // Id 3 saves in place through saveTo, and id 4 exports through savePDF. Both report to
          // the same callback class, told apart by its id (1 here, 0 there) and given the target
          // path.
          it.saveTo(path, DocEditorFragmentLambda115(fragment, path, 1))
          Unit
        }
      }
      4 -> {
        val newPath: String = p1 as String
        return fragment.mDocumentView?.let {
          it.savePDF(newPath, DocEditorFragmentLambda115(fragment, newPath, 0))
          Unit
        }
      }
      5 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_hide_search_toolbar",
          fragment.userFilePath, fragment.userType)
        // Closing search also re-expands the bottom edit panel and hides the keyboard, in that
        // order.
        fragment.hideSearchToolbar()
        fragment.expandBottomEditView()
        Utilities.hideKeyboard(fragment.context)
        return Unit
      }
      6 -> {
        p1 as String
        // After a save, id 6 pops the back stack first and then shows the success message.
        fragment.popBackStackImmediate()
        fragment.showMessage(
          fragment.context?.getString(R.string.save_successfully),
          "", null)
        return Unit
      }
      7 -> {
        p1 as String
        // A save from a TEMPLATE open leaves the editor through prefinishDocView; any other open
        // type stays in the editor and shows the success message.
        if ((fragment.openType == OpenEditType.TEMPLATE)) {
          fragment.prefinishDocView()
        } else {
          fragment.showMessage(
            fragment.context?.getString(R.string.save_successfully),
            "", null)
        }
        return Unit
      }
      8 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_toolbar_back",
          fragment.userFilePath, fragment.userType)
        // Back only asks about saving when the document is modified; the dialog's answer goes to
        // DocEditorFragmentSetupAutoScroll1. If the fragment has no context, no dialog is shown
        // and the editor is not left.
        if (fragment.mDocumentView?.isDocumentModified == true) {
          if (fragment.context != null) {
            val context: Context? = fragment.context
            if (context != null) {
              RequestSaveDialog(context,
                DocEditorFragmentSetupAutoScroll1(fragment)).show()
            }
          }
        } else {
          fragment.prefinishDocView()
        }
        return Unit
      }
      9 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_toolbar_full_screen",
          fragment.userFilePath, fragment.userType)
        return Unit
      }
      10 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_toolbar_save",
          fragment.userFilePath, fragment.userType)
        if ((fragment.isDocOpenSuccess)) {
          fragment.onSaveAction(
            when (fragment.openType) {
              OpenEditType.TEMPLATE -> SaveAction.SAVE_AS
              else -> SaveAction.SAVE
            })
        } else {
          Toast.makeText(fragment.context,
            fragment.context?.getString(R.string.sodk_editor_doc_open_error),
            Toast.LENGTH_SHORT).show()
        }
        return Unit
      }
      11 -> {
        p1 as View
        // The options sheet needs a context, a non-null fileUri and a current MyDocument in the
        // view model; if any of these is missing, the click does nothing. A non-null value of
        // another type would fail the cast.
        if ((fragment.context != null) && fragment.fileUri != null) {
          val filePath =
            (fragment.documentViewModel.currentDocument.value) as MyDocument?
          if (filePath != null) {
            (OptionEditBottomSheet(fragment.documentViewModel,
              fragment.getNonNullContext()).apply {
              optionClickListener = ActionOptionListener(fragment,
                filePath)
            }).show()
          }
        }
        return Unit
      }
      12 -> {
        p1 as View
        // DocEditorFragmentLambda8 receives the result of this save.
        fragment.mDocumentView?.save(DocEditorFragmentLambda8(fragment))
        return Unit
      }
      13 -> {
        p1 as View
        // The action is deferred to the ad helper, which is handed DocEditorFragmentLambda5 with
        // id 16 to run afterwards.
        fragment.showInterAdsReadFileScript(
          DocEditorFragmentLambda5(fragment, 16))
        return Unit
      }
      14 -> {
        p1 as View
        val context: Context? = fragment.context
        // Ids 14 to 18 log the same bundle shape under "screen_active": action_type, screen_name,
        // the action_name, and internet_status as "yes" or "no".
        val bundle: Bundle = Bundle().apply {
          putString("action_type", "action")
          putString("screen_name", fragment.trackingFragmentName())
        }
        bundle.putString("action_name", "click_ai_chat")
        bundle.putString("internet_status",
          if (isInternet(context)) "yes" else statusNo)
        a.a("screen_active", bundle)
        // Ids 14 to 17 each open the AI panel in their own launch mode, AI_CHAT here.
        fragment.handleUserSelect(BottomAiFragment.LaunchMode.AI_CHAT)
        return Unit
      }
      15 -> {
        p1 as View
        val context: Context? = fragment.context
        val bundle: Bundle = Bundle().apply {
          putString("action_type", "action")
          putString("screen_name", fragment.trackingFragmentName())
        }
        bundle.putString("action_name", "click_ai_summary")
        bundle.putString("internet_status",
          if (isInternet(context)) "yes" else statusNo)
        a.a("screen_active", bundle)
        fragment.handleUserSelect(BottomAiFragment.LaunchMode.SUMMARIZE)
        return Unit
      }
      16 -> {
        p1 as View
        val context: Context? = fragment.context
        val bundle: Bundle = Bundle().apply {
          putString("action_type", "action")
          putString("screen_name", fragment.trackingFragmentName())
        }
        bundle.putString("action_name", "click_ai_translate")
        bundle.putString("internet_status",
          if (isInternet(context)) "yes" else statusNo)
        a.a("screen_active", bundle)
        fragment.handleUserSelect(BottomAiFragment.LaunchMode.TRANSLATE)
        return Unit
      }
      17 -> {
        p1 as View
        val context: Context? = fragment.context
        val bundle: Bundle = Bundle().apply {
          putString("action_type", "action")
          putString("screen_name", fragment.trackingFragmentName())
        }
        bundle.putString("action_name", "click_ai_check_spelling")
        bundle.putString("internet_status",
          if (isInternet(context)) "yes" else statusNo)
        a.a("screen_active", bundle)
        fragment.handleUserSelect(BottomAiFragment.LaunchMode.CHECK_SPELLING)
        return Unit
      }
      18 -> {
        p1 as View
        val context: Context? = fragment.context
        val bundle: Bundle = Bundle().apply {
          putString("action_type", "action")
          putString("screen_name", fragment.trackingFragmentName())
        }
        bundle.putString("action_name", "click_close_bot_ai")
        bundle.putString("internet_status",
          if (isInternet(context)) "yes" else statusNo)
        // Id 18 logs its event and then hides the AI option container instead of opening a mode.
        a.a("screen_active", bundle)
        (fragment.mBinding as ActivityEditDocumentBinding?)?.bottomAiOption?.container?.gone()
        return Unit
      }
      19 -> {
        p1 as View
        // The edit-mode and modified checks are taken before the reset, so they see the state before it.
        val promptSave = (fragment.mDocumentView?.isEditMode == true) &&
          (fragment.mDocumentView?.isDocModified == true)
        fragment.mDocumentView?.resetEditMode()
        // When prompting, the save dialog's answer goes to
        // DocEditorFragmentOnShareSaveFileCallback1 with id 2. Without a context, no dialog
        // appears and edit mode is not closed, although resetEditMode has already run.
        if (promptSave) {
          CustomTracking.trackingEditFileAction("click_toolbar_close_modified",
            fragment.userFilePath, fragment.userType)
          val context: Context? = fragment.context
          if (context != null) {
            Utilities.hideKeyboard(context)
            val dialogContext: Context? = fragment.context
            if (dialogContext != null) {
              RequestSaveDialog(dialogContext,
                DocEditorFragmentOnShareSaveFileCallback1(fragment, 2)).show()
            }
          }
        } else {
          CustomTracking.trackingEditFileAction("click_toolbar_close", fragment.userFilePath,
            fragment.userType)
          // Unmodified or not in edit mode: edit mode closes at once without asking.
          fragment.closeEditMode()
        }
        return Unit
      }
      20 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_toolbar_undo", fragment.userFilePath,
          fragment.userType)
        fragment.mDocumentView?.undo()
        return Unit
      }
      21 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_toolbar_redo", fragment.userFilePath,
          fragment.userType)
        fragment.mDocumentView?.redo()
        return Unit
      }
      22 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_toolbar_tutorial",
          fragment.userFilePath, fragment.userType)
        fragment.context?.let {
          fragment.collapseBottomEditView()
          FileInfoDialog(it, fragment.listTutorialVideo).show()
        }
        return Unit
      }
      23 -> {
        p1 as View
        // Only the tracking name depends on the modified flag; Done always closes edit mode and
        // never saves here.
        if ((fragment.mDocumentView?.isDocModified == true)) {
          CustomTracking.trackingEditFileAction("click_toolbar_done_modified",
            fragment.userFilePath, fragment.userType)
        } else {
          CustomTracking.trackingEditFileAction("click_toolbar_done",
            fragment.userFilePath, fragment.userType)
        }
        fragment.closeEditMode()
        return Unit
      }
      24 -> {
        p1 as View
        // When the panel is collapsed, the keyboard is hidden with DocEditorFragmentLambda0 id 2
        // as its callback, and DocEditorFragmentLambda0 id 3 is posted to the main looper. With a
        // 0 delay the post still runs on a later message, after this click returns.
        if (fragment.isBottomCollapse) {
          val baseActivity: BaseActivity<*>? = fragment.baseActivity
          // Give the keyboard time to close before expanding
          val delay: Long = if ((baseActivity != null) && baseActivity.isKeyboardShow()) 200L else 0L
          Utilities.hideKeyboard(fragment.context,
            DocEditorFragmentLambda0(fragment, 2))
          Handler(Looper.getMainLooper()).postDelayed(
            DocEditorFragmentLambda0(fragment, 3), delay)
        } else {
          // An expanded panel is simply collapsed.
          fragment.collapseBottomEditView()
        }
        return Unit
      }
      25 -> {
        p1 as View
        val baseActivity: BaseActivity<*>? = fragment.baseActivity
        // Toggles the keyboard from the activity's reported state; with no baseActivity the
        // keyboard is shown.
        if (baseActivity != null && baseActivity.isKeyboardShow()) {
          Utilities.hideKeyboard(fragment.activity)
        } else {
          Utilities.showKeyboard(fragment.activity)
        }
        return Unit
      }
      26 -> {
        p1 as View
        // Every exit path increments lastTimeShowSetAppDfEdit, except the branch that goes back
        // because no context is available. Most paths end in checkShowWidgetOrGoBack.
        if (GetConfigSetAppDf.getConfigSetAppDf().enableSetDfBackMain) {
          // The shared repository is created on first use, and the same check is repeated before
          // each access.
          if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
          }
          val prefRepository: SharedPrefRepository = Logger.prefRepository!!
          prefRepository.lastTimeShowSetAppDfEdit = prefRepository.lastTimeShowSetAppDfEdit + 1
          fragment.checkShowWidgetOrGoBack()
        } else if (DeviceUtils.checkNewSplashFlow()) {
          val context: Context = fragment.requireContext()
          val userFilePath = fragment.userFilePath
          // On Android 11 and later this needs all-files access; on older versions it needs both
          // the write and read storage permissions.
          val hasStoragePermission: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
            else ContextCompat.checkSelfPermission(context,
              "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
              context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
          // Offer to set the app as default every count()-th time the editor is left
          if (hasStoragePermission && DeviceUtils.canShowSetAppDefault(context, userFilePath)) {
            if (Logger.prefRepository == null) {
              Logger.prefRepository = SharedPrefRepository()
            }
            val prefRepository: SharedPrefRepository = Logger.prefRepository!!
            // Users who have already accepted are never offered again, so they fall through to the
            // increment below.
            if (!prefRepository.isAcceptSetAppDefault) {
              if (Logger.prefRepository == null) {
                Logger.prefRepository = SharedPrefRepository()
              }
              val countRepository: SharedPrefRepository = Logger.prefRepository!!
              // count() must be nonzero, since a remainder by zero throws ArithmeticException.
              // Example with count() = 3: a counter of 5 gives 5 % 3 = 2, so the app increments to
              // 6 and goes back. On the next exit, 6 % 3 = 0, so the offer is shown and the
              // counter moves to 7.
              if (countRepository.lastTimeShowSetAppDfEdit % SetAppDefaultReadFileCount.count() == 0L) {
                val dialogContext: Context? = fragment.context
                if (dialogContext != null) {
                  fragment.showSetAppDefault(dialogContext,
                    fragment.userFilePath, true, true)
                  // The offer counts as an exit, so the next offer waits count() exits more.
                  countRepository.lastTimeShowSetAppDfEdit = countRepository.lastTimeShowSetAppDfEdit + 1
                  return Unit
                }
                // Without a context the offer is skipped and the app goes straight back, leaving
                // the counter unchanged, so the next exit hits the same remainder.
                fragment.goBackAction()
                return Unit
              }
            }
          }
          // Reached when the offer is not due, not allowed, or already accepted.
          if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
          }
          val prefRepository: SharedPrefRepository = Logger.prefRepository!!
          prefRepository.lastTimeShowSetAppDfEdit = prefRepository.lastTimeShowSetAppDfEdit + 1
          fragment.checkShowWidgetOrGoBack()
        } else {
          if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
          }
          val prefRepository: SharedPrefRepository = Logger.prefRepository!!
          prefRepository.lastTimeShowSetAppDfEdit = prefRepository.lastTimeShowSetAppDfEdit + 1
          fragment.checkShowWidgetOrGoBack()
        }
        return Unit
      }
      27 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_hide_search_toolbar",
          fragment.userFilePath, fragment.userType)
        // Unlike id 5, this acts only while a search is active and clears that flag first, so
        // repeated clicks do nothing. The bottom edit bar comes back only in edit mode.
        if (fragment.isSearchActive) {
          fragment.isSearchActive = false
          if (fragment.mDocumentView?.isEditMode == true) {
            (fragment.mBinding as ActivityEditDocumentBinding?)?.bottomEdit?.root?.visible()
          }
          (fragment.mBinding as ActivityEditDocumentBinding?)?.toolbarTopSearch?.root?.gone()
          // DocEditorFragmentLambda0 with id 6 runs once the keyboard has been hidden.
          Utilities.hideKeyboard(fragment.context,
            DocEditorFragmentLambda0(fragment, 6))
        }
        return Unit
      }
      28 -> {
        p1 as View
        CustomTracking.trackingEditFileAction("click_clear_search_toolbar",
          fragment.userFilePath, fragment.userType)
        (fragment.mBinding as ActivityEditDocumentBinding?)?.toolbarTopSearch?.edtInput?.setText(
          "")
        return Unit
      }
    }
    // Any classId outside 0 to 28 lands here. It needs a View argument and opens conversion to PDF
    // with the flags false and true.
    p1 as View
    fragment.openConvertTo(ConvertFormat.PDF, false, true)
    return Unit
  }
}
