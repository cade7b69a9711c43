/*
 * Lays out the tool menu and sends most tools through one flow. A click records a tracking event,
 * and startActionOnClick stores the chosen tool and a pending flag. It then checks the needed
 * permission and either proceeds at once or asks MainActivity to request it.
 * startActionAfterRequestPms consumes the flag, shows an interstitial ad and, in the ad's
 * callback, launches the matching IntentHelper action. Trash opens a fragment directly, and split
 * and print only show a coming soon message.
 */
package com.fendatec.wordoffice.business.main.tool

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.trash.TrashFragment
import com.fendatec.wordoffice.databinding.FragmentToolBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.trackingScreenActive
import com.fendatec.wordoffice.utils.IntentHelper
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToolFragment : BaseFragment<FragmentToolBinding>(R.layout.fragment_tool) {

    /**
     * Set on each tool click and cleared by startActionAfterRequestPms, so one click starts at
     * most one action even if that method is called again.
     */
    private var isRequestFromTool: Boolean = false
    /**
     * Ordinal of the last clicked RequestTool. It is turned back into the enum with
     * RequestTool.entries when the action finally runs, which may be after a permission prompt.
     */
    private var toolRequestType: Int = 0

    override fun bindView() {
        mBinding?.lnMergeToPdf?.setOnDelayClickListener {
            trackingScreenActive(context, "ToolFragment", "click_merge_to_pdf")
            startActionOnClick(RequestTool.MERGE_TO_PDF, "tool_merge_pdf")
        }
        mBinding?.lnOcrFile?.setOnDelayClickListener {
            trackingScreenActive(context, "ToolFragment", "click_text_recognize")
            startActionOnClick(RequestTool.OCR_FILE, "tool_text_recognize")
        }
        mBinding?.lnPicToPdf?.setOnDelayClickListener {

            trackingScreenActive(context, "ToolFragment", "click_pic_to_pdf")
            startActionOnClick(RequestTool.PIC_TO_PDF, "tool_picture_to_pdf")
        }
        mBinding?.lnScanFile?.setOnDelayClickListener {

            trackingScreenActive(context, "ToolFragment", "click_scan_file")
            startActionOnClick(RequestTool.SCAN_FILE, "tool_scan_pdf")
        }
        mBinding?.lnFileToPdf?.setOnDelayClickListener {

            trackingScreenActive(context, "ToolFragment", "click_file_to_pdf")
            startActionOnClick(RequestTool.FILE_TO_PDF, "tool_file_to_pdf")
        }
        mBinding?.lnSetPassword?.setOnDelayClickListener {
            trackingScreenActive(context, "ToolFragment", "click_pdf_password")
            startActionOnClick(RequestTool.SET_PASS_FOR_PDF, "tool_password_pdf")
        }
        mBinding?.lnTrash?.setOnDelayClickListener {
            trackingScreenActive(context, "ToolFragment", "click_to_trash")
            // Opens TrashFragment directly, without a permission check or an interstitial ad.
            addFragment(TrashFragment(), true)
        }
        mBinding?.lnTransfer?.setOnDelayClickListener {
            trackingScreenActive(context, "ToolFragment", "click_file_transfer")
            startActionOnClick(RequestTool.TRANSFER, "tool_file_transfer")
        }
        mBinding?.lnSplitPdf?.setOnDelayClickListener {

            trackingScreenActive(context, "ToolFragment", "click_split_to_pdf")
            // Split and print have no action yet and only show the coming soon message.
            Toast.makeText(
                context,
                getStringNonNull(R.string.coming_soon),
                Toast.LENGTH_SHORT
            ).show()
        }
        mBinding?.lnPrint?.setOnDelayClickListener {
            trackingScreenActive(context, "ToolFragment", "click_print_document")
            Toast.makeText(context, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Records the pending tool, then picks the permission by tool: camera for OCR and scan, and
     * storage for the rest. If the permission is already held, the action runs with the click's
     * tracking key. Otherwise MainActivity asks for it, and a granted result runs the action with
     * an empty key. A denial only logs the failure and leaves isRequestFromTool set. Nothing
     * happens when the fragment has no context.
     */
    private fun startActionOnClick(toolRequest: RequestTool, trackingClick: String) {
        context?.let {
            toolRequestType = toolRequest.ordinal
            isRequestFromTool = true
            when (toolRequest) {
                RequestTool.OCR_FILE, RequestTool.SCAN_FILE -> {
                    if (ContextCompat.checkSelfPermission(
                            context ?: OfficeApp.context(),
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        startActionAfterRequestPms(trackingClick)
                    } else {
                        trackingScreenActive(context, "ToolFragment", "click_request_pms_camera")
                        (activity as? MainActivity)?.userPerformActionCameraPms(
                            "ToolFragment",
                            {
                                if (it) {
                                    trackingScreenActive(context, "ToolFragment", "request_pms_camera_success")
                                    startActionAfterRequestPms("")
                                } else {
                                    trackingScreenActive(context, "ToolFragment", "request_pms_camera_fail")
                                }
                            }
                        )
                    }
                }

                else -> {
                    // Android 11+ needs all-files access, older versions need both storage permissions
                    if (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Environment.isExternalStorageManager()
                        } else {
                            ContextCompat.checkSelfPermission(
                                context ?: OfficeApp.context(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(
                                    context ?: OfficeApp.context(),
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                        }
                    ) {
                        startActionAfterRequestPms(trackingClick)
                    } else {
                        trackingScreenActive(context, "ToolFragment", "click_request_pms_storage")
                        (activity as? MainActivity)?.userPerformActionStoragePms(
                            "ToolFragment",
                            if (toolRequest == RequestTool.PIC_TO_PDF) 2 else 1,
                            true,
                            {
                                if (it) {
                                    trackingScreenActive(context, "ToolFragment", "request_pms_storage_success")
                                    startActionAfterRequestPms("")
                                } else {
                                    trackingScreenActive(context, "ToolFragment", "request_pms_storage_fail")
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs only when a tool click is pending, and clears the flag first so a repeated call does
     * nothing. It then shows an interstitial under the tracking key and starts the IntentHelper
     * action from the ad's callback.
     */
    fun startActionAfterRequestPms(trackingClick: String) {
        if (isRequestFromTool) {
            isRequestFromTool = false
            // Checked after the flag is cleared, so a call without a context drops the pending
            // tool instead of keeping it for later.
            val mContext = context ?: return
            baseActivity?.showInterAd(
                {
                    try {
                        // Main.immediate runs the action at once when the callback is already on
                        // the main thread and dispatches to it otherwise. Because the coroutine
                        // belongs to the fragment's lifecycle scope, it does not start once the
                        // fragment is destroyed.
                        lifecycleScope.launch(Dispatchers.Main.immediate) {
                            // Maps the stored ordinal back to its tool. Tools without a branch
                            // here fall into the empty else branch and do nothing.
                            when (RequestTool.entries[toolRequestType]) {
                                RequestTool.MERGE_TO_PDF -> {
                                    IntentHelper.actionMergePdf(mContext, trackingClick)
                                }

                                RequestTool.OCR_FILE -> {
                                    IntentHelper.actionOcrFile(mContext, trackingClick)
                                }

                                RequestTool.TRANSFER -> {
                                    IntentHelper.actionFileTransfer(
                                        mContext,
                                        trackingClick
                                    )
                                }

                                RequestTool.PIC_TO_PDF -> {
                                    IntentHelper.actionPicToPdf(
                                        mContext,
                                        trackingClick
                                    )
                                }

                                RequestTool.SCAN_FILE -> {
                                    IntentHelper.actionScanFile(
                                        mContext,
                                        trackingClick
                                    )
                                }

                                RequestTool.FILE_TO_PDF -> {
                                    IntentHelper.actionFileToPdf(
                                        mContext,
                                        trackingClick
                                    )
                                }

                                RequestTool.SET_PASS_FOR_PDF -> {
                                    IntentHelper.actionSetPassword(
                                        mContext,
                                        trackingClick
                                    )
                                }

                                else -> {}
                            }
                        }
                    } catch (e: IllegalArgumentException) {
                        // Only IllegalArgumentException is caught around the launch; any other
                        // exception thrown there propagates.
                        e.printStackTrace()
                    }
                },
                trackingClick
            )

        }
    }

    override fun observeData() {
        // do nothing
    }

    override fun trackingFragmentName(): String {
        return ToolFragment::class.java.simpleName.toString()
    }

}
