/*
 * Each kind casts target straight to one type: 1 CloudLoginFragment, 2 CropAfterCaptureFragment, 3
 * FtpFragment, 4 MainFragment, 5 PreviewMergePdfFragment, 6 a FragmentActivity, any other
 * PreviewSplitPdfFragment. A target of the wrong type therefore throws ClassCastException.
 * onSuccess also expects data of a fixed type for kind 1 and for the merge and split paths.
 */
package com.fendatec.wordoffice.business.cloud

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.fendatec.wordoffice.business.editimage.CropAfterCaptureFragment
import com.fendatec.wordoffice.business.ftp.FtpFragment
import com.fendatec.wordoffice.business.main.MainFragment
import com.fendatec.wordoffice.business.mergepdf.PreviewMergePdfFragment
import com.fendatec.wordoffice.business.splitpdf.PreviewSplitPdfFragment
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.dortalor.android.sdk.IKSdkOptions
import java.io.File
import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.wordoffice.extension.getBaseDumpDocumentFolder

/**
 * Callback shared by several screens; [kind] selects the screen held in [target] and the action taken.
 */
class CloudFileFragmentCallback(
    private val target: Any,
    private val kind: Int
) : SimpleActionCallback {
    /**
     * On failure, kind 1 pops the login screen, 2 exits the crop screen, 3 and 4 do nothing, and 5
     * and the default only record a save_cancel event.
     */
    override fun onFailure(data: Any?) {
        when (kind) {
            1 -> (target as CloudLoginFragment).popBackStack()
            2 -> (target as CropAfterCaptureFragment).doExit()
            3, 4 -> {
            }
            5 -> CustomTracking.trackingScreenActive(
                (target as PreviewMergePdfFragment).context,
                "MergePDFPreviewFm", "save_cancel"
            )
            // Kind 6 opens the app's own store listing through a market details URI built from its
            // package name; if no app can handle it, a toast is shown instead.
            6 -> {
                val context = target as FragmentActivity
                val appPackageName = context.packageName
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    Toast.makeText(context, "Not Show!", Toast.LENGTH_SHORT).show()
                    anfe.printStackTrace()
                }
            }
            else -> CustomTracking.trackingScreenActive(
                (target as PreviewSplitPdfFragment).context,
                "MergePDFPreviewFm", "save_cancel"
            )
        }
    }

    override fun onSuccess(data: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 needs numeric data: 1 and 2 open a web page in a viewer, 3 accepts the
                // policy, and any other value does nothing.
                when ((data as Number).toInt()) {
                    1 -> (target as CloudLoginFragment).run {
                        val url = "https://publisher.example/privacy-policy.html"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context?.startActivity(intent)
                        IKSdkOptions.c = false
                    }
                    2 -> (target as CloudLoginFragment).run {
                        val url = "https://publisher.example/terms-of-service.html"
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context?.startActivity(intent)
                        IKSdkOptions.c = false
                    }
                    3 -> (target as CloudLoginFragment).cloudNewViewModel.acceptPolicy()
                }
            }
            2, 6 -> {
            }
            // Kinds 3 and 4 open the system Wi-Fi settings, and only kind 3 records a tracking
            // event.
            3 -> {
                val fragment = target as FtpFragment
                fragment.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    "FTPSetupFm", "show_wifi_dialog_click_on"
                )
            }
            4 -> (target as MainFragment).startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            // Kind 5 needs the output name as String data and merges listFilePath into it; loading
            // is shown first and is not hidden here.
            5 -> {
                val fragment: PreviewMergePdfFragment = target as PreviewMergePdfFragment
                fragment.showLoading()
                val arrayList = ArrayList<ImageView>()
                for (bmp in fragment.previewAdapter.currentList) {
                    val imageView = ImageView(fragment.requireContext())
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        0.0f
                    )
                    imageView.setImageBitmap(bmp)
                    imageView.setPadding(
                        20,
                        12,
                        20,
                        12
                    )
                    arrayList.add(imageView)
                }
                val extStorDir = Environment.getExternalStorageDirectory().path
                // For example, data "merged.pdf" gives the external storage path followed by
                // /Download/merged.pdf.
                var filePath = extStorDir + File.separator + "Download" + File.separator + (data as String)
                fragment.ocrViewModel.mergePDF(
                    fragment.listFilePath,
                    filePath
                )
            }
            else -> {
                // The default splits only the first entry of listFilePath into the dump document
                // folder under the String data name; first() throws NoSuchElementException if the
                // list is empty.
                val fragment: PreviewSplitPdfFragment = target as PreviewSplitPdfFragment
                fragment.showLoading()
                val output = fragment.context?.let { getBaseDumpDocumentFolder(it) } + File.separator + (data as String)
                fragment.generateFileViewModel.splitPDF(
                    fragment.listFilePath.first(),
                    output
                )
            }
        }
    }
}
