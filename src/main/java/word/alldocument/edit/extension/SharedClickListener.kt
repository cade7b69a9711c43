/*
 * Routes a click to one of six behaviours, chosen by which constructor built the listener. Each
 * constructor stores a fixed id and two objects, and onClick casts the objects back to the types
 * that id implies. The cases choose a cloud drive and close its dialog, start a one-time purchase,
 * forward cloud-file and video adapter clicks, open an OCR language picker, and load a storage
 * location in a path chooser. The id and objects are set once, so each instance handles one kind
 * of click.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

import kotlin.jvm.internal.Ref

import word.alldocument.edit.App
import word.alldocument.edit.model.MyCloudDocument
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.ui.adapter.CloudFileAdapter
import word.alldocument.edit.ui.adapter.OCRLanguageAdapter
import word.alldocument.edit.ui.adapter.VideoAdapter
import word.alldocument.edit.ui.fragment.EditImageFragment
import word.alldocument.edit.ui.fragment.FileConvertChoosePathFragment
import word.alldocument.edit.ui.fragment.OcrLanguageSelectedCallback
import word.alldocument.edit.utils.cloud.util.CloudDriveType
import word.alldocument.edit.utils.ocr.OCRLanguage

class SharedClickListener : View.OnClickListener {
  /**
   * Untyped holders for the constructor arguments; only id tells onClick which casts match.
   */
  private val first: Any?
  private val second: Any?
  private val id: Int

  constructor(function: (CloudDriveType) -> Unit, dialog: Dialog) {
    this.id = 0
    this.first = function
    this.second = dialog
  }

  constructor(activity: Activity, activity1: Activity) {
    this.id = 1
    this.first = activity
    this.second = activity1
  }

  constructor(adapter1: CloudFileAdapter, document: MyCloudDocument) {
    this.id = 2
    this.first = adapter1
    this.second = document
  }

  constructor(adapter1: VideoAdapter, pair: Pair<String?, String?>) {
    this.id = 3
    this.first = adapter1
    this.second = pair
  }

  constructor(fragment: EditImageFragment, ref: Ref.IntRef) {
    this.id = 4
    this.first = fragment
    this.second = ref
  }

  constructor(fragment: FileConvertChoosePathFragment, document: MyDocument) {
    this.id = 5
    this.first = fragment
    this.second = document
  }

  override fun onClick(view: View?) {
      when (id) {
          0 -> {
              // The generic cast is unchecked at runtime; the only constructor that sets id 0
              // takes a function of this type.
              val functionInvoke = first as Function1<CloudDriveType, Unit>
              val dialog = second as Dialog
              // The drive type is fixed whatever view was clicked, and the dialog closes only
              // after the callback returns.
              functionInvoke.invoke(CloudDriveType.ONE_DRIVE)
              dialog.dismiss()
          }

          1 -> {
              val activity = first as Activity
              val activity1= second as Activity
              FirebaseAnalytics.getInstance(activity).logEvent("ev_click_cpa", Bundle().apply {
                  this.putString("action_name", "action")
                  this.putString("action_type", "click_onetime")
                  this.putString("from", "one_pay_start_dialog")
              })
              // The billing state is recorded before the purchase flow starts.
              App.getInstance().setStateBilling("dialog_one_pay_start", "onetime_full_life_time", "purchase")
              val billing = App.getInstance().billing
              // the purchase callback is created but not handed to the billing processor
              OneTimeFullDialogBillingSuccess142(activity1)
              // If mBillingProcess is null, the ?. call skips the purchase without any message.
              billing.mBillingProcess?.purchase(activity1, null, "one_pay", "inapp")
          }

          2 -> {
              val adapter1 = first as CloudFileAdapter
              val document = second as MyCloudDocument
              // view!! throws if onClick receives a null view, because the adapter callback takes
              // the clicked view as well as the document.
              adapter1.onOptionClick.invoke(document, view!!)
          }

          3 -> {
              val adapter1 = first as VideoAdapter
              // Generic arguments are erased, so this cast only checks that the object is a Pair.
              val pair = second as Pair<String, String>
              adapter1.onVideoClick.invoke(pair)
          }

          4 -> {
              val fragment = first as EditImageFragment
              val ref = second as Ref.IntRef
              // A new dialog and adapter are built on every click.
              val dialog1 = Dialog(fragment.requireContext(), R.style.DialogStyle)
              dialog1.setContentView(R.layout.dialog_language_ocr)

              val adapter = OCRLanguageAdapter(OcrLanguageSelectedCallback(fragment, ref, dialog1))
              // The ref holds the chosen index, so the list opens with that entry preselected; the
              // same ref and dialog go to the selection callback.
              adapter.selectedPos = ref.element
              // Every OCRLanguage value is listed, in declaration order.
              adapter.submitList(OCRLanguage.values().toMutableList())
              dialog1.findViewById<RecyclerView>(R.id.rv_ocr_language).adapter = adapter
              dialog1.show()
          }

          else -> {
              (first as FileConvertChoosePathFragment).loadSpecificStorage(second as MyDocument, true)
          }
      }
  }
}
