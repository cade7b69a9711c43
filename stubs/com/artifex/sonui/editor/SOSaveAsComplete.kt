// Stand-in for the com.artifex document SDK (served by no registry): how a save-as that the UI
// handed to the app ended, and the name the user chose.
package com.artifex.sonui.editor

interface SOSaveAsComplete {
    fun onComplete(errCode: Int, newUri: String?)
    fun onFilenameSelected(filename: String?): Boolean
}
