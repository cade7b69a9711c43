/*
 * Dispatches dialog clicks to one of six behaviours, chosen by the constructor used. Each
 * constructor stores a fixed id and three objects, which onClick casts back. The cases check a
 * file name before passing it to a callback, and open a password dialog for a PDF after probing
 * whether it is already protected. Others log and handle closing a one-time offer, start a monthly
 * subscription purchase, open a remove-ads offer, and save a chosen language before restarting
 * from the splash screen. Several cases write into Ref holders the caller shares, so the caller
 * can read the result later.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordedor.office.HwpViewerClickListener
import com.itextpdf.kernel.crypto.BadPasswordException
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfReader
import com.itextpdf.kernel.pdf.ReaderProperties
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import kotlin.jvm.internal.Ref

import word.alldocument.edit.App
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.activity.SplashActivity
import word.alldocument.edit.ui.fragment.SettingFragment

class SharedDialogClickListener : View.OnClickListener {
  /**
   * Untyped holders whose real types depend on id; each constructor fills all three.
   */
  private val first: Any?
  private val second: Any?
  private val third: Any?
  private val id: Int

  constructor(dialog: Dialog, function: (String) -> Unit, activity: Activity) {
    this.id = 0
    this.first = dialog
    this.second = function
    this.third = activity
  }

  constructor(activity: Activity, document: MyDocument, dialog: BottomSheetDialog) {
    this.id = 1
    this.first = activity
    this.second = document
    this.third = dialog
  }

  constructor(activity: Activity, activity1: Activity, dialog: Dialog) {
    this.id = 2
    this.first = activity
    this.second = activity1
    this.third = dialog
  }

  constructor(from: String, activity: Activity, dialog: Dialog) {
    this.id = 3
    this.first = from
    this.second = activity
    this.third = dialog
  }

  constructor(activity: Activity, ref: Ref.BooleanRef, dialog: Dialog) {
    this.id = 4
    this.first = activity
    this.second = ref
    this.third = dialog
  }

  constructor(ref: Ref.ObjectRef<*>, dialog: Dialog, fragment: SettingFragment) {
    this.id = 5
    this.first = ref
    this.second = dialog
    this.third = fragment
  }

  override fun onClick(view: View?) {
      when (id) {
          0 -> {
              val dialog = first as Dialog
              val function = second as Function1<String, Unit>

              // Only an empty string is rejected: a name of spaces passes. An empty name shows a
              // toast and leaves the dialog open for another try.
              if ((third as Activity).let { dialog.findViewById<EditText>(R.id.ed_file_name).text.toString() } != "") {
                  function.invoke(dialog.findViewById<EditText>(R.id.ed_file_name).text.toString())
                  dialog.dismiss()
              } else Toast.makeText(
                  third as Activity,
                  (third as Activity).getString(R.string.file_name_not_empty),
                  Toast.LENGTH_SHORT
              ).show()
          }

          1 -> {
              val activity = first as Activity
              val path = (second as MyDocument).path
              val optionDialog = third as BottomSheetDialog
              // Wraps the option sheet so that SetPasswordClickListener can report back to it.
              val onPasswordSet = OptionDialogPasswordCallback(optionDialog)
              // Starts as true and is shared by the set-password and back-button listeners, so a
              // change made by one is seen by the other.
              val setPass = Ref.BooleanRef()
              setPass.element = true
              val dialog = Dialog(activity, R.style.DialogFullScreen)
              dialog.setContentView(R.layout.fragment_set_password)

              val file = File(path)

              // opening fails with a bad password when the file is already protected
              var isOldPass = true
              // Only BadPasswordException marks the file as protected. Any other failure while
              // opening the file leaves onClick before the dialog is shown.
              var reader: PdfReader? = null
              // The PDF is opened with default reader properties, meaning no password. An
              // encrypted file throws BadPasswordException and keeps isOldPass true, so the
              // old-password row is shown. An unprotected file opens, sets isOldPass to false and
              // hides that row.
              try {
                  reader = PdfReader(
                      file.absolutePath,
                      ReaderProperties()
                  )
                  // Building the PdfDocument is what parses the file; it is closed at once because
                  // only the outcome matters.
                  PdfDocument(reader).close()
                  isOldPass = false
              } catch (e: BadPasswordException) {
                  e.printStackTrace()
              } catch (e: Exception) {
                  e.printStackTrace()
                  // Any other error, such as a missing or unreadable file, ends the click before
                  // the dialog appears.
                  return
              } finally {
                  // Runs on every path, including the early return, so the reader is always
                  // released.
                  reader?.close()
              }
              val lnOldPass = dialog.findViewById<LinearLayout>(R.id.ln_old_password)

              lnOldPass.setVisible(isOldPass)

              val setPassBtn = dialog.findViewById<TextView>(R.id.tv_set_pass)
              // Starts disabled; the text watchers below get the same dialog and the isOldPass
              // flag.
              setPassBtn.isEnabled = false

              val edPass = dialog.findViewById<EditText>(R.id.ed_pass_0)
              edPass.addTextChangedListener(OldPasswordTextWatcher(isOldPass, dialog))

              val newPass = dialog.findViewById<EditText>(R.id.ed_pass_1)
              newPass.addTextChangedListener(NewPasswordTextWatcher(isOldPass, dialog, activity))

              val confirmPass = dialog.findViewById<EditText>(R.id.ed_pass_2)
              confirmPass.addTextChangedListener(ConfirmPasswordTextWatcher(isOldPass, dialog, activity))
              dialog.findViewById<ImageView>(R.id.iv_eye_1)
                  .setOnClickListener(DialogViewClickListener(dialog, 6))
              dialog.findViewById<ImageView>(R.id.iv_eye_2)
                  .setOnClickListener(DialogIconClickListener(dialog, 4))

              // The button listener receives the path, the protection flag, the shared setPass ref
              // and the option-sheet callback gathered above.
              setPassBtn.setOnClickListener(
                  SetPasswordClickListener(
                      dialog,
                      activity,
                      setPass,
                      path,
                      isOldPass,
                      onPasswordSet
                  )
              )
              dialog.findViewById<ImageView>(R.id.iv_pass_back)
                  .setOnClickListener(HwpViewerClickListener(setPass, dialog))
              dialog.show()
          }

          2 -> {
              FirebaseAnalytics.getInstance(first as Activity).logEvent("ev_click_cpa", Bundle().apply {
                  this.putString("action_name", "action")
                  this.putString("action_type", "click_close")
                  this.putString("from", "one_pay_start_dialog")
              })
              // The current dialog is dismissed only if showing the one-time dialog throws;
              // otherwise it stays open here.
              try {
                  (second as Activity).showOneTimeDialog("close")
              } catch (e: Exception) {
                  (third as Dialog).dismiss()
                  e.printStackTrace()
              }
          }

          3 -> {
              val activity = second as Activity
              // The caller-supplied source string is recorded as the billing state before the
              // subscription purchase starts.
              App.getInstance().setStateBilling(first as String, "xmas_sub_month", "sub")

              val billing = App.getInstance().billing
              // the purchase callback is created but not handed to the billing processor
              XmasPurchaseCallback(third as Dialog, activity)
              // Uses the "subs" purchase type, unlike the "inapp" one-time purchase; a null
              // processor skips it.
              billing.mBillingProcess?.purchase(activity, null, "sub_1_month_sale", "subs")
          }

          4 -> {
              FirebaseAnalytics.getInstance(first as Activity).logEvent("ev_click_cpa", Bundle().apply {
                  this.putString("action_name", "action")
                  this.putString("action_type", "click_more_sub")
                  this.putString("from", "remove_ads_small")
              })
              // The ref is set before dismiss, so code that reacts to the dismissal already sees
              // it as true.
              showInAppDialog(first as Activity, "dialog_small_remove_ad", null)

              (second as Ref.BooleanRef).element = true
              (third as Dialog).dismiss()
          }

          else -> {
              // The radio buttons are checked in a fixed order and the first checked one wins; if
              // none is checked the tag falls back to "hi". For example, with rb_ja checked the
              // tag is "ja".
              val tag = when {
                  (second as Dialog).findViewById<RadioButton>(R.id.rb_en).isChecked -> "en"
                  ((second as Dialog).findViewById(R.id.rb_es) as RadioButton).isChecked -> "es"
                  ((second as Dialog).findViewById(R.id.rb_ja) as RadioButton).isChecked -> "ja"
                  ((second as Dialog).findViewById(R.id.rb_ko) as RadioButton).isChecked -> "ko"
                  ((second as Dialog).findViewById(R.id.rb_de) as RadioButton).isChecked -> "de"
                  else -> "hi"
              }
              (first as Ref.ObjectRef<String>).element = tag

              // The context is read first so that logging can use it; a logging failure is caught,
              // so the language is still saved and the app restarted.
              val context = (third as SettingFragment).requireContext()
              // For tag "ko" this gives "click_change_language_ko".
              val actionName = "click_change_language_$tag"
              // The preference is written with commit, which blocks until the value is stored, so
              // it is saved before the splash activity starts and the current activity finishes.
              try {
                  FirebaseAnalytics.getInstance(context).logEvent("screen_setting_action", Bundle().apply {
                      this.putString("action_type", "action")
                      this.putString("action_name", actionName)
                  })
              } catch (e: Exception) {
                  e.printStackTrace()
              }
              (third as SettingFragment).requireContext()
                  .getSharedPreferences("OfficeSubSharedPreferences", Context.MODE_PRIVATE)
                  .edit()
                  .putString("LANGUAGE", tag)
                  .commit()
              (third as SettingFragment).requireContext().startActivity(
                  Intent((third as SettingFragment).requireContext(), SplashActivity::class.java)
              )
              (third as SettingFragment).activity?.finish()
          }
      }
  }
}
