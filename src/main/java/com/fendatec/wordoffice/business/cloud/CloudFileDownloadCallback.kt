package com.fendatec.wordoffice.business.cloud

/** Hears the user close a cloud download's progress dialog. */
fun interface CloudFileDownloadCallback {
    fun onCancel()
}
