/*
 * Packs many unrelated click and result handlers into one function object. The constructor stores
 * a case number and two captured values, and invoke casts those values, plus the call argument for
 * some cases, to the types that case expects before running it. Each case reads or changes state
 * owned by the captured dialog, adapter, fragment or activity, such as its callback, view binding,
 * view model or pager position. If the case number and the captured values do not match, invoke
 * fails with a ClassCastException. Case 6 returns the ad view it builds, and every other case
 * returns Unit.
 */
package com.fendatec.editor.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import coil.size.Dimension
import com.airbnb.lottie.model.MutablePair
import com.bumptech.glide.Glide
import com.bykv.vk.openvk.QF.QF.xr.QF.QF.`xr$1`
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.play.core.appupdate.zzk
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.adapter.PdfPreviewAdapter
import com.fendatec.editor.bottom.model.InsertShape
import com.fendatec.editor.bottom.viewholder.ColorListAdapter
import com.fendatec.editor.bottom.viewholder.LineStyleAdapter
import com.fendatec.editor.bottom.viewholder.ShapeAdapter
import com.fendatec.editor.convert.ui.ConvertUserAction
import com.fendatec.editor.save.DocSaveAsFragment
import com.fendatec.editor.update_app.DialogUpdateFragment
import com.fendatec.editor.update_app.UpdateAppDto
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.editor.utils.ResourceUtils
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraFragment
import com.fendatec.wordoffice.business.camera.Mode
import com.fendatec.wordoffice.business.camera.ModeDocument
import com.fendatec.wordoffice.business.choosefile.FileSelectionAdapter
import com.fendatec.wordoffice.business.cloud.manager.GoogleCloudManager
import com.fendatec.wordoffice.business.dialog.BottomSetAppDefault
import com.fendatec.wordoffice.business.dialog.FileOptionDialog
import com.fendatec.wordoffice.business.dialog.LoadingDialog
import com.fendatec.wordoffice.business.intro.IntroFragment
import com.fendatec.wordoffice.business.language.SplashLanguageActivity
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.main.document.ListItemFragment
import com.fendatec.wordoffice.business.main.document.ListItemHomeFragment
import com.fendatec.wordoffice.business.main.storage.FileAdapter
import com.fendatec.wordoffice.business.mergepdf.PreviewMergePdfFragment
import com.fendatec.wordoffice.business.splash.intro.IntroHybridActivity
import com.fendatec.wordoffice.business.splash.intro.IntroSetAppDefaultActivity
import com.fendatec.wordoffice.business.splash.intro.anim.NewIntroActivity
import com.fendatec.wordoffice.business.splash.intro.anim.NewIntroFreeTrialActivity
import com.fendatec.wordoffice.business.splitpdf.PreviewSplitPdfFragment
import com.fendatec.wordoffice.business.template.TemplateFragment
import com.fendatec.wordoffice.databinding.ActivityIntroBaseBinding
import com.fendatec.wordoffice.databinding.DialogRateBinding
import com.fendatec.wordoffice.databinding.DialogRenameBinding
import com.fendatec.wordoffice.databinding.DialogSaveFileBinding
import com.fendatec.wordoffice.databinding.DialogSignatureBinding
import com.fendatec.wordoffice.databinding.FragmentCameraBinding
import com.fendatec.wordoffice.databinding.FragmentIntroBinding
import com.fendatec.wordoffice.databinding.FragmentPreviewScannerBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.invalidChars
import com.fendatec.wordoffice.extension.invisible
import com.fendatec.wordoffice.extension.isValidFilename
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.model.data.AppShare
import com.fendatec.wordoffice.model.data.LanguageDto
import com.fendatec.wordoffice.model.data.LanguageItem
import com.fendatec.wordoffice.model.data.MyCloudDocument
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.tracking.CustomTracking
import com.fendatec.wordoffice.utility.DeviceUtils
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView
import com.dortalor.sdk.ik_sdk.d0.a
import com.fendatec.wordoffice.logging.Logger
import com.moloco.sdk.acm.services.c
import com.moloco.sdk.acm.services.f
import com.moloco.sdk.acm.services.h
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.extension.isInternet
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okhttp3.ConnectionPool
import okhttp3.internal.http.StatusLine
import org.slf4j.MDC

/**
 * Function object that runs one of several handlers, chosen by [classId],
 * with the two captured values [first] and [second].
 */
public class `RenameDialogDispatch0` public constructor(val classId: Int, val first: Any?, val second: Any?) : (Any?) -> Any? {

    /**
     * Fixes the case at 12, the cloud document click. The flags value is not used.
     */
    constructor(adapter: FileSelectionAdapter, document: MyCloudDocument, flags: Int) : this(12, adapter, document)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Cases 5, 6, 9, 11 and 18 also read the call argument, and all the others ignore it. Any
        // value not listed, whether negative or above 28, falls through to the template reload.
        return when (classId) {
            0 -> confirmRename(first as DialogRenameBinding, second as RenameDialog)
            1 -> selectColor(first as ColorListAdapter, second as Pair<*, *>)
            2 -> selectShapeName(first as ShapeAdapter, second as String)
            3 -> selectLineStyle(first as LineStyleAdapter, second as ResourceUtils.SOLineStyle)
            4 -> selectInsertShape(first as ShapeAdapter, second as InsertShape)
            // Here the argument is the name, first is a loading action that takes no argument, and
            // second receives the action object.
            5 -> submitConvertName(arg as String, first as () -> Any?, second as (Any?) -> Any?)
            6 -> createOnboardNativeAdView(arg as Context, first as Lifecycle)
            7 -> openPdfPreview(first as PdfPreviewAdapter, second as Pair<*, *>)
            8 -> openSaveAsFolder(first as DocSaveAsFragment, second as String)
            // The argument is the saved image path, which is null when saving did not succeed.
            9 -> handleCapturedImage(arg as String?, first as CameraFragment, second as StatusLine)
            10 -> clickLocalDocument(first as FileSelectionAdapter, second as MyDocument?)
            11 -> handleGoogleSignIn(arg as GoogleSignInAccount?, first as GoogleCloudManager, second as c)
            12 -> clickCloudDocument(first as FileSelectionAdapter, second as MyCloudDocument?)
            13 -> confirmSaveFileName(first as DialogSaveFileBinding, second as LoadingDialog)
            14 -> toggleSignColor(first as Ref.IntRef, second as DialogSignatureBinding)
            15 -> sendRating(first as OptionEditBottomSheet, second as DialogRateBinding)
            16 -> nextIntroPage(first as FragmentIntroBinding, second as IntroFragment)
            17 -> applyLanguage(first as SplashLanguageActivity, second as SharedPrefRepository)
            // In this case first is the activity and second is the update data, the reverse of the
            // order in most other cases.
            18 -> showUpdateDialog(arg as Boolean, second as UpdateAppDto, first as MainActivity)
            19 -> trackRenameSuccess(first as FileOptionDialog, second as ListItemFragment)
            20 -> showSetAppDefaultBanner(first as ListItemHomeFragment, second as Ref.ObjectRef<*>)
            21 -> openSampleDocument(first as ListItemHomeFragment, second as MyDocument)
            22 -> clickStorageFile(first as FileAdapter, second as MyDocument)
            23 -> saveMergedPdf(first as PreviewMergePdfFragment, second as FragmentPreviewScannerBinding)
            24 -> selectShareApp(first as ShapeAdapter, second as AppShare)
            25 -> nextHybridIntro(first as IntroHybridActivity, second as ActivityIntroBaseBinding)
            26 -> nextSetAppDefaultIntro(first as ActivityIntroBaseBinding, second as IntroSetAppDefaultActivity)
            27 -> nextNewIntro(first as ActivityIntroBaseBinding, second as NewIntroActivity)
            28 -> saveSplitPdf(first as PreviewSplitPdfFragment, second as FragmentPreviewScannerBinding)
            else -> reloadTemplates(first as TemplateFragment, second as androidx.fragment.app.FragmentActivity)
        }
    }

    /**
     * Follows the same rule as the confirm listener in RenameDialog. Blank text shows a toast and
     * keeps the dialog open. Any other text goes to onSuccess untrimmed, and then the dialog is
     * dismissed.
     */
    private fun confirmRename(binding: DialogRenameBinding, dialog: RenameDialog) {
        val newTitle = binding.dlgEdittextText.text.toString()
        if (newTitle.isNotBlank()) {
            dialog.callBack?.onSuccess(newTitle)
            dialog.dismiss()
        } else {
            Toast.makeText(
                dialog.context,
                dialog.context.getString(R.string.file_name_not_empty),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun selectColor(
        colorAdapter: ColorListAdapter,
        colorWrapper: Pair<*, *>
    ) {
        // The pair's first item must be a color string that Color.parseColor accepts, such as
        // "#FF0000". Any other format throws IllegalArgumentException before the adapter changes.
        // notifyDataSetChanged refreshes every row after currentColor changes, and the callback
        // then gets the original string, not the parsed int.
        val color = colorWrapper.first
        colorAdapter.currentColor = Color.parseColor(color as String)
        colorAdapter.notifyDataSetChanged()
        colorAdapter.onColorCallback.onAction(color)
    }

    /**
     * Cases 2, 4 and 24 all call the same onShapeCallback of ShapeAdapter but cast it to take a
     * String, an InsertShape and a String in turn. The adapter must therefore hold a callback that
     * matches the list it shows.
     */
    @Suppress("UNCHECKED_CAST")
    private fun selectShapeName(
        shapeAdapter: ShapeAdapter,
        item: String
    ) {
        (shapeAdapter.onShapeCallback as (String) -> Any?).invoke(item)
    }

    private fun selectLineStyle(
        lineStyleAdapter: LineStyleAdapter,
        style: ResourceUtils.SOLineStyle
    ) {
        // The callback is nullable here, so with no callback set the click does nothing.
        lineStyleAdapter.onShapeCallback?.invoke(style)
    }

    @Suppress("UNCHECKED_CAST")
    private fun selectInsertShape(
        shapeAdapter: ShapeAdapter,
        shape: InsertShape
    ) {
        (shapeAdapter.onShapeCallback as (InsertShape) -> Any?).invoke(shape)
    }

    private fun submitConvertName(
        name: String,
        showLoading: () -> Any?,
        sendAction: (Any?) -> Any?
    ) {
        // Loading is shown before the name is sent, so the indicator is already visible while the
        // SubmitName action is handled.
        showLoading()
        sendAction(ConvertUserAction.SubmitName(name))
    }

    // Builds the onboarding native ad view; fails when the layout lacks a required child view.
    private fun createOnboardNativeAdView(
        context: Context,
        lifecycle: Lifecycle
    ): IkmWidgetAdView {
        val adView = IkmWidgetAdView(context)
        val root = LayoutInflater.from(context)
            .inflate(R.layout.layout_custom_ad_native_bot_onboard, null, false)
        // The child views are looked up in a fixed order, and missingId is set to each id just
        // before its lookup. The exception therefore names the first id that is absent. For
        // example, if the icon and body exist but the call-to-action does not, the message names
        // custom_call_to_action.
        var missingId = R.id.custom_app_icon
        val appIcon = MDC.findChildViewById(R.id.custom_app_icon, root) as ShapeableImageView?
        if (appIcon != null) {
            missingId = R.id.custom_body
            val body = MDC.findChildViewById(R.id.custom_body, root) as TextView?
            if (body != null) {
                missingId = R.id.custom_call_to_action
                val callToAction = MDC.findChildViewById(R.id.custom_call_to_action, root) as TextView?
                if (callToAction != null) {
                    missingId = R.id.custom_containerAds
                    // The container is only checked to be present and is not handed to the ad
                    // layout.
                    if ((MDC.findChildViewById(R.id.custom_containerAds, root) as ConstraintLayout?) != null) {
                        missingId = R.id.custom_headline
                        val headline = MDC.findChildViewById(R.id.custom_headline, root) as TextView?
                        if (headline != null) {
                            missingId = R.id.custom_media
                            val media = MDC.findChildViewById(R.id.custom_media, root) as IkmWidgetMediaView?
                            if (media != null) {
                                // The inflated root itself must be of the ad layout type.
                                // Otherwise this cast throws ClassCastException instead of the
                                // missing-view error.
                                val layout = root as IkmWidgetAdLayout
                                // tv_ad is checked last and, like the container, only needs to
                                // exist. The found views are then registered as title, body,
                                // call-to-action, icon and media, and the view is tied to the
                                // lifecycle before it is returned.
                                if ((MDC.findChildViewById(R.id.tv_ad, root) as TextView?) != null) {
                                    layout.setTitleView(headline)
                                    layout.setBodyView(body)
                                    layout.setCallToActionView(callToAction)
                                    layout.setIconView(appIcon)
                                    layout.setMediaView(media)
                                    adView.attachLifecycle(lifecycle)
                                    `xr$1`(adView, 15)
                                    return adView
                                }
                                missingId = R.id.tv_ad
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    @Suppress("UNCHECKED_CAST")
    private fun openPdfPreview(
        adapter: PdfPreviewAdapter,
        item: Pair<*, *>
    ) {
        (adapter.callback as (Pair<*, *>) -> Any?).invoke(item)
    }

    private fun openSaveAsFolder(
        fragment: DocSaveAsFragment,
        path: String
    ) {
        // The view model and the fragment get the same path, so the loaded folder content and the
        // shown path stay in step.
        fragment.documentViewModel.loadFolderAndFile(path)
        fragment.updatePath(path)
    }

    private fun handleCapturedImage(
        path: String?,
        fragment: CameraFragment,
        captured: StatusLine
    ) {
        // A null path shows only a toast. Modes other than SCAN and TO_TEXT do nothing at all
        // here.
        if (path != null) {
            val mode = fragment.mMode
            if (mode == Mode.SCAN || mode == Mode.TO_TEXT) {
                // Single mode shows the processing overlay and hands the path to onCaptured after
                // 300 ms. The call is posted through btnNext, so nothing is posted when the
                // binding is null.
                if (fragment.mCaptureMode == ModeDocument.SINGLE) {
                    val loProcessing: ConnectionPool? = (fragment.mBinding as FragmentCameraBinding?)?.loProcessing
                    (loProcessing?.delegate as ConstraintLayout?)?.visible()
                    (fragment.mBinding as FragmentCameraBinding?)?.btnNext?.postDelayed({
                        fragment.onCaptured(photoPath = path)
                    }, 300L)
                } else {
                    // Batch mode appends the path and increments the counter, so a third capture
                    // shows "3". The thumbnail is loaded from the byte array held by the second
                    // captured value, not from the saved file.
                    fragment.savedImgList.add(path)
                    fragment.imgCount += 1
                    (fragment.mBinding as FragmentCameraBinding?)?.textImageCount?.visible()
                    (fragment.mBinding as FragmentCameraBinding?)?.textImageCount?.text = fragment.imgCount.toString()
                    // Errors while showing the thumbnail or switching the buttons are printed and
                    // ignored. By that point the path and count are already recorded.
                    try {
                        (fragment.mBinding as FragmentCameraBinding?)?.imageCapture?.let { imageCapture ->
                            imageCapture.visible()
                            Glide.with(fragment)
                                .load(captured.protocol as ByteArray)
                                .into(imageCapture)
                        }
                        (fragment.mBinding as FragmentCameraBinding?)?.btnGallery?.invisible()
                        (fragment.mBinding as FragmentCameraBinding?)?.btnNext?.visible()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            Toast.makeText(
                fragment.requireContext(),
                "File not saved, please check again",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun clickLocalDocument(
        adapter: FileSelectionAdapter,
        item: MyDocument?
    ) {
        (adapter.onClick as (MyDocument?) -> Any?).invoke(item)
    }

    private fun handleGoogleSignIn(
        account: GoogleSignInAccount?,
        manager: GoogleCloudManager,
        callback: c
    ) {
        // The account, which may be null, is converted by the repository before it reaches
        // onSignInSuccess.
        callback.onSignInSuccess(manager.dataRepository.parseGoogleAccount(account))
    }

    /**
     * Unlike case 10, this case casts onClick to f. An adapter whose onClick is not of that type
     * throws ClassCastException on the click.
     */
    private fun clickCloudDocument(
        adapter: FileSelectionAdapter,
        item: MyCloudDocument?
    ) {
        (adapter.onClick as f).onItemClick(item)
    }

    private fun confirmSaveFileName(
        binding: DialogSaveFileBinding,
        dialog: LoadingDialog
    ) {
        val dlgEdittextText = binding.dlgEdittextText
        // The text is trimmed before both checks and before it is passed on, so " report " becomes
        // "report". Invalid characters are reported first, with the offending value placed in the
        // message. Only after that does isValidFilename run, and its failure shows the not-empty
        // message.
        val filePath = dlgEdittextText.text.trim().toString()
        val findInvalid = filePath.invalidChars()
        if (findInvalid != null) {
            Toast.makeText(
                dialog.context,
                dialog.context.getString(
                    R.string.file_name_must_not_contain_x,
                    findInvalid
                ),
                Toast.LENGTH_SHORT
            ).show()
        } else if (!filePath.trim().isValidFilename()) {
            Toast.makeText(
                dialog.context,
                dialog.context.getString(R.string.file_name_not_empty),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            (dialog.liveStateCallback as SimpleActionCallback?)?.onSuccess(filePath)
            // The dialog closes only on success. Both error branches keep it open so the user can
            // try again.
            dialog.dismiss()
        }
    }

    private fun toggleSignColor(
        colorMode: Ref.IntRef,
        binding: DialogSignatureBinding
    ) {
        val lnSignColor = binding.lnSignColor
        // The IntRef is a 0/1 toggle shared with whoever created this handler. From 0 the color
        // row is shown and the value becomes 1. From 1 the row is hidden and the value goes back
        // to 0.
        if (colorMode.element == 0) {
            lnSignColor.visible()
        } else {
            lnSignColor.gone()
        }
        colorMode.element = (1 - colorMode.element)
    }

    private fun sendRating(
        sheet: OptionEditBottomSheet,
        binding: DialogRateBinding
    ) {
        // The sheet's viewModel is read as the source screen name. It must hold a String, because
        // this cast runs outside the try block and would throw before any event is logged.
        val from = sheet.viewModel as String
        val clickBundle = Bundle()
        clickBundle.putString("action_type", "click")
        clickBundle.putString("from", from)
        clickBundle.putString("rating_type", "rate_default")
        // The click event is sent before the try block, so it is logged even if reading the rating
        // fails.
        a.a("rating", clickBundle)
        try {
            val rating = binding.rateDialogStarsContainer.rating
            // toInt truncates, so 3.5 stars is sent as "3". A negative value leaves rating_point
            // out of the event. The listener still receives the float rating, not the truncated
            // number.
            val ratingPoint = rating.toInt()
            val sendBundle = Bundle()
            sendBundle.putString("action_type", "action")
            sendBundle.putString("action_name", "send_rating")
            sendBundle.putString("rating_type", "rate_default")
            if (ratingPoint >= 0) {
                sendBundle.putString("rating_point", ratingPoint.toString())
            }
            sendBundle.putString("feedback_content", "")
            a.a("rating", sendBundle)
            (sheet.optionClickListener as SingleActionCallback).onAction(rating)
            sheet.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun nextIntroPage(
        binding: FragmentIntroBinding,
        fragment: IntroFragment
    ) {
        val viewPager = binding.viewPager
        // Indices 0 and 1 advance the pager. A tap on index 2 or later ends the intro and goes to
        // main.
        if (viewPager.currentItem >= 2) {
            fragment.startToMain()
        } else {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private fun applyLanguage(
        activity: SplashLanguageActivity,
        pref: SharedPrefRepository
    ) {
        activity.mBinding?.loadingView?.visible()
        // If the position is out of range or the entry has no data, English is used.
        val language: LanguageDto? = activity.languageList.getOrNull(activity.position)
        val data = language?.data ?: LanguageItem.ENGLISH
        val code = data.code
        // The language code is saved to preferences first. It is then set as the process default
        // locale and pushed into the current resources.
        pref.settingPref?.edit()?.putString(pref.keyAppLanguage, code)?.apply()
        val configuration = activity.resources.configuration
        val locale = Locale(code)
        Locale.setDefault(locale)
        configuration.setLocale(locale)
        activity.createConfigurationContext(configuration)
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
        a.a("screen_active", bundleOf(
            "action_type" to "action",
            "screen_name" to "LanguageScreen",
            "action_name" to "start_flow_by_accept",
            "internet_status" to if (activity.isInternet()) "yes" else "no"
        ))
        // onLocaleChange runs last, after the resources already use the new locale.
        activity.onLocaleChange()
    }

    private fun showUpdateDialog(
        isAvailable: Boolean,
        updateAppDto: UpdateAppDto,
        activity: MainActivity
    ) {
        // When no update is available, nothing is shown.
        if (isAvailable) {
            val listener = MutablePair(updateAppDto, 25, activity, false)
            val fragment = DialogUpdateFragment()
            fragment.listener = listener
            fragment.updateAppDto = updateAppDto
            // The dialog is given both the listener and the update data before show, and it is
            // added under the tag "update_app".
            fragment.show(activity.supportFragmentManager, "update_app")
        }
    }

    private fun trackRenameSuccess(
        dialog: FileOptionDialog,
        fragment: ListItemFragment
    ) {
        val context = dialog.context
        val screenName = fragment.trackingFragmentName()
        // No event is logged when the fragment returns no tracking name.
        if (screenName != null) {
            a.a("screen_active", bundleOf(
                "action_type" to "action",
                "screen_name" to screenName,
                "action_name" to "rename_success",
                "internet_status" to if (context.isInternet()) "yes" else "no"
            ))
        }
    }

    private fun showSetAppDefaultBanner(
        fragment: ListItemHomeFragment,
        extension: Ref.ObjectRef<*>
    ) {
        // Picks the first file in the sample assets folder whose name ends with the extension,
        // ignoring case, so "pdf" matches "Guide.PDF". If no such file exists, or the listing is
        // null, no banner is shown.
        val sampleName = fragment.requireContext().assets.list("sample")
            ?.firstOrNull { it.endsWith(extension.element as String, true) }
        if (sampleName != null) {
            val context = fragment.requireContext()
            // DeviceUtils uses the found sample name to decide whether the banner may show. The
            // banner name is the extension appended to a fixed prefix, for example
            // "banner_set_app_default_docx".
            if (DeviceUtils.canShowSetAppDefault(context, sampleName)) {
                val bannerName = "banner_set_app_default_" + extension.element
                val openAppFrom = (fragment.requireActivity().application as OfficeApp).openAppFrom
                CustomTracking.trackingShowSetAppDefault(bannerName, openAppFrom ?: "")
                val dialogContext = fragment.requireContext()
                BottomSetAppDefault(0, dialogContext, c(extension, 2, fragment, sampleName)).show()
            }
        }
    }

    private fun openSampleDocument(
        fragment: ListItemHomeFragment,
        document: MyDocument
    ) {
        // The editor launch is wrapped so that checkSetAppDefault can run it later. It does
        // nothing once the fragment has lost its context.
        val openSample: () -> Unit = {
            fragment.context?.let { context ->
                DocumentEditorActivity.startEditor(context, File(document.path), OpenEditType.SAMPLE, "in_app_file_sample")
            }
        }
        val onboardFlow = FirebaseConfig.GetDataUpdateApp.ONBOARD_FLOW
        // The four listed onboarding flows open the sample directly. Any other flow value,
        // including one not recognized, goes through checkSetAppDefault first.
        if (Dimension.getValueString(onboardFlow) != "flow_hybrid_weekly"
            && Dimension.getValueString(onboardFlow) != "flow_none_ads_onboard"
            && Dimension.getValueString(onboardFlow) != "flow_onboard_set_df"
            && Dimension.getValueString(onboardFlow) != "flow_onboard_new_anim"
        ) {
            fragment.checkSetAppDefault(document, c(fragment, 1, openSample, document))
        } else {
            val context = fragment.context
            if (context != null) {
                DocumentEditorActivity.startEditor(context, File(document.path), OpenEditType.SAMPLE, "in_app_file_sample")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun clickStorageFile(
        adapter: FileAdapter,
        item: MyDocument
    ) {
        (adapter.onClick as (MyDocument) -> Any?).invoke(item)
    }

    private fun saveMergedPdf(
        fragment: PreviewMergePdfFragment,
        binding: FragmentPreviewScannerBinding
    ) {
        // Until the fragment is ready, the click is ignored and nothing is logged.
        if (fragment.isReady) {
            val context = fragment.context
            a.a("screen_active", bundleOf(
                "action_type" to "action",
                "screen_name" to "MergePDFPreviewFm",
                "action_name" to "click_save",
                "internet_status" to if (context.isInternet()) "yes" else "no"
            ))
            val nonNullContext = fragment.nonNullContext
            val name = binding.tvNamePreview.text.toString()
            // The name is read from the preview label at the moment of the click, and it is passed
            // to the loading dialog together with the callback built from the fragment.
            LoadingDialog(nonNullContext, name, null, f(fragment, 20) as SimpleActionCallback).show()
        }
    }

    /**
     * Passes only the package name of the chosen app, through the same String-typed callback cast
     * that case 2 uses.
     */
    @Suppress("UNCHECKED_CAST")
    private fun selectShareApp(
        adapter: ShapeAdapter,
        share: AppShare
    ) {
        (adapter.onShapeCallback as (String) -> Any?).invoke(share.packageName)
    }

    private fun nextHybridIntro(
        activity: IntroHybridActivity,
        binding: ActivityIntroBaseBinding
    ) {
        // The page change runs in the activity's lifecycle scope, so it is cancelled if the
        // activity is destroyed first. This case does not check for the last page.
        activity.lifecycleScope.launch {
            val viewPager = binding.viewPager
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private fun nextSetAppDefaultIntro(
        binding: ActivityIntroBaseBinding,
        activity: IntroSetAppDefaultActivity
    ) {
        val viewPager = binding.viewPager
        // From index 2 or later, main is started and this activity finishes.
        if (viewPager.currentItem >= 2) {
            activity.lifecycleScope.launch {
                h.startMainActivity(activity, true)
                activity.finish()
            }
        } else {
            // On index 1, a user who has already accepted the default setting skips the remaining
            // page and goes straight to main.
            if (viewPager.currentItem == 1) {
                // The preference repository is created on first use.
                if (Logger.prefRepository == null) {
                    Logger.prefRepository = SharedPrefRepository()
                }
                val prefRepository = Logger.prefRepository!!
                if (prefRepository.isAcceptSetAppDefault()) {
                    h.startMainActivity(activity, true)
                    activity.finish()
                    return
                }
            }
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private fun nextNewIntro(
        binding: ActivityIntroBaseBinding,
        activity: NewIntroActivity
    ) {
        val viewPager = binding.viewPager
        // Before the last page the pager simply advances. On the last page, the free-trial screen
        // starts only when the feature is not unlocked and the trial config applies.
        if (viewPager.currentItem == activity.fragmentList.lastIndex) {
            if (AdsConstant.isUnlockFeature) {
                activity.lifecycleScope.launch { }
            } else if (FirebaseConfig.ApplyIAPTrial.isApply()) {
                activity.startActivity(Intent(activity, NewIntroFreeTrialActivity::class.java))
            } else {
                activity.lifecycleScope.launch { }
            }
        } else {
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }

    private fun saveSplitPdf(
        fragment: PreviewSplitPdfFragment,
        binding: FragmentPreviewScannerBinding
    ) {
        // Follows the same flow and logs the same event as saveMergedPdf. Only the object passed
        // to the loading dialog differs.
        if (fragment.isReady) {
            val context = fragment.context
            a.a("screen_active", bundleOf(
                "action_type" to "action",
                "screen_name" to "MergePDFPreviewFm",
                "action_name" to "click_save",
                "internet_status" to if (context.isInternet()) "yes" else "no"
            ))
            val nonNullContext = fragment.nonNullContext
            val name = binding.tvNamePreview.text.toString()
            LoadingDialog(nonNullContext, name, null, zzk(fragment, 28) as SimpleActionCallback).show()
        }
    }

    private fun reloadTemplates(
        fragment: TemplateFragment,
        activity: androidx.fragment.app.FragmentActivity
    ) {
        // Reloads the templates for the fragment's current type, passing the captured activity to
        // the view model.
        fragment.templateViewModel.getTemplateList(activity, fragment.templateType.type)
    }
}
