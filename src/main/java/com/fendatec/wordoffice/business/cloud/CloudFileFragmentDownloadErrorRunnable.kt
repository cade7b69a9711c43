/*
 * Shows a toast after a failed download: a cancel message when the fragment's isCancel is set,
 * otherwise a message to check the connection.
 */
package com.fendatec.wordoffice.business.cloud

import android.widget.Toast
import com.officedocument.word.docx.document.viewer.R

class CloudFileFragmentDownloadErrorRunnable(private val fragment: CloudFileFragment) : Runnable {
    override fun run() {
        if (fragment.isCancel) {
            // Reset so that a later real failure is not reported as a cancel.
            fragment.isCancel = false
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.download_cancel),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.sth_wrong_check_internet),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
