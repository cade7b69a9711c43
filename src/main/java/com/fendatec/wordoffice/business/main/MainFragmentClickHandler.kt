/*
 * Runs one of several main-screen actions picked by the integer classId given at construction, so
 * each instance serves as a single callback or click listener for MainFragment. The function-typed
 * invoke takes an untyped value and routes it by id: id 1 treats it as a cloud account to fill the
 * toolbar and drawer header, id 2 as a camera permission result, ids 0 and 3 to 19 as a clicked
 * View handed to the View overload, and any other id as intro-dialog settings. Every branch reads
 * or changes state owned by the fragment, such as its binding, its dialogs, its activity and the
 * intro counter kept in customConfigViewModel. Most branches also log a tracking event before
 * acting.
 */
package com.fendatec.wordoffice.business.main

import android.Manifest
import com.fendatec.wordoffice.extension.getStringNonNull
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.fendatec.wordoffice.business.dialog.RemoveAdDialog
import com.fendatec.iap.AdsConstant
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.business.camera.CameraActivity
import com.fendatec.wordoffice.business.dialog.BottomCreateFileDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.business.dialog.IntroDialog
import com.fendatec.wordoffice.business.setting.SettingFragment
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.databinding.FragmentListDocumentBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.totalMimeType
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.dortalor.android.sdk.IKSdkOptions
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import com.fendatec.wordoffice.tracking.CustomTracking

// classId selects which click or observer action this instance performs
class MainFragmentClickHandler(private val fragment: MainFragment, private val classId: Int) : (Any?) -> Any {

    /**
     * The value's type must match the id: the casts below throw on a value of another type, and
     * the Boolean and View casts also throw on null. The function always returns Unit.
     */
    override fun invoke(value: Any?): Any {
        when (classId) {
            1 -> {
                // A null dto means no signed-in account, and both the toolbar and the drawer
                // header fall back to default images and text.
                val dto = value as CloudAccountDto?
                fragment.mBinding?.apply {
                    toolBar?.apply {
                        // Glide is bound to the fragment's lifecycle, and the ic_user drawable
                        // stands in when photoUrl is null or the load fails.
                        Glide.with(fragment)
                            .load(dto?.photoUrl)
                            .placeholder(R.drawable.ic_user)
                            .error(R.drawable.ic_user)
                            .into(ivMenuDrawer)
                    }
                }
                // mainSlider is the drawer header, so its avatar, welcome line and login line
                // change together for signed-in and signed-out states.
                fragment.mBinding?.apply {
                    mainSlider?.apply {
                        if (dto != null) {
                            Glide.with(fragment)
                                .load(dto.photoUrl)
                                .placeholder(R.drawable.ic_ava_default)
                                .error(R.drawable.ic_ava_default)
                                .into(ivCloudAva)
                            // welcomeUser is null when the fragment has no context. The name used
                            // is the first non-null of displayName, lastName and firstName, or an
                            // empty string. For example, with displayName null and lastName set,
                            // the greeting uses lastName.
                            val welcomeUser: String? = fragment.context?.run {
                                val displayName = dto.displayName
                                getString(
                                    R.string.welcome_user,
                                    displayName
                                        ?: (dto.lastName ?: (dto.firstName ?: ""))
                                )
                            }
                            tvWelcome.text = welcomeUser
                            // For a signed-in user, the email takes the place of the login prompt.
                            tvToLogin.text = dto.email
                        } else {
                            ivCloudAva.setImageResource(R.drawable.ic_ava_default)
                            fragment.context?.run {
                                // Formatting with an empty name and then trimming removes any
                                // space the template leaves around the missing name. If the
                                // context is null, the text becomes null.
                                getString(R.string.welcome_user, "")
                            }?.trim().also { tvWelcome.text = it }
                            // getStringNonNull is used here, while the greeting above depends on
                            // fragment.context being non-null.
                            tvToLogin.text =
                                fragment.getStringNonNull(R.string.login_to_google_drive)
                        }
                    }
                }
            }

            2 -> {
                // value is the grant result of the camera permission request. Only a grant opens
                // the camera; a denial is just tracked.
                if (value as Boolean) {
                    CustomTracking.trackingScreenActive(
                        fragment.context,
                        fragment.trackingFragmentName(),
                        "request_pms_camera_success"
                    )
                    // Nothing starts if the fragment is no longer attached to an activity.
                    fragment.activity?.also {
                        val intent = Intent(it, CameraActivity::class.java)
                        // The action_key extra set to scanner tells CameraActivity which mode to
                        // open in.
                        intent.putExtra("action_key", "scanner")
                        it.startActivity(intent)
                    }
                } else {
                    CustomTracking.trackingScreenActive(
                        fragment.context,
                        fragment.trackingFragmentName(),
                        "request_pms_camera_fail"
                    )
                }
            }

            // Click ids reach the View overload here. Ids 1, 2 and every id above 19 stop before
            // this line, so of the View overload's fallback ids only 19 arrives this way.
            0, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> invoke(value as View)

            else -> {
                // Ids 20 and up, and negative ids, all land here. A null dto, or one with all five
                // feature flags false, does nothing, and the counter stays unchanged.
                val dto = value as DialogIntroDto?
                if (dto != null && (dto.showCloud || dto.showFtp || dto.showFileToPDF || dto.showImageToPDF || dto.showMergePDF)) {
                    // The counter works as a throttle. With showRate 3 and the count at 0, three
                    // calls raise it to 3 without a dialog. The fourth call finds 3 not below 3,
                    // so it resets the count to 0 and shows the dialog. A showRate of 0 or less
                    // shows it on every call.
                    if (fragment.customConfigViewModel.getIntroTimeCount() < dto.showRate) {
                        fragment.customConfigViewModel.setIntroTimeCount(fragment.customConfigViewModel.getIntroTimeCount() + 1)
                    } else {
                        fragment.customConfigViewModel.setIntroTimeCount(0)
                        // These defaults match the cloud intro and are replaced by whichever
                        // feature branch runs below.
                        var btnIconVisible = false
                        var title = fragment.getStringNonNull(R.string.now_you_can_access_your_google_drive_files)
                        var des = fragment.getStringNonNull(R.string.show_all_document_files_from_gmail_to_your_device)
                        var btnText = fragment.getStringNonNull(R.string.google_drive)
                        var trackingKey: String? = null
                        // The flags are copied into mutable Ref holders so they can be narrowed to
                        // one feature below. The same holders then go to StartFlowIntroCallback,
                        // so the callback sees the narrowed flags and not the raw dto values.
                        val showCloud = Ref.BooleanRef().apply { element = dto.showCloud }
                        val showFtp = Ref.BooleanRef().apply { element = dto.showFtp }
                        val showFileToPDF = Ref.BooleanRef().apply { element = dto.showFileToPDF }
                        val showImageToPDF = Ref.BooleanRef().apply { element = dto.showImageToPDF }
                        val showMergePDF = Ref.BooleanRef().apply { element = dto.showMergePDF }
                        var iconResId = R.drawable.intro_cloud_image
                        // With every intro enabled, one of them is picked at random
                        if (showCloud.element && showFtp.element && showFileToPDF.element && showImageToPDF.element && showMergePDF.element) {
                            // nextInt(5) returns 0 to 4, and each of those values leaves exactly
                            // one flag true.
                            when (Random.nextInt(5)) {
                                0 -> {
                                    showCloud.element = true
                                    showFtp.element = false
                                    showFileToPDF.element = false
                                    showImageToPDF.element = false
                                    showMergePDF.element = false
                                }

                                1 -> {
                                    showFtp.element = true
                                    showCloud.element = false
                                    showFileToPDF.element = false
                                    showImageToPDF.element = false
                                    showMergePDF.element = false
                                }

                                // This case keeps only showFileToPDF true, so the dialog shows
                                // file-to-PDF content.
                                2 -> {
                                    showCloud.element = false
                                    showFtp.element = false
                                    showFileToPDF.element = true
                                    showImageToPDF.element = false
                                    showMergePDF.element = false
                                }

                                3 -> {
                                    showImageToPDF.element = true
                                    showFtp.element = false
                                    showCloud.element = false
                                    showFileToPDF.element = false
                                    showMergePDF.element = false
                                }

                                4 -> {
                                    showMergePDF.element = true
                                    showImageToPDF.element = false
                                    showFtp.element = false
                                    showCloud.element = false
                                    showFileToPDF.element = false
                                }

                                else -> {
                                    showCloud.element = true
                                    showFtp.element = false
                                    showFileToPDF.element = false
                                    showImageToPDF.element = false
                                    showMergePDF.element = false
                                }
                            }
                        }
                        // When not all five flags were set, no random pick happens and this
                        // if-chain uses a fixed priority: cloud, then file transfer, then file to
                        // PDF, then picture to PDF, then merge PDF. For example, with showFtp and
                        // showMergePDF both true, the file-transfer intro wins.
                        if (showCloud.element) {
                            title =
                                fragment.getStringNonNull(R.string.now_you_can_access_your_google_drive_files)
                            des =
                                fragment.getStringNonNull(R.string.show_all_document_files_from_gmail_to_your_device)
                            btnText = fragment.getStringNonNull(R.string.google_drive)
                            iconResId = R.drawable.intro_cloud_image
                            trackingKey = "show_intro_cloud"
                            // Only the cloud intro turns on the button icon.
                            btnIconVisible = true
                        } else if (showFtp.element) {
                            title = fragment.getStringNonNull(R.string.file_transfer)
                            des = fragment.getStringNonNull(R.string.file_transfer_intro_content)
                            btnText = fragment.getStringNonNull(R.string.start_transfer)
                            iconResId = R.drawable.intro_ftp_image
                            trackingKey = "show_intro_ftp"
                        } else if (showFileToPDF.element) {
                            title = fragment.getStringNonNull(R.string.convert_document_to_pdf)
                            des = fragment.getStringNonNull(R.string.document_to_pdf_intro_content)
                            btnText = fragment.getStringNonNull(R.string.select_document)
                            iconResId = R.drawable.intro_doc_pdf_image
                            trackingKey = "show_intro_convert_to_pdf"
                        } else if (showImageToPDF.element) {
                            title = fragment.getStringNonNull(R.string.convert_picture_to_pdf)
                            des = fragment.getStringNonNull(R.string.picture_to_pdf_intro_content)
                            btnText = fragment.getStringNonNull(R.string.select_picture)
                            iconResId = R.drawable.intro_img_pdf_image
                            trackingKey = "show_intro_picture_to_pdf"
                        } else if (showMergePDF.element) {
                            title = fragment.getStringNonNull(R.string.merge_pdf)
                            des = fragment.getStringNonNull(R.string.combine_multiple_to_one_pdf)
                            btnText = fragment.getStringNonNull(R.string.select_document)
                            iconResId = R.drawable.intro_merge_image
                            trackingKey = "show_intro_merge_pdf"
                        } else {
                            trackingKey = null
                            btnIconVisible = true
                        }

                        // The event is logged just before the dialog is built and shown. It is
                        // skipped if trackingKey is still null.
                        trackingKey?.let {
                            CustomTracking.trackingScreenActive(
                                fragment.context,
                                fragment.trackingFragmentName(),
                                it
                            )
                        }

                        // The trailing empty lambda is a second callback that does nothing here.
                        val dialog =
                            IntroDialog(
                                fragment.nonNullContext,
                                StartFlowIntroCallback(fragment, showCloud, showFtp, showFileToPDF, showImageToPDF, showMergePDF),
                                {}
                            )
                        // The text and icon are set on the dialog before show(), so its first
                        // display already shows the chosen feature.
                        dialog.iconId = iconResId
                        dialog.title = title
                        dialog.des = des
                        dialog.btnText = btnText
                        dialog.btnIconVisible = btnIconVisible
                        dialog.show()
                    }
                }
            }
        }

        return Unit
    }

    /**
     * This overload runs only for View clicks. Ids 1 and 2 never reach it through the
     * function-typed invoke, and id 19 falls to the else branch at the end.
     */
    fun invoke(view: View) {
        when (classId) {
            0 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_create_file"
                )
                // The dialog is kept in a fragment field, so later code can reach the instance
                // that is open.
                fragment.bottomCreateFileDialog =
                    BottomCreateFileDialog(
                        view.context,
                        MainFragmentCreateFileCallback(fragment)
                    )
                fragment.bottomCreateFileDialog?.show()
            }

            3 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_slide_banner_premium"
                )
                // The drawer is closed before the premium screen opens, so it is not left open
                // behind it. Ids 3 and 5 differ only in the source tag passed to
                // startPremiumCustomTier.
                fragment.mBinding?.drawerList?.closeDrawer(Gravity.START)
                fragment.startPremiumCustomTier("premium_main_drawer", null)
            }

            4 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_slide_remove_ads"
                )
                fragment.mBinding?.drawerList?.closeDrawer(Gravity.START)
                // The remove-ads dialog needs the base activity, so nothing opens while the
                // fragment has none.
                fragment.baseActivity?.let { activity ->
                    RemoveAdDialog(activity).show()
                }
            }

            5 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_slide_premium"
                )
                fragment.mBinding?.drawerList?.closeDrawer(Gravity.START)
                fragment.startPremiumCustomTier("premium_main_drawer_banner", null)
            }

            6 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_slide_cloud"
                )
                // An interstitial ad may show before navigation. The number given to
                // MainFragmentAdListener picks the destination the listener opens afterwards, and
                // the string names the ad placement.
                fragment.baseActivity?.showInterAd(
                    MainFragmentAdListener(fragment, 2),
                    "main_to_cloud"
                )
            }

            7 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_slide_banner_cloud"
                )
                // Ids 7 and 8 log the same event and use the same placement, but pass different
                // listener ids, 3 and 4.
                fragment.baseActivity?.showInterAd(
                    MainFragmentAdListener(fragment, 3),
                    "drawer_to_cloud"
                )
            }

            8 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_slide_banner_cloud"
                )
                fragment.baseActivity?.showInterAd(
                    MainFragmentAdListener(fragment, 4),
                    "drawer_to_cloud"
                )
            }

            9 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_app_setting"
                )
                // The second argument, true, is passed unchanged to addFragment, which decides
                // what it means for the back stack.
                fragment.addFragment(SettingFragment(), true)
            }

            10 -> {
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_file_search"
                )
                fragment.baseActivity?.showInterAd(
                    MainFragmentAdListener(fragment, 0),
                    "main_to_search"
                )
            }

            // The list is scrolled to its top, the bottom view is updated, and the back-to-top
            // button is hidden. If no document page is current, the chain gives null and no scroll
            // happens.
            11 -> {
                (fragment.docFragment.currentFm?.mBinding as FragmentListDocumentBinding?)?.rvList?.scrollToPosition(0)
                fragment.changeBottomView(false)
                fragment.mBinding?.ivBackToTop?.gone()
            }

            12 -> {
                fragment.mBinding?.drawerList?.openDrawer(Gravity.START)
            }

            13 -> {
                // Users who have bought the app get no tracking event and no premium screen from
                // the toolbar button.
                if (!AdsConstant.isUserPurchaseApp()) {
                    CustomTracking.trackingScreenActive(
                        fragment.context,
                        fragment.trackingFragmentName(),
                        "click_toolbar_premium"
                    )
                    fragment.startPremiumCustomTier("premium_main_toolbar", null)
                }
            }

            14 -> {
                // The document fragment's context can be null when it is detached, so the app
                // context is used in its place for the permission checks.
                val context = fragment.docFragment.context
                // On API 30 and later, all-files access is checked. On older versions, both the
                // write and the read storage permissions must be granted, and 0 is
                // PackageManager.PERMISSION_GRANTED.
                val hasStorageAccess = if (Build.VERSION.SDK_INT >= 30) {
                    Environment.isExternalStorageManager()
                } else {
                    ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == 0 && ContextCompat.checkSelfPermission(
                        context ?: OfficeApp.context(),
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == 0
                }
                if (hasStorageAccess) {
                    CustomTracking.trackingScreenActive(
                        fragment.context,
                        fragment.trackingFragmentName(),
                        "click_file_sort"
                    )
                    // The file-info dialog shares the create-file callback class with id 0, and it
                    // opens only after storage access is confirmed.
                    FileInfoDialog(fragment.nonNullContext,
                        MainFragmentCreateFileCallback(fragment)
                    ).show()
                } else {
                    // Without storage access, the user sees a short toast and nothing else
                    // happens.
                    Toast.makeText(
                        fragment.context,
                        fragment.getStringNonNull(R.string.to_get_access_to_your_documents_please_confirm_the_request),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Ids 15 to 18 switch the main pager to pages 0 to 3 without a scroll animation.
            // Posting the switch runs it after the current event and layout pass.
            15 -> {
                fragment.mBinding?.vpMain?.let { vpMain ->
                    vpMain.post(fun() {
                        vpMain.setCurrentItem(0, false)
                    })
                }
            }

            16 -> {
                fragment.mBinding?.vpMain?.let { vpMain ->
                    vpMain.post(fun() {
                        vpMain.setCurrentItem(1, false)
                    })
                }
            }

            17 -> {
                fragment.mBinding?.vpMain?.let { vpMain ->
                    vpMain.post(fun() {
                        vpMain.setCurrentItem(2, false)
                    })
                }
            }

            18 -> {
                fragment.mBinding?.vpMain?.let { vpMain ->
                    vpMain.post(fun() {
                        vpMain.setCurrentItem(3, false)
                    })
                }
            }

            else -> {
                // The fallback id 19 opens the system document picker. totalMimeType is the list
                // of MIME types passed to the launcher, and the fragment's launcher handles the
                // chosen file.
                CustomTracking.trackingScreenActive(
                    fragment.context,
                    fragment.trackingFragmentName(),
                    "click_open_file_no_pms"
                )
                IKSdkOptions.c = false
                fragment.openDocumentLauncher.launch(totalMimeType)
            }
        }
    }

}
