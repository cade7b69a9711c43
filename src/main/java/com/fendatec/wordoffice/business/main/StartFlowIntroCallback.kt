/*
 * Checks storage access and a network connection, then opens the tool the user picked on the main
 * screen. StartFlowIntroCallback is handed five shared flags, and when its action fires it passes
 * through two gates in order. Without storage access it shows a toast and stops. Offline it shows
 * a download error dialog instead. Only when both pass does it open the first tool whose flag is
 * set.
 */
package com.fendatec.wordoffice.business.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.cloud.CloudFileBindCallback
import com.fendatec.wordoffice.business.cloud.CloudLoginFragment
import com.fendatec.wordoffice.business.convert.ConvertPDFPathFragment
import com.fendatec.wordoffice.business.dialog.ConflictDialog
import com.fendatec.wordoffice.business.ftp.FtpFragment
import com.fendatec.wordoffice.business.mergepdf.MergePDFPathFragment
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref

/**
 * The flags are Ref.BooleanRef holders that the owner shares with this callback, so onAction reads
 * their values when it runs rather than when the callback is built.
 */
class StartFlowIntroCallback(
    private val fragment: MainFragment,
    private val willShowCloud: Ref.BooleanRef,
    private val willShowFtp: Ref.BooleanRef,
    private val willShowFileToPDF: Ref.BooleanRef,
    private val willShowImageToPDF: Ref.BooleanRef,
    private val willShowMergePDF: Ref.BooleanRef
) : SingleActionCallback {

    /**
     * The result argument is never read; the outcome depends only on permissions, connectivity and
     * the flags.
     */
    override fun onAction(result: Any?) {
        // From Android 11 (R) on this needs all-files access; on older releases both WRITE_ and
        // READ_EXTERNAL_STORAGE must be granted, and either one missing fails the check.
        val isAllowPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            (ContextCompat.checkSelfPermission(
                fragment.context ?: OfficeApp.context(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(
                fragment.context ?: OfficeApp.context(),
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED))
        }
        if (!isAllowPermission) {
            Toast.makeText(
                fragment.context ?: OfficeApp.context(),
                fragment.getStringNonNull(R.string.first_please_accept_pms),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Online means the active network offers Wi-Fi, cellular or Ethernet transport on API
            // 23+, or that activeNetworkInfo reports connected on older releases.
            val isNetwork =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // With no fragment context the manager is null, so the device counts as
                    // offline and the error dialog is shown.
                    val connectivityManager =
                        fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    val networkInfo = connectivityManager?.activeNetwork
                    // getNetworkCapabilities is only called with both a manager and an active
                    // network; otherwise the capabilities are null and every hasTransport test
                    // below compares null with true, which is false.
                    val networkCapabilities =
                        if (connectivityManager != null && networkInfo != null) {
                            connectivityManager.getNetworkCapabilities(networkInfo)
                        } else {
                            null
                        }
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
                } else {
                    val connectivityManager =
                        fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    connectivityManager?.activeNetworkInfo?.isConnected == true
                }
            if (isNetwork) {
                // The first flag that is true wins, in the order cloud, FTP, file to PDF, image to
                // PDF, merge PDF. For example, if both willShowFtp and willShowMergePDF are set,
                // only FtpFragment opens. If no flag is set, nothing happens.
                when {
                    willShowCloud.element -> {
                        fragment.addFragment(CloudLoginFragment(), true)
                    }

                    willShowFtp.element -> {
                        val ftpFragment = FtpFragment()
                        fragment.addFragment(ftpFragment, true)
                    }

                    willShowFileToPDF.element -> {
                        val convertFragment = ConvertPDFPathFragment()
                        convertFragment.onPathChoose = MainPmsCameraCallback
                        fragment.addFragment(convertFragment, true)
                    }

                    // Image to PDF opens CameraActivity with the "open_gallery" action instead of
                    // adding a fragment, and is skipped if the fragment has no context.
                    willShowImageToPDF.element -> {
                        fragment.context?.let { context ->
                            Intent(context, CameraActivity::class.java).apply {
                                putExtra("action_key", "open_gallery")
                            }.also {
                                context.startActivity(it)
                            }
                        }
                    }

                    willShowMergePDF.element -> {
                        fragment.addFragment(MergePDFPathFragment(), true)
                    }
                }

            } else {
                // This offline dialog comes up for every tool, including the ones that work on
                // local files.
                ConflictDialog(
                    fragment.nonNullContext,
                    fragment.getStringNonNull(R.string.template_network_download_err_msg),
                    CloudFileBindCallback(fragment, 4)
                ).show()
            }
        }
    }

}
