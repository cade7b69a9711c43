/*
 * Sends each tool either to CameraActivity, with a mode string in its extras, or to a fragment
 * added over the calling activity. Every route first records a ToolFragment screen event with the
 * caller's from value. So a click is tracked even when it opens nothing.
 */
package com.fendatec.wordoffice.utils

import android.content.Context
import android.content.Intent
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.convert.ConvertPDFPathFragment
import com.fendatec.wordoffice.business.ftp.FtpFragment
import com.fendatec.wordoffice.business.mergepdf.MergePDFPathFragment
import com.fendatec.wordoffice.business.password.PathPasswordFragment
import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Opens each tool of the Tool tab: the camera ones in CameraActivity (by its "action_key"), the
 * file ones as a screen over the current activity. from is the click that asked for it.
 */
object IntentHelper {
    /**
     * Each call builds a new fragment object, so two taps hand two separate instances to
     * addFragment.
     */
    fun actionMergePdf(context: Context, from: String) = openScreen(context, from, MergePDFPathFragment())

    fun actionOcrFile(context: Context, from: String) = openCamera(context, from, "text_recognize")

    fun actionFileTransfer(context: Context, from: String) = openScreen(context, from, FtpFragment())

    fun actionPicToPdf(context: Context, from: String) = openCamera(context, from, "open_gallery")

    fun actionScanFile(context: Context, from: String) = openCamera(context, from, "scan_to_pdf")

    fun actionFileToPdf(context: Context, from: String) = openScreen(context, from, ConvertPDFPathFragment())

    fun actionSetPassword(context: Context, from: String) = openScreen(context, from, PathPasswordFragment())

    /**
     * The action string picks CameraActivity's mode; for example, actionScanFile passes
     * "scan_to_pdf" under "action_key".
     */
    private fun openCamera(context: Context, from: String, action: String) {
        CustomTracking.trackingScreenActive(context, "ToolFragment", from)
        context.startActivity(Intent(context, CameraActivity::class.java).putExtra("action_key", action))
    }

    /**
     * The context must be a BaseActivity. With any other context, such as the application's, the
     * tracking event is still logged but no screen is added.
     */
    private fun openScreen(context: Context, from: String, fragment: com.fendatec.wordoffice.base.BaseFragment<*>) {
        CustomTracking.trackingScreenActive(context, "ToolFragment", from)
        (context as? BaseActivity<*>)?.addFragment(fragment)
    }
}
