/*
 * Serves as a no-argument action that either opens the extract-text save screen or sets the ink
 * line color, chosen by classId. In the extract case it suggests a path in the Download folder. It
 * then hands DocExtractTextFragment a callback that exports the document to the chosen path, with
 * DocEditorFragmentSaveListener classId 0 reporting the outcome.
 */
package com.fendatec.editor.activity

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import com.artifex.solib.FileUtils
import com.fendatec.editor.save.DocExtractTextFragment
import java.io.File
import com.fendatec.wordoffice.logging.logError

class DocEditorFragmentOnExtractText1(
    private val fragment: DocEditorFragment,
    private val format: String,
    private val classId: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (this.classId) {
            0 -> performAction()
            else -> performAction()
        }
    }

    // classId 0 opens the extract-text screen, otherwise format is used as the ink line color
    private fun performAction() {
        when (this.classId) {
            0 -> {
                val externalStorageDirectory = Environment.getExternalStorageDirectory()
                // The suggested folder is the storage root plus "/Download", and it is created
                // with any missing parents if it does not exist.
                val pathFolder = externalStorageDirectory.path + File.separator + "Download"
                val dirFolder = File(pathFolder)
                if (!dirFolder.exists()) {
                    dirFolder.mkdirs()
                }
                val fullPathFolder: String = dirFolder.path
                val getNameFile: String = FileUtils.getNameOnly(fragment.fileName)
                // format is the extension without its dot: "report" and "txt" give "report.txt".
                val fileConvertType = "$getNameFile.$format"
                val file = File(fullPathFolder, fileConvertType)
                val fullPathFile: String = file.path
                // The text goes to the path picked on the save screen; the result is reported as a
                // text export.
                val callbackExtract = { path: String ->
                    fragment.mDocumentView?.exportTo(path, format, DocEditorFragmentSaveListener(fragment, path, 0))
                    Unit
                }
                // The save screen reads the format under "type" and the suggested file path under
                // "path".
                val bundle = Bundle()
                bundle.putString("type", format)
                bundle.putString("path", fullPathFile)
                val docExtractTextFragment = DocExtractTextFragment()
                docExtractTextFragment.arguments = bundle
                docExtractTextFragment.saveActionCallback = callbackExtract
                fragment.addFragment(docExtractTextFragment, true)
            }

            else -> {
                // In draw mode, the pending ink is saved before the line color changes.
                if (fragment.mDocumentView?.isDrawModeOn == true) {
                    fragment.mDocumentView?.saveInk()
                }
                // Here format must be a color string. Color.parseColor throws
                // IllegalArgumentException if it is not, and nothing here catches it.
                fragment.mDocumentView?.setLineColor(
                    Color.parseColor(
                        format
                    )
                )
                logError("")
            }
        }
    }
}
