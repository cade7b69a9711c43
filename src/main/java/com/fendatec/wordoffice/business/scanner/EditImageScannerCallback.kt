package com.fendatec.wordoffice.business.scanner

import android.graphics.Bitmap
import android.widget.Toast
import com.fendatec.editor.dialog.SignatureActionCallback
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.extension.invalidChars
import com.fendatec.wordoffice.extension.isValidFilename
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.util.Locale

// Callback shared by the signature dialog and the save sheet
class EditImageScannerCallback(val fragment: EditImageScannerFragment) : SignatureActionCallback {
  /** A signature drawn in the pad goes onto the page shown. */
  override fun onAction(bitmap: Bitmap?) {
    bitmap?.let { fragment.addSignature(it.copy(it.config ?: Bitmap.Config.ARGB_8888, false)) }
  }

  /**
   * Writes the pages to name (".pdf" added) in the app's documents folder, at the quality of
   * level 0 to 3; a name that is taken keeps the sheet open.
   */
  fun onSave(dialog: BottomSaveFileScan, fileName: String, level: Int) {
    // As the sheet's confirm reads them: a name with a forbidden character or no valid name is
    // refused with a toast, and the top quality is for unlocked users only.
    val invalid = fileName.invalidChars()
    if (invalid != null) {
      Toast.makeText(dialog.context, dialog.context.getString(R.string.file_name_must_not_contain_x, invalid), Toast.LENGTH_SHORT).show()
      return
    }
    if (!isValidFilename(fileName)) {
      Toast.makeText(dialog.context, R.string.file_name_not_empty, Toast.LENGTH_SHORT).show()
      return
    }
    if (level == 3 && !AdsConstant.isUnlockFeature) {
      fragment.startPremiumCustomTier("save_scan_max_quality", null)
      return
    }
    val name = if (fileName.lowercase(Locale.ROOT).endsWith(".pdf")) fileName else "$fileName.pdf"
    val folder = File(fragment.getNonNullContext().getExternalFilesDir(null)?.path + File.separator + "documents")
    if (!folder.exists()) folder.mkdirs()
    if (File(folder, name).exists()) {
      Toast.makeText(dialog.context, R.string.file_exist_select_another_name, Toast.LENGTH_SHORT).show()
      return
    }
    val quality = when (level) {
      0 -> 0.2f
      1 -> 0.5f
      3 -> 1f
      else -> 0.7f
    }
    fragment.ocrViewModel.createFilePDF(fragment.newBitmapList, folder.path, name, quality)
    dialog.dismiss()
    fragment.showLoading()
  }
}
