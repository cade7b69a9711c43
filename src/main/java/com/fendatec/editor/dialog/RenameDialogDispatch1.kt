/*
 * A second function object in the same style as RenameDialogDispatch0, except that it holds one
 * captured value next to the case number. invoke casts that value, and the call argument for cases
 * 1, 4, 5, 6, 7, 23, 26 and 27, before running the case. Many cases invoke a callback held by a
 * dialog and then dismiss it, or log a screen event and then change a fragment's views or
 * navigation. Cases 4 and 5 read an update info object. Case 4 reports its answer by invoking a
 * RenameDialogDispatch0 with true or false.
 */
package com.fendatec.editor.dialog

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import coil.request.RequestService
import com.airbnb.lottie.model.MutablePair
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.zzk
import com.google.android.play.core.appupdate.zzx
import com.fendatec.editor.dialog.tutorial.TutorialDialog
import com.fendatec.iap.AdsConstant
import com.fendatec.openai.ui.chat.viewholder.ChatDetailAdapter
import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.business.cloud.CloudSearchFragment
import com.fendatec.wordoffice.business.dialog.BottomGuidelineStoragePms
import com.fendatec.wordoffice.business.dialog.BottomSaveFileScan
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.business.dialog.DeleteDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.business.dialog.LoadingDialog
import com.fendatec.wordoffice.business.editimage.CropAfterCaptureFragment
import com.fendatec.wordoffice.business.editimage.EditImageFragment
import com.fendatec.wordoffice.business.intro.IntroFragment
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.business.main.trash.TrashFragment
import com.fendatec.wordoffice.business.password.PathPasswordFragment
import com.fendatec.wordoffice.business.premium.sale.SalePremiumSuperSaleExitDialog
import com.fendatec.wordoffice.business.scanner.EditImageScannerFragment
import com.fendatec.wordoffice.business.search.SearchFragment
import com.fendatec.wordoffice.databinding.DialogRenameBinding
import com.fendatec.wordoffice.databinding.DialogSaveFileScanBinding
import com.fendatec.wordoffice.databinding.FragmentListDocumentBinding
import com.fendatec.wordoffice.databinding.FragmentPremiumBinding
import com.fendatec.wordoffice.databinding.FragmentPremiumVerticalBinding
import com.fendatec.wordoffice.databinding.FragmentPremiumVerticalSaleBinding
import com.fendatec.wordoffice.databinding.FragmentSearchBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.invalidChars
import com.fendatec.wordoffice.extension.isValidFilename
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.tracking.CustomTracking
import com.dortalor.sdk.ik_sdk.d0.a
import com.moloco.sdk.internal.publisher.h
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Function object that runs one of several handlers, chosen by [classId],
 * with the single captured value [captured].
 */
public class `RenameDialogDispatch1` public constructor(val captured: Any?, val classId: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // The constructor takes the captured value first and the case number second, the reverse
        // of RenameDialogDispatch0. Any value not listed, including a negative one, falls through
        // to closeSearch.
        return when (classId) {
            0 -> clearRenameText(captured as DialogRenameBinding)
            1 -> forwardProgress(captured as (Int) -> Any?, arg as Int)
            2 -> cancelRename(captured as RenameDialog)
            3 -> openTutorial(captured as FileInfoDialog)
            4 -> checkUpdateAvailable(arg as AppUpdateInfo, captured as RenameDialogDispatch0)
            5 -> startUpdateFlow(arg as AppUpdateInfo, captured as MutablePair<*>)
            6 -> isLastMessage(captured as ChatDetailAdapter, arg as Int)
            7 -> handleStoragePermissionResult(captured as BaseActivity<*>, arg as Boolean)
            8 -> closeCloudSearch(captured as CloudSearchFragment)
            9 -> goToStorageSettings(captured as BottomGuidelineStoragePms)
            10 -> saveScanFile(captured as BottomSaveFileScan)
            11 -> acceptSetAppDefault(captured as BottomSetAppDefault)
            12 -> confirmRequestSave(captured as RequestSaveDialog)
            13 -> confirmLoading(captured as LoadingDialog)
            14 -> dismissDialog(captured as LoadingDialog)
            15 -> cancelLoading(captured as LoadingDialog)
            16 -> claimReward(captured as RewardDialog)
            17 -> discardEditChanges(captured as RequestSaveDialog)
            18 -> confirmDelete(captured as DeleteDialog)
            19 -> finishCrop(captured as CropAfterCaptureFragment)
            20 -> startMainFromIntro(captured as IntroFragment)
            21 -> scrollListToTop(captured as ListItemFragment)
            22 -> closeTrash(captured as TrashFragment)
            23 -> clickPasswordPathItem(captured as PathPasswordFragment, arg as MyDocument)
            24 -> scrollPremiumToBottom(captured as FragmentPremiumBinding)
            25 -> claimSaleOffer(captured as SalePremiumSuperSaleExitDialog)
            26 -> expandSaleBenefits(captured as FragmentPremiumVerticalSaleBinding, arg as View)
            27 -> expandBenefits(captured as FragmentPremiumVerticalBinding, arg as View)
            28 -> clearSearchText(captured as FragmentSearchBinding)
            else -> closeSearch(captured as SearchFragment)
        }
    }

    /**
     * Cases 0 and 2 repeat the clear and cancel listeners that RenameDialog wires for itself.
     */
    private fun clearRenameText(
        binding: DialogRenameBinding
    ) {
        binding.dlgEdittextText.setText("")
    }

    private fun forwardProgress(
        onProgress: (Int) -> Any?,
        progress: Int
    ) {
        onProgress(progress)
    }

    /**
     * Cancel reports onFailure with an empty message before it dismisses the dialog.
     */
    private fun cancelRename(
        dialog: RenameDialog
    ) {
        dialog.callBack?.onFailure("")
        dialog.dismiss()
    }

    private fun openTutorial(
        dialog: FileInfoDialog
    ) {
        // The tutorial is created with the info dialog's context and shown before the info dialog
        // is dismissed.
        TutorialDialog(dialog.context, R.layout.dialog_tutorial, R.style.DialogStyle).show()
        dialog.dismiss()
    }

    private fun checkUpdateAvailable(
        info: AppUpdateInfo,
        onResult: RenameDialogDispatch0
    ) {
        // The answer is true only when zzc equals 2 and an intent is present. Any other result,
        // including 2 with no intent, invokes onResult with false. Of the cases in
        // RenameDialogDispatch0, only case 18 reads a Boolean argument.
        if (info.zzc == 2) {
            zzx.defaultOptions()
            val intent = info.zzk
            if (intent != null) {
                onResult.invoke(true)
                return
            }
        }
        onResult.invoke(false)
    }

    private fun startUpdateFlow(
        info: AppUpdateInfo,
        pair: MutablePair<*>
    ) {
        // The flow starts only when zzc is 2, an intent exists, pair.first is a non-null Activity
        // and zzp is still false. zzp is set before the launch, so a second call with the same
        // info object does not start the flow again.
        if (info.zzc == 2) {
            zzx.defaultOptions()
            val intent = info.zzk
            if (intent != null) {
                zzx.defaultOptions()
                val activity = pair.first as Activity?
                if (activity != null && !info.zzp) {
                    info.zzp = true
                    activity.startIntentSenderForResult(intent.intentSender, 688, null, 0, 0, 0, null)
                }
            }
        }
    }

    private fun isLastMessage(
        adapter: ChatDetailAdapter,
        position: Int
    ): Boolean {
        // Returns true only for the final index. With an empty list, size - 1 is -1, so no
        // position matches.
        return position == adapter.listData.size - 1
    }

    private fun handleStoragePermissionResult(
        activity: BaseActivity<*>,
        granted: Boolean
    ) {
        // A granted and a denied result differ only in the logged action name. Nothing is logged
        // when the activity has no tracking name.
        val nameTracking = if (granted) "request_pms_storage_success" else "request_pms_storage_fail"
        activity.trackingActivity?.let { trackingName ->
            a.a("screen_active", bundleOf(
                "action_type" to "action",
                "screen_name" to trackingName,
                "action_name" to nameTracking,
                "internet_status" to if (activity.isInternet()) "yes" else "no"
            ))
        }
        activity.lifecycleScope.launch(Dispatchers.Main) { }
    }

    private fun closeCloudSearch(
        fragment: CloudSearchFragment
    ) {
        fragment.popBackStack()
    }

    private fun goToStorageSettings(
        dialog: BottomGuidelineStoragePms
    ) {
        a.a("screen_active", bundleOf(
            "action_type" to "action",
            "screen_name" to dialog.getDialogName(),
            "action_name" to "click_go_to_set",
            "internet_status" to if (dialog.context.isInternet()) "yes" else "no"
        ))
        // The event is logged before the callback runs, and the callback receives true.
        dialog.actionCallback.onAction(true)
    }

    private fun saveScanFile(
        dialog: BottomSaveFileScan
    ) {
        // The name is trimmed for both checks, but later the untrimmed text is read again to build
        // the file name. Spaces typed at either end therefore stay in the saved name.
        val fileName = (dialog.mBinding as DialogSaveFileScanBinding?)?.edFileName?.text?.trim()?.toString()
        val findInvalid = fileName?.invalidChars()
        if (findInvalid != null) {
            Toast.makeText(
                dialog.context,
                dialog.context.getString(
                    R.string.file_name_must_not_contain_x,
                    findInvalid
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else if (!fileName?.trim().isValidFilename()) {
            Toast.makeText(
                dialog.context,
                dialog.context.getString(R.string.file_name_not_empty),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val selectedProgress = dialog.selectedProgress
            dialog.callback?.let { lvsCallback ->
                var name = (dialog.mBinding as DialogSaveFileScanBinding?)?.edFileName?.text?.toString() ?: ""
                val scannerFragment = lvsCallback.zza as EditImageScannerFragment
                // Level 3 is held back when the feature is locked. It opens the premium screen
                // instead of saving, and the dialog stays open.
                if (selectedProgress == 3 && AdsConstant.isUnlockFeature.not()) {
                    scannerFragment.startPremiumCustomTier("save_scan_max_quality")
                } else {
                    // The .pdf suffix is checked case-insensitively, so "Scan.PDF" keeps its name
                    // while "Scan" becomes "Scan.pdf".
                    if (!name.lowercase(Locale.ROOT).endsWith(".pdf")) {
                        name += ".pdf"
                    }
                    // Files go to a documents folder under the app's external files directory,
                    // which is created when missing. If that directory is unavailable, the null
                    // path is joined as the text "null".
                    val rootDirectory = File(
                        scannerFragment.nonNullContext.getExternalFilesDir(null)?.path + File.separator + "documents"
                    )
                    if (!rootDirectory.exists()) {
                        rootDirectory.mkdirs()
                    }
                    val rootExists = rootDirectory.path
                    val rootDocFile = File(rootExists, name)
                    // An existing file with the same name is not overwritten. A toast asks for
                    // another name, and the dialog stays open.
                    if (rootDocFile.exists()) {
                        Toast.makeText(
                            scannerFragment.context,
                            scannerFragment.context?.getString(R.string.file_exist_select_another_name),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Quality level chosen in the dialog mapped to a compression factor.
                        val process = when (selectedProgress) {
                            0 -> 0.2f
                            1 -> 0.5f
                            2 -> 0.7f
                            3 -> 1f
                            else -> 0.7f
                        }
                        // For example, level 1 passes 0.5f. The dialog closes and loading is shown
                        // only after PDF creation has been requested.
                        scannerFragment.ocrViewModel.createFilePDF(scannerFragment.newBitmapList, rootExists, name, process)
                        dialog.dismiss()
                        scannerFragment.showLoading()
                    }
                }
            }
        }
    }

    private fun acceptSetAppDefault(
        dialog: BottomSetAppDefault
    ) {
        // Acceptance is recorded as a user property, an event and a screen action before the
        // callback receives true and the dialog closes.
        CustomTracking.trackingUserProperties(dialog.context, "accept_set_app_df")
        a.a("accept_set_app_df", true)
        CustomTracking.trackingScreenActive(dialog.context, "SetAppDefaultDialog", "click_mark_now")
        dialog.actionCallback?.onAction(true)
        dialog.dismiss()
    }

    private fun confirmRequestSave(
        dialog: RequestSaveDialog
    ) {
        (dialog.callBack as h?)?.onSuccess(true)
        // Cases 12 and 17 both read RequestSaveDialog.callBack but cast it to different types, h
        // and zzk, so each case needs a dialog built with the matching callback.
        dialog.dismiss()
    }

    /**
     * Cases 13 and 15 read liveStateCallback as two different types. Case 13 of
     * RenameDialogDispatch0 also reads it as SimpleActionCallback.
     */
    private fun confirmLoading(
        dialog: LoadingDialog
    ) {
        (dialog.liveStateCallback as SingleActionCallback?)?.onAction(true)
        dialog.dismiss()
    }

    /**
     * Dismisses without touching the callback, so no result is reported.
     */
    private fun dismissDialog(
        dialog: LoadingDialog
    ) {
        dialog.dismiss()
    }

    private fun cancelLoading(
        dialog: LoadingDialog
    ) {
        (dialog.liveStateCallback as SimpleActionCallback?)?.onFailure("")
        dialog.dismiss()
    }

    private fun claimReward(
        dialog: RewardDialog
    ) {
        (dialog.actionCallBack as RequestService?)?.onAction("")
        dialog.dismiss()
    }

    private fun discardEditChanges(
        dialog: RequestSaveDialog
    ) {
        // The callback's zza must be the scanner fragment. The toolbar is hidden unless the
        // current image carries a signature, and the dialog closes in either case.
        val editFragment: EditImageFragment = (dialog.callBack as zzk).zza as EditImageScannerFragment
        val currentChildImage = editFragment.currentChildImage
        if (currentChildImage == null || !currentChildImage.hasSignature()) {
            editFragment.hideEditToolbar()
        }
        dialog.dismiss()
    }

    /**
     * Passes the dialog's moveToTrash flag to onSuccess and, unlike the other dialog cases here,
     * does not dismiss the dialog.
     */
    private fun confirmDelete(
        dialog: DeleteDialog
    ) {
        (dialog.actionCallback as RequestService?)?.onSuccess(dialog.moveToTrash)
    }

    private fun finishCrop(
        fragment: CropAfterCaptureFragment
    ) {
        val context = fragment.context
        a.a("screen_active", bundleOf(
            "action_type" to "action",
            "screen_name" to "CropAfterCaptureFragment",
            "action_name" to "click_done",
            "internet_status" to if (context.isInternet()) "yes" else "no"
        ))
        // The first cropped image is used if there is one, otherwise the first original. With
        // neither, the method returns right after logging.
        val image = fragment.mCroppedImages.firstOrNull()
            ?: fragment.mViewModel.originImages.firstOrNull()
            ?: return
        // The path always comes from the first original path. first() throws
        // NoSuchElementException when that list is empty.
        val imgPath = fragment.mViewModel.originPaths.first()
        fragment.mViewModel.originImages.last()
        // onDoneClick is skipped when it is null, and the fragment exits in either case.
        fragment.onDoneClick?.invoke(imgPath, image)
        fragment.doExit()
    }

    private fun startMainFromIntro(
        fragment: IntroFragment
    ) {
        fragment.startToMain()
    }

    /**
     * If the binding is null, nothing scrolls.
     */
    private fun scrollListToTop(
        fragment: ListItemFragment
    ) {
        (fragment.mBinding as FragmentListDocumentBinding?)?.rvList?.smoothScrollToPosition(0)
    }

    private fun closeTrash(
        fragment: TrashFragment
    ) {
        fragment.handlerBackPress()
    }

    private fun clickPasswordPathItem(
        fragment: PathPasswordFragment,
        document: MyDocument
    ) {
        val path = document.path
        // Folders are opened in place and logged. Files go to handleClickFile without an event.
        if (File(path).isDirectory) {
            val context = fragment.context
            a.a("screen_active", bundleOf(
                "action_type" to "action",
                "screen_name" to "PDFPasswordPathFm",
                "action_name" to "click_select_folder",
                "internet_status" to if (context.isInternet()) "yes" else "no"
            ))
            fragment.loadSpecificStorage(document)
        } else {
            fragment.handleClickFile(document)
        }
    }

    private fun scrollPremiumToBottom(
        binding: FragmentPremiumBinding
    ) {
        binding.nsvPurchase.fullScroll(View.FOCUS_DOWN)
    }

    private fun claimSaleOffer(
        dialog: SalePremiumSuperSaleExitDialog
    ) {
        a.a("screen_active", bundleOf(
            "action_type" to "action",
            "screen_name" to "SalePremiumSuperSaleExitDialog",
            "action_name" to "click_claim_now",
            "internet_status" to if (dialog.context.isInternet()) "yes" else "no"
        ))
        // The event is logged before the free-trial callback runs. A null purchase data passes a
        // null type.
        dialog.onFreeTrialClick?.invoke(dialog.productId, dialog.purchaseData?.type)
    }

    private fun expandSaleBenefits(
        binding: FragmentPremiumVerticalSaleBinding,
        view: View
    ) {
        // The tapped view hides itself, and the LinearLayout held in zza is set to wrap its
        // content. Assigning layoutParams back applies the new height.
        view.gone()
        val benefitsView = binding.benefitsView
        val params = (benefitsView.zza as LinearLayout).layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        (benefitsView.zza as LinearLayout).layoutParams = params
    }

    private fun expandBenefits(
        binding: FragmentPremiumVerticalBinding,
        view: View
    ) {
        // Does the same as case 26 for the layout without the sale.
        view.gone()
        val benefitsView = binding.benefitsView
        val params = (benefitsView.zza as LinearLayout).layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        (benefitsView.zza as LinearLayout).layoutParams = params
    }

    private fun clearSearchText(
        binding: FragmentSearchBinding
    ) {
        binding.textSearch.setText("")
    }

    /**
     * Case 28 and the default case both act on the search screen. One clears the text, and the
     * other runs the fragment's back-press handling.
     */
    private fun closeSearch(
        fragment: SearchFragment
    ) {
        fragment.handlerBackPress()
    }
}
