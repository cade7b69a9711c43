/*
 * Routes clicks from many screens through one View.OnClickListener class, choosing the action by
 * an integer tag fixed at construction. Each public constructor pairs one owner type (a dialog, an
 * activity or a fragment) with its own tag, and onClick casts target back to that type and runs
 * that owner's action, so the tag and the target type must always agree or the cast throws
 * ClassCastException. The listener holds nothing between clicks besides its two fields; the
 * actions change state on the owners instead (isSigning, currentCloud, requestType,
 * isRequestFromTool) and open dialogs whose buttons get listeners from other classes.
 */
package com.facebook.internal

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.modyolo.activity.ComponentActivity
import androidx.viewpager2.widget.ViewPager2

import com.google.firebase.analytics.FirebaseAnalytics
import com.lordedor.office.HWPBaseViewerActivity
import com.lordedor.office.HwpViewerActivityLambda4
import com.lordedor.office.HwpViewerActivityLambda5
import com.lordedor.office.HwpViewerActivityLambda6
import com.officedocument.word.docx.document.viewer.R
import com.dalnono.drawingview.DrawingView
import com.dalnono.drawingview.brushes.BrushSettings

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import word.alldocument.edit.App
import word.alldocument.edit.extension.collapseHeight
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.activity.MainActivity
import word.alldocument.edit.ui.activity.OCRActivity
import word.alldocument.edit.ui.activity.SecondaryActivity
import word.alldocument.edit.ui.dialog.DialogActionCallback
import word.alldocument.edit.ui.dialog.FeedbackDialogLambda0
import word.alldocument.edit.ui.dialog.PDFSaveDialogLambda0
import word.alldocument.edit.ui.dialog.PDFSaveDialogLambda1
import word.alldocument.edit.ui.dialog.PolicyDialogLambda2
import word.alldocument.edit.ui.dialog.PurchaseAppDialog
import word.alldocument.edit.ui.dialog.RateDialogLambda0
import word.alldocument.edit.ui.dialog.RateDialogLambda1
import word.alldocument.edit.ui.dialog.SignatureDialogLambda0
import word.alldocument.edit.ui.dialog.SignatureDialogLambda1
import word.alldocument.edit.ui.fragment.CameraFragment
import word.alldocument.edit.ui.fragment.CloudLoginFragment
import word.alldocument.edit.ui.fragment.CloudUploadFragment
import word.alldocument.edit.ui.fragment.EditImageFragment
import word.alldocument.edit.ui.fragment.EditImageSignatureListener
import word.alldocument.edit.ui.fragment.FtpFragment
import word.alldocument.edit.ui.fragment.GalleryFragment
import word.alldocument.edit.ui.fragment.ItemTabFragment
import word.alldocument.edit.ui.fragment.OCRResultFragment
import word.alldocument.edit.ui.fragment.PreviewScannerFragment
import word.alldocument.edit.ui.fragment.PreviewScannerSaveListener
import word.alldocument.edit.ui.fragment.SettingFragment
import word.alldocument.edit.ui.fragment.SettingRateListener
import word.alldocument.edit.ui.fragment.ToolFragment
import word.alldocument.edit.ui.fragment.TrashFragment
import word.alldocument.edit.ui.viewmodel.CloudViewModelRemake
import word.alldocument.edit.ui.viewmodel.MyDocumentViewModel
import word.alldocument.edit.utils.cloud.manager.GoogleCloudManager
import word.alldocument.edit.utils.cloud.manager.OneDriveCloudManager
import word.alldocument.edit.utils.cloud.util.CloudDriveType
import word.office.ads.iap_sub.PurchaseAdLibrary

/**
 * One class serves fourteen owners, each with its own tag from 0 to 13. Tag 13, or any value not
 * handled by an earlier branch, falls into the else branch, which treats target as a
 * TrashFragment.
 */
class WebDialogLambda3 : View.OnClickListener {
    /**
     * The tag chosen by the constructor that built the listener; it is read only in onClick to
     * pick a branch.
     */
    val classId: Int
    /**
     * The owner whose action runs on click; it is null only when the DialogActionCallback
     * constructor was given null.
     */
    val target: Any?

    private constructor(classId: Int, target: Any?) {
        this.classId = classId
        this.target = target
    }

    @Override
    override fun onClick(view: View?) {
        // classId selects which captured owner's click handler runs
        when (classId) {
            // Closes the WebDialog through the platform cancel path, so any cancel listener set on
            // it also runs.
            0 -> (target as WebDialog).cancel()
            // Passes the clicked view along so the activity's static handler can tell which
            // control was pressed.
            1 -> HWPBaseViewerActivity.handleViewClick(target as HWPBaseViewerActivity,
                    view)

            2 -> {
                // This is a nullable cast, unlike the other branches, so a null callback is
                // skipped quietly instead of throwing.
                val dialogCallback = target as DialogActionCallback?
                if (dialogCallback != null) {
                    // Always sends event code 1; the meaning of that code is up to the callback.
                    dialogCallback.onClickEvent(1)
                }
            }

            3 -> {
                // Logs which screen's camera flow led to the gallery, then opens the gallery
                // either way; if OCRType matches neither string, nothing is logged but the gallery
                // still opens.
                val fragment = target as CameraFragment
                val firebaseAnalytics: FirebaseAnalytics
                var bundle: Bundle
                val ocrType = OCRActivity.OCRType
                if (ocrType == "type_scanner") {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext())
                    bundle = Bundle()
                    bundle.putString("action_type", "action")
                    bundle.putString("action_name", "gallery")
                    firebaseAnalytics.logEvent("pdf_scanner_camera", bundle)
                } else if (ocrType == "type_ocr") {
                    firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.requireContext())
                    bundle = Bundle()
                    bundle.putString("action_type", "action")
                    bundle.putString("action_name", "gallery")
                    firebaseAnalytics.logEvent("ocr_camera", bundle)
                }
                // Requires the host activity to be an OCRActivity; any other host makes this cast
                // throw.
                GalleryFragment.openGallery(fragment.getActivity() as OCRActivity, false)
            }

            4 -> {
                val cloudLoginFragment = target as CloudLoginFragment
                // The choice is written to the fragment before it is read back on the next lines,
                // so the manager chosen below depends only on the ordinal of ONE_DRIVE.
                cloudLoginFragment.currentCloud = CloudDriveType.ONE_DRIVE
                val cloudViewModelRemake: CloudViewModelRemake =
                        cloudLoginFragment.getCloudNewViewModel()
                // The same context is fetched twice, once for initData and once for the manager
                // lookup.
                val nonNullContext: Context = cloudLoginFragment.getNonNullContext()
                val nonNullContext2: Context = cloudLoginFragment.getNonNullContext()
                val currentCloud: CloudDriveType = cloudLoginFragment.currentCloud
                cloudViewModelRemake.initData(nonNullContext,
                        when (currentCloud.ordinal) {
                            0 -> {
                                GoogleCloudManager.getInstance(nonNullContext2)
                            }

                            1 -> {
                                OneDriveCloudManager.getInstance(nonNullContext2)
                            }

                            else -> {
                                GoogleCloudManager.getInstance(nonNullContext2)
                            }
                        }, null)
            }

            5 -> {
                // Resets the upload browser to the storage root: it reloads the root listing,
                // clears the path trail views and clears the search. The fragment's view must
                // already exist, because casting a null result to LinearLayout throws.
                val cloudUploadFragment = target as CloudUploadFragment
                val documentViewModel: MyDocumentViewModel = cloudUploadFragment.getDocumentViewModel()
                documentViewModel.getRootStorage(cloudUploadFragment.requireContext())
                (cloudUploadFragment.getView()?.findViewById<View>(R.id.ln_path) as LinearLayout)
                        .removeAllViews()
                cloudUploadFragment.clearSearch()
            }

            6 -> {
                // The whole action is skipped while a signing session is in progress; isSigning is
                // set to true at the end of the else branch below.
                val fragment = target as EditImageFragment
                if (!fragment.isSigning) {
                    val firebaseAnalytics2: FirebaseAnalytics =
                            FirebaseAnalytics.getInstance(fragment.requireContext())
                    val bundle2 = Bundle()
                    bundle2.putString("action_type", "action")
                    bundle2.putString("action_name", "sign")
                    firebaseAnalytics2.logEvent("pdf_scanner_edit", bundle2)
                    // The signature dialog opens only for a subscriber or a user on a trial; if
                    // both checks are false the purchase dialog is shown instead, and nothing
                    // happens if the fragment has no activity.
                    if (!PurchaseAdLibrary.isEnableSub(fragment.requireContext()) && !PurchaseAdLibrary.isTrial(
                                    fragment.requireContext())) {
                        val activity: FragmentActivity? = fragment.getActivity()
                        if (activity != null) {
                            PurchaseAppDialog("pdf_signature").createDialog(activity,
                                    null).show()
                        }
                    } else {
                        val nonNullContext: Context = fragment.getNonNullContext()
                        val signatureListener = EditImageSignatureListener(fragment)
                        val dialog = Dialog(nonNullContext, R.style.DialogStyle)
                        dialog.setContentView(R.layout.dialog_signature)
                        dialog.findViewById<LinearLayout>(R.id.ln_sign_color).gone()
                        // A mutable int box shared with the colour-toggle listener, so that
                        // listener can keep its colour index across clicks; it starts at 0.
                        val colorIndex = Ref.IntRef()
                        val brushSettings: BrushSettings =
                                dialog.findViewById<DrawingView>(R.id.drawing_view).getBrushSettings()
                        // Sets up the pad before it is shown: brush 0 is selected and given the
                        // current colour, listeners are told about the change, and the size is set
                        // to 0.05f.
                        brushSettings.mSelectedBrush = 0
                        brushSettings.mBrushes.getBrush(0).setColor(brushSettings.mColor)
                        brushSettings.notifyListeners()
                        brushSettings.setSelectedBrushSize(0.05f)
                        dialog.findViewById<DrawingView>(R.id.drawing_view)
                                .setOnTouchListener(SignatureDialogLambda1(dialog, nonNullContext))
                        dialog.findViewById<ImageView>(R.id.iv_erase)
                                .setOnClickListener(FeedbackDialogLambda0(dialog, nonNullContext, 1))
                        dialog.findViewById<ImageView>(R.id.iv_sign_color)
                                .setOnClickListener(PolicyDialogLambda2(colorIndex, dialog))
                        dialog.findViewById<ImageView>(R.id.iv_sign_list)
                                .setOnClickListener(HwpViewerActivityLambda4(dialog, signatureListener))
                        // The four colour buttons share one listener class and differ only by the
                        // index passed, 0 to 3.
                        dialog.findViewById<ImageView>(R.id.iv_sign_color_red)
                                .setOnClickListener(SignatureDialogLambda0(dialog, brushSettings, nonNullContext, 0))
                        dialog.findViewById<ImageView>(R.id.iv_sign_color_orange)
                                .setOnClickListener(SignatureDialogLambda0(dialog, brushSettings, nonNullContext, 1))
                        dialog.findViewById<ImageView>(R.id.iv_sign_color_blue)
                                .setOnClickListener(SignatureDialogLambda0(dialog, brushSettings, nonNullContext, 2))
                        dialog.findViewById<ImageView>(R.id.iv_sign_color_black)
                                .setOnClickListener(SignatureDialogLambda0(dialog, brushSettings, nonNullContext, 3))
                        // Both confirm and cancel get the same EditImageSignatureListener, so the
                        // fragment learns how the session ended.
                        dialog.findViewById<TextView>(R.id.tv_signal_confirm)
                                .setOnClickListener(HwpViewerActivityLambda5(signatureListener, dialog))
                        dialog.findViewById<TextView>(R.id.tv_signal_cancel)
                                .setOnClickListener(HwpViewerActivityLambda6(signatureListener, dialog))
                        // Back presses and touches outside the dialog will not dismiss it, which
                        // leaves its own controls as the way out.
                        dialog.setCancelable(false)
                        dialog.show()
                        // Switches the fragment's toolbar into signing mode: the done and cancel
                        // icons appear and the back and confirm icons go away. Each lookup uses
                        // !!, so the fragment's view must exist.
                        fragment.getView()?.findViewById<View>(R.id.ln_toolbar)!!.collapseHeight()
                        fragment.getView()?.findViewById<View>(R.id.iv_done)!!.visible()
                        fragment.getView()?.findViewById<View>(R.id.iv_back)!!.gone()
                        fragment.getView()?.findViewById<View>(R.id.iv_confirm)!!.gone()
                        fragment.getView()?.findViewById<View>(R.id.iv_cancel)!!.visible()
                        // Blocks this branch from running again until something clears the flag.
                        // Disabling swipes on the pager keeps the page being signed in place.
                        fragment.isSigning = true
                        (fragment.getView()?.findViewById<View>(R.id.vp_img) as ViewPager2)
                                .setUserInputEnabled(false)
                    }
                }
            }

            7 -> {
                // Sends a back press to the host activity; if the fragment is detached the click
                // does nothing.
                val activity: ComponentActivity? = (target as FtpFragment).getActivity()
                if (activity != null) {
                    activity.onBackPressed()
                }
            }

            8 -> {
                (target as ItemTabFragment).onItemClick.invoke()
            }

            9 -> {
                val ocrResultFragment = target as OCRResultFragment
                // Reads the text of the page being viewed; get throws if currentPosition is
                // outside listResult.
                var str: String = ocrResultFragment.listResult.get(
                        ocrResultFragment.currentPosition)
                val activity2: Context? = ocrResultFragment.getActivity()
                // The clipboard is written only when an activity exists, but the toast below
                // always runs and calls requireContext, which throws if the fragment is detached.
                // A duration of 0 is Toast.LENGTH_SHORT.
                if (activity2 != null) {
                    (activity2.getSystemService("clipboard") as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText("label", str))
                }
                Toast.makeText(ocrResultFragment.requireContext(),
                        ocrResultFragment.getString(R.string.copied_to_clipboard), 0).show()
            }

            10 -> {
                val fragment2 = target as PreviewScannerFragment
                val firebaseAnalytics3: FirebaseAnalytics =
                        FirebaseAnalytics.getInstance(fragment2.requireContext())
                val bundle3 = Bundle()
                bundle3.putString("action_type", "action")
                bundle3.putString("action_name", "save")
                // The save click is logged before the subscription check, so it is counted even
                // for users who are then shown the purchase dialog.
                firebaseAnalytics3.logEvent("pdf_scanner_save", bundle3)
                if (!PurchaseAdLibrary.isEnableSub(fragment2.requireContext()) && !PurchaseAdLibrary.isTrial(
                                fragment2.requireContext())) {
                    val activity: FragmentActivity? = fragment2.getActivity()
                    if (activity != null) {
                        PurchaseAppDialog("scanner_save").createDialog(activity,
                                null).show()
                        // Both returns end the click, so a user with no subscription and no trial
                        // never reaches the save dialog, whether or not the purchase dialog could
                        // be shown.
                        return
                    }
                    return
                }
                // The file-name field starts with the name shown in the preview header; the
                // fragment's view must exist for this cast.
                val startName = (fragment2.getView()?.findViewById<View>(R.id.tv_name_preview) as TextView).getText()
                        .toString()
                val nonNullContext: Context = fragment2.getNonNullContext()
                val saveListener = PreviewScannerSaveListener(fragment2)
                Dialog(nonNullContext, R.style.DialogStyle).let {
                    it.setContentView(R.layout.dialog_save_pdf)
                    it.findViewById<EditText>(R.id.ed_file_name).setText(startName)
                    // Only the OK button gets the save listener and context; cancel and the close
                    // icon just get the dialog, with constants 0 and 5 passed through unchanged.
                    it.findViewById<TextView>(R.id.tv_save_ok).setOnClickListener(
                            PDFSaveDialogLambda1(it, saveListener, nonNullContext))
                    it.findViewById<TextView>(R.id.tv_save_cancel).setOnClickListener(
                            PDFSaveDialogLambda0(it, 0))
                    it.findViewById<ImageView>(R.id.iv_save_close).setOnClickListener(
                            RateDialogLambda0(it, 5))
                    it.show()
                }
            }

            11 -> {
                val fragment3 = target as SettingFragment
                val nonNullContext: Context = fragment3.getNonNullContext()
                // The clicked view is handed to the rate listener together with the fragment.
                val rateListener = SettingRateListener(fragment3, view)
                val dialog = Dialog(nonNullContext)
                dialog.setContentView(LayoutInflater.from(nonNullContext).inflate(R.layout.dialog_rate, null))
                dialog.findViewById<TextView>(R.id.tv_submit)
                        .setOnClickListener(RateDialogLambda1(rateListener, dialog, 0))
                dialog.findViewById<TextView>(R.id.tv_cancel)
                        .setOnClickListener(RateDialogLambda0(dialog, 0))
                // The dialog is shown before analytics runs, and the try block means a logging
                // failure cannot affect it. The event name is built as "screen_setting_action".
                dialog.show()
                val context: Context = fragment3.requireContext()
                try {
                    val settingAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val settingBundle = Bundle()
                    settingBundle.putString("action_type", "action")
                    settingBundle.putString("action_name", "click_rate")
                    settingAnalytics.logEvent("screen_setting" + "_action", settingBundle)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            12 -> {
                val fragment4 = target as ToolFragment
                // On API 30 and later, all-files access is checked through
                // Environment.isExternalStorageManager; older versions check each runtime
                // permission in pms instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        val ocrAnalytics: FirebaseAnalytics =
                                FirebaseAnalytics.getInstance(fragment4.requireContext())
                        val bundle4 = Bundle()
                        bundle4.putString("action_type", "start")
                        bundle4.putString("from", "tool")
                        ocrAnalytics.logEvent("ocr_camera", bundle4)
                        val componentContext: Context? = fragment4.componentContext
                        SecondaryActivity.startSecondary(if (componentContext != null) componentContext else App.context(),
                                8)
                    } else {
                        // Records why permission was asked for and that the tool screen asked,
                        // then passes the request to MainActivity, so the flow can carry on once
                        // access is granted.
                        fragment4.requestType = "type_ocr"
                        fragment4.isRequestFromTool = true
                        (fragment4.requireActivity() as MainActivity).grantPermission()
                    }
                } else {
                    val context: Context = fragment4.requireContext()
                    val pms: Array<String> = fragment4.pms
                    val deniedPermissions = ArrayList<String>()
                    for (permission in pms) {
                        // A result other than 0 (PERMISSION_GRANTED) counts as denied. For
                        // example, if pms holds two permissions and one is denied, the list has
                        // one entry and the permission request branch runs.
                        if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                            deniedPermissions.add(permission)
                        }
                    }
                    if (!deniedPermissions.isEmpty()) {
                        // This branch stores a different request type, "type_document_to_pdf",
                        // from the "type_ocr" used in the API 30 and later branch.
                        fragment4.requestType = "type_document_to_pdf"
                        fragment4.isRequestFromTool = true
                        (fragment4.requireActivity() as MainActivity).grantPermission()
                    } else {
                        // Uses the fragment's own context when it has one and otherwise the
                        // application context, then starts the secondary screen with code 8, as in
                        // the API 30 and later branch.
                        val componentContext: Context? = fragment4.componentContext
                        SecondaryActivity.startSecondary(if (componentContext != null) componentContext else App.context(),
                                8)
                    }
                }
            }

            else -> {
                // Tag 13: the keyboard is hidden before the back press, and each step is skipped
                // if the fragment has no activity.
                val fragment5 = target as TrashFragment
                val activity: FragmentActivity? = fragment5.getActivity()
                if (activity != null) {
                    hideKeyboard(activity)
                }
                val activity3: ComponentActivity? = fragment5.getActivity()
                if (activity3 != null) {
                    activity3.onBackPressed()
                }
            }
        }
    }

    /**
     * Each typed constructor fixes the tag that onClick uses to cast target back to that
     * constructor's parameter type.
     */
    constructor(webDialog: WebDialog) : this(0, webDialog)

    constructor(hWPBaseViewerActivity: HWPBaseViewerActivity) : this(1, hWPBaseViewerActivity)

    /**
     * This is the only constructor that accepts null, which the nullable cast in branch 2 handles.
     */
    constructor(dialogActionCallback: DialogActionCallback?) : this(2, dialogActionCallback)

    constructor(cameraFragment: CameraFragment) : this(3, cameraFragment)

    constructor(cloudLoginFragment: CloudLoginFragment) : this(4, cloudLoginFragment)

    constructor(cloudUploadFragment: CloudUploadFragment) : this(5, cloudUploadFragment)

    constructor(editImageFragment: EditImageFragment) : this(6, editImageFragment)

    constructor(ftpFragment: FtpFragment) : this(7, ftpFragment)

    constructor(itemTabFragment: ItemTabFragment) : this(8, itemTabFragment)

    constructor(oCRResultFragment: OCRResultFragment) : this(9, oCRResultFragment)

    constructor(
            previewScannerFragment: PreviewScannerFragment) : this(10,
            previewScannerFragment)

    constructor(settingFragment: SettingFragment) : this(11, settingFragment)

    constructor(toolFragment: ToolFragment) : this(12, toolFragment)

    constructor(trashFragment: TrashFragment) : this(13, trashFragment)
}
