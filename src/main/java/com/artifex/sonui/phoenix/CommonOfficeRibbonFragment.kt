/*
 * Adds office-document ribbon behaviour to CommonRibbonFragment: picking or photographing an image
 * to insert, placing a popup dialog, and wiring the shared delete, cut, copy, paste, undo and redo
 * buttons. Both image launchers end in insertImageFromUri, which copies the content URI to a file
 * and hands it to mDocumentView as a DocumentViewOffice. setupCommonButtons stores the buttons
 * that updateCommonButtons later enables or disables, so it has to run first.
 */
package com.artifex.sonui.phoenix

import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.artifex.solib.FileUtils
import com.artifex.sonui.editor.DocumentViewDoc
import com.artifex.sonui.editor.DocumentViewOffice
import com.artifex.sonui.editor.Utilities
import java.io.File
import java.util.UUID

open class CommonOfficeRibbonFragment : CommonRibbonFragment() {
	private var mButtonDelete: ImageButton? = null
	private var mButtonCut: ImageButton? = null
	private var mButtonCopy: ImageButton? = null
	private var mButtonPaste: ImageButton? = null
	private var mButtonUndo: ImageButton? = null
	private var mButtonRedo: ImageButton? = null
	/**
	 * Read by the mCapturePhoto callback to know where the camera wrote, so it must be set before
	 * that launcher starts; it is cleared after every result.
	 */
	var mCapturedPhotoUri: Uri? = null

	/**
	 * Registered in a property initializer so registration happens while the fragment is created,
	 * as the Activity Result API requires; a cancelled pick gives a null URI and inserts nothing.
	 */
	val mGetImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
		uri?.let { insertImageFromUri(it) }
	}

	/**
	 * TakePicture reports only success, so the target comes from mCapturedPhotoUri; a failed or
	 * cancelled capture inserts nothing.
	 */
	val mCapturePhoto = registerForActivityResult(ActivityResultContracts.TakePicture()) { success: Boolean ->
		mCapturedPhotoUri?.let { uri ->
			if (success) {
				insertImageFromUri(uri)
			}
		}
		mCapturedPhotoUri = null
	}

	/**
	 * Sets only the left margin, centring the measured dialog on the anchor while keeping 10dp
	 * from both edges. Example: anchor at x 100 and 40 wide with a 200-wide popup gives 100 + 20 -
	 * 100 = 20; at density 2 the margin is 20, so 20 stays and 5 would be raised to 20.
	 */
	fun centerDialogBelowAnchor(anchor: View, dialog: ConstraintLayout) {
		val loc = IntArray(2)
		anchor.getLocationInWindow(loc)

		val popupWidth = dialog.measuredWidth

		// Center horizontally
		var x = loc[0] + anchor.measuredWidth / 2 - popupWidth / 2

		// Get root view visible rect
		val visibleRect = Rect()
		dialog.getWindowVisibleDisplayFrame(visibleRect)

		// Clamp to screen edges
		val margin =
			(10 * resources.displayMetrics.density + 0.5f).toInt() // 10dp margin from edges
		if (x < margin) x = margin
		// With frame width 1080, margin 20 and popup 200, any x over 860 becomes 860; this clamp
		// runs last, so it wins over the left one.
		if (x + popupWidth > visibleRect.width() - margin) {
			x = visibleRect.width() - margin - popupWidth
		}

		// Set only horizontal margin here
		val params = dialog.layoutParams as ConstraintLayout.LayoutParams
		params.leftMargin = x
		dialog.layoutParams = params
	}

	/**
	 * Builds a unique JPEG path under cache/photos, creating the folder, and registers it for
	 * deletion when the document closes; the authority, package name plus ".provider", must match
	 * a FileProvider the app declares.
	 */
	fun getUriForPhoto() : Uri {
		val imagePath = "${requireContext().cacheDir.absolutePath}${File.separator}photos${File.separator}"
		val imageFile = File(imagePath)
		imageFile.mkdirs()
		val imageLocation = "$imagePath${UUID.randomUUID()}.jpg"

		mDocumentView?.addDeleteOnClose(imageLocation)

		return FileProvider.getUriForFile(requireContext(), requireContext().applicationContext.packageName + ".provider", File(imageLocation))
	}

	/**
	 * Shows a wait dialog, copies the content at uri into a local file, and inserts that file if
	 * the view accepts it, scheduling the copy for deletion on close.
	 */
	fun insertImageFromUri(uri: Uri) {
		val dlg = Utilities.showWaitDialog(
			requireContext(),
			resources.getString(R.string.phoenix_ui_please_wait),
			false
		)
		val file = FileUtils.exportContentUri(requireContext(), uri)

		mDocumentView?.let { documentView ->
			val office = documentView as DocumentViewOffice
			// A path starting with "---" or one the view rejects counts as failure: the dialog
			// closes and an error toast appears.
			if (!file.startsWith("---") && office.canBeInserted(file)) {
				office.doInsertImage(file)
				office.addDeleteOnClose(file)
				dlg.dismiss()
			} else {
				dlg.dismiss()
				Toast.makeText(
					requireContext(),
					R.string.phoenix_ui_insert_image_error,
					Toast.LENGTH_LONG
				).show()
			}
		}
	}

	/**
	 * Listeners are attached only when documentView is non-null; otherwise the buttons are stored
	 * but do nothing on click.
	 */
	fun setupCommonButtons(
		buttonDelete: ImageButton,
		buttonCut: ImageButton,
		buttonCopy: ImageButton,
		buttonPaste: ImageButton,
		buttonUndo: ImageButton,
		buttonRedo: ImageButton,
		documentView: DocumentViewOffice?
	) {
		mButtonDelete = buttonDelete
		mButtonCut = buttonCut
		mButtonCopy = buttonCopy
		mButtonPaste = buttonPaste
		mButtonUndo = buttonUndo
		mButtonRedo = buttonRedo

		documentView?.let { docView ->
			buttonDelete.setOnClickListener {
				val hasSelection = docView.isSelectionActive
				// Docview has special handling for highlights
				if (docView is DocumentViewDoc && hasSelection && docView.getSelectionHasAssociatedPopup()) {
					docView.deleteHighlightAnnotation()
				} else {
					docView.selectionDelete()
				}
			}

			buttonCut.setOnClickListener {
				docView.selectionCutToClip()
			}

			buttonCopy.setOnClickListener {
				docView.selectionCopyToClip()
				Toast.makeText(
					activity,
					getString(R.string.phoenix_ui_msg_text_copied_to_clipboard),
					Toast.LENGTH_SHORT
				).show()
			}

			buttonPaste.setOnClickListener {
				docView.selectionPaste()
			}

			buttonUndo.setOnClickListener {
				docView.undo()
			}

			buttonRedo.setOnClickListener {
				docView.redo()
			}
		}
	}

	/**
	 * Recomputes each stored button's enabled state from the current selection, clipboard and undo
	 * history; a null view changes nothing.
	 */
	fun updateCommonButtons(documentView: DocumentViewOffice?) {
		documentView?.let { docView ->
			val hasSelection = docView.isSelectionActive
			val isCaretOnly = hasSelection && docView.isSelectionCaret()
			val isShapeOrImageSelection = docView.isSelectionAutoshapeOrImage

			mButtonCut?.let { enableButton(it, hasSelection && docView.canDeleteSelection()) }
			mButtonCopy?.let { enableButton(it, hasSelection && docView.canCopySelection()) }
			// Paste needs an active selection or caret that is not a shape or image, plus
			// clipboard data.
			mButtonPaste?.let {
				enableButton(
					it,
					!isShapeOrImageSelection && (isCaretOnly || hasSelection) && docView.clipboardHasData()
				)
			}

			mButtonDelete?.let {
				// enabled if we have selection, or if we have an associated popup (highlight?)
				var enabled = hasSelection && docView.canDeleteSelection()
				if (docView is DocumentViewDoc && !enabled) {
					if (hasSelection && docView.getSelectionHasAssociatedPopup()) {
						enabled = true
					}
				}

				enableButton(it, enabled)
			}

			mButtonUndo?.let { enableButton(it, docView.canUndo()) }
			mButtonRedo?.let { enableButton(it, docView.canRedo()) }
		}
	}
}
