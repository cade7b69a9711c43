/*
 * Shows a grid of office templates and a blank-document button, and opens the chosen template in
 * the editor once storage access is held. bindView styles the blank button from the overridable
 * colour and text hooks, then sends both its click and the adapter's item click through a
 * storage-access check into launchTemplateFlow or startEditor. observeData asks TemplateViewModel
 * for the template list and the blank templates: the list LiveData fills the adapter, and the
 * first blank template is kept in blankTemplateFile for the button. launchTemplateFlow chooses
 * between a local asset, a download behind a dialog, or an already downloaded copy, and each of
 * these paths opens the file through startEditor, which shows an interstitial ad first.
 */
package com.fendatec.wordoffice.business.template

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.fendatec.wordoffice.base.BaseFragment
import com.fendatec.wordoffice.business.dialog.ConflictDialog
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.business.template.viewholder.TemplateAdapter
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto
import com.fendatec.wordoffice.databinding.FragmentTemplateBinding
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.setVisible
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.model.TemplateDocumentType
import com.fendatec.wordoffice.viewmodel.CustomConfigViewModel
import com.fendatec.wordoffice.viewmodel.TemplateViewModel
import com.fendatec.wordoffice.viewmodel.TemplateViewModel.TemplateDownloadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import com.fendatec.wordoffice.tracking.CustomTracking

/**
 * Open so that subclasses can change the column count, the button colours and text, and the
 * template type that is requested from the view model.
 */
open class TemplateFragment : BaseFragment<FragmentTemplateBinding>(R.layout.fragment_template) {
    /**
     * Scoped to this fragment; it loads both template lists and runs the downloads.
     */
    val templateViewModel: TemplateViewModel by viewModels()
    var adapter: TemplateAdapter? = null
    /**
     * Stays null until localBlankTemplate delivers a non-empty list, then holds that list's first
     * item.
     */
    var blankTemplateFile: OfficeTemplateDto? = null

    /**
     * Scoped to the activity, so every fragment of the host activity shares this instance.
     */
    private val remoteConfigViewModel: CustomConfigViewModel by activityViewModels()

    /**
     * Column count for the grid, so 3 lays the templates out three to a row.
     */
    open fun spanCount() = 3
    open fun blankTintColor() = R.color.bg_btn_word
    open fun blankTextColor() = R.color.color_doc_toolbar
    open fun blankCreateText() = R.string.blank_document

    /**
     * The pop runs as the ad's callback, after the "template_back" interstitial step, so leaving
     * the screen waits on the ad flow.
     */
    override fun handlerBackPress() {
        val closeScreen: () -> Unit = { popBackStack() }
        showInterAd({ closeScreen() }, "template_back")
    }

    open fun getTemplateType(): TemplateDocumentType {
        return TemplateDocumentType.TYPE_ALL
    }

    /**
     * Null before the binding exists, so the base class then has no view for the native ad.
     */
    override fun nativeScreenLayout(): IkmWidgetAdView? {
        return mBinding?.templateBottomBanner
    }

    override fun nativeScreenName(): String {
        return "template"
    }

    override fun nativeScreenAdsCallBack() = object : IKShowWidgetAdListener {
        override fun onAdShowed() {
        }

        override fun onAdClick() {
        }

        override fun onAdShowFail(error: IKAdError) {
        }
    }

    override fun trackingFragmentName(): String {
        return "TemplateFragment"
    }

    /**
     * Styling and click wiring depend on mBinding, so none of this block runs while it is null.
     */
    override fun bindView() {
        loadBaseBannerAds()
        mBinding?.apply {
            // Colour resources are turned into ColorStateLists so one tint serves the button
            // background, the icon and the label alike.
            val tintList =
                ColorStateList.valueOf(ContextCompat.getColor(getNonNullContext(), this@TemplateFragment.blankTintColor()))
            val textColor =
                ColorStateList.valueOf(ContextCompat.getColor(getNonNullContext(), this@TemplateFragment.blankTextColor()))

            btnAddBlankFile.backgroundTintList = tintList
            icAddBlank.imageTintList = textColor
            // Forces the icon to redraw with the tint it has just been given.
            icAddBlank.invalidate()
            txtAddBlank.setTextColor(textColor)
            // When the fragment is detached, context is null and the label keeps the text from the
            // layout.
            context?.apply {
                txtAddBlank.text = this.getString(blankCreateText())
            }
            btnAddBlankFile.setOnDelayClickListener(100L) {
                (activity as? MainActivity)?.let {
                    // Storage check: on API 30 and above it needs all-files access; below that,
                    // both the write and the read permissions must be granted.
                    if ((if (Build.VERSION.SDK_INT >= 30) {
                            Environment.isExternalStorageManager()
                        } else {
                            (ContextCompat.checkSelfPermission(
                                it,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                                    == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(
                                it, Manifest.permission.READ_EXTERNAL_STORAGE
                            ) == PackageManager.PERMISSION_GRANTED)
                        })
                    ) {
                        // With access held but no blank template loaded yet, the tap does nothing.
                        if (blankTemplateFile != null) {
                            launchTemplateFlow(it, blankTemplateFile!!)
                        }
                    } else {
                        CustomTracking.trackingScreenActive(it, trackingFragmentName(), "click_request_pms_storage")
                        // The callback gets whether access was granted; only a grant goes on to
                        // open a file.
                        it.userPerformActionStoragePms(trackingFragmentName(), 1, true) { hasPms ->
                            if (hasPms) {
                                CustomTracking.trackingScreenActive(
                                    it,
                                    trackingFragmentName(),
                                    "request_pms_storage_success"
                                )

                                // After a new grant, the blank template opens straight from its
                                // local path and skips launchTemplateFlow. If it has not loaded,
                                // it is requested again and a toast asks the user to try again.
                                if (blankTemplateFile != null) {
                                    CustomTracking.trackingScreenActive(
                                        it,
                                        trackingFragmentName(),
                                        "open_asset_template"
                                    )
                                    startEditor(
                                        File(
                                            blankTemplateFile!!.generateDownloadLink(
                                                it
                                            )
                                        )
                                    )
                                } else {
                                    templateViewModel.getBlankTemplates(
                                        it,
                                        getTemplateType().type
                                    )
                                    Toast.makeText(
                                        it,
                                        "Can't create blank file, pls try again",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                CustomTracking.trackingScreenActive(
                                    it,
                                    trackingFragmentName(),
                                    "request_pms_storage_fail"
                                )
                            }
                        }
                    }
                }
            }
        }

        // Item clicks run the same storage check as the blank button, then launchTemplateFlow. The
        // second argument is false only when this instance is a TemplateSlideFragment.
        adapter = TemplateAdapter(fun(dto: OfficeTemplateDto) {
            (activity as? MainActivity)?.let {
                if ((if (Build.VERSION.SDK_INT >= 30) {
                        Environment.isExternalStorageManager()
                    } else {
                        (ContextCompat.checkSelfPermission(
                            it,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                                == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(
                            it, Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED)
                    })
                ) {
                    launchTemplateFlow(it, dto)
                } else {
                    CustomTracking.trackingScreenActive(
                        it,
                        "DocumentFragment",
                        "click_request_pms_storage"
                    )

                    it.userPerformActionStoragePms(trackingFragmentName(), 1, true) { hasPms ->
                        if (hasPms) {
                            CustomTracking.trackingScreenActive(it, trackingFragmentName(), "request_pms_storage_success")
                            launchTemplateFlow(it, dto)
                        } else {
                            CustomTracking.trackingScreenActive(it, trackingFragmentName(), "request_pms_storage_fail")
                        }
                    }
                }
            }
        }, !(this@TemplateFragment is TemplateSlideFragment))
        mBinding?.rvTemplate?.adapter = adapter
        // The grid uses spanCount, so subclasses that override it change the number of columns
        // without further changes.
        mBinding?.rvTemplate?.layoutManager = GridLayoutManager(context, spanCount())
        // The toolbar action is hidden and its back button routes to handlerBackPress, so the
        // toolbar exit also goes through the ad.
        mBinding?.lnToolbar?.btnTitleAction?.gone()
        mBinding?.lnToolbar?.textTilte?.text = getString(com.artifex.sonui.phoenix.R.string.sodk_editor_create_new)
        mBinding?.lnToolbar?.btnTitleBack?.setOnDelayClickListener {
            handlerBackPress()
        }
    }

    /**
     * Observers use the fragment as lifecycle owner, so updates stop once it is destroyed.
     */
    override fun observeData() {
        activity?.let {
            // Each emission of the remote template config reloads the template list, so a config
            // update can refresh the grid.
            remoteConfigViewModel.getCustomRemoteTemplateConfig(it).observe(this@TemplateFragment) { isEnable ->
                templateViewModel.getTemplateList(it, getTemplateType().type)
            }
            // Only the first blank template is kept; an empty list leaves any earlier value in
            // place.
            templateViewModel.localBlankTemplate.observe(this@TemplateFragment) { blankTemplates ->
                if (blankTemplates.isNotEmpty()){
                    blankTemplateFile = blankTemplates[0]
                }
            }
        }

        // The reload label shows for zero or one item; for example, a list of 1 template still
        // shows it. The adapter gets a copy, never the LiveData's own list.
        templateViewModel.templateLiveData.observe(this@TemplateFragment) { dtoList ->
            mBinding?.tvReload?.setVisible(dtoList.size <= 1)
            adapter?.submitList(dtoList.toList())
            if (dtoList.isNotEmpty()) {
                CustomTracking.trackingScreenActive(context, trackingFragmentName(), "load_config_template_success")
            }
        }

        // First load requests both lists; the config observer above may ask for the template list
        // a second time.
        context?.apply {
            templateViewModel.getTemplateList(this, getTemplateType().type)
            templateViewModel.getBlankTemplates(this, getTemplateType().type)
        }
    }


    /**
     * The editor opens only if the host activity is a MainActivity, and nothing runs when
     * baseActivity is null.
     */
    fun startEditor(file: File) {
        val openEditor: () -> Unit = { (activity as? MainActivity)?.openFile(file) }
        baseActivity?.showInterAd(openEditor, "create_template")
    }

    /**
     * Three cases: bundled asset templates open at once, online templates not yet on disk are
     * downloaded, and downloaded ones open from their local path.
     */
    private fun launchTemplateFlow(activity: MainActivity, dto: OfficeTemplateDto) {
        if (!dto.isOnlineTemplate()) {
            CustomTracking.trackingScreenActive(activity, trackingFragmentName(), "open_asset_template")
            startEditor(File(dto.generateDownloadLink(activity)))
        } else if (!dto.isTemplateDownloaded(activity)) {
            // The download is only tried when the device reports a usable network.
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // On M and later, a network counts only if its capabilities list Wi-Fi, cellular or
            // Ethernet transport; no active network or no capabilities gives false.
            val hasNetwork = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager?.activeNetwork?.let { network ->
                    connectivityManager.getNetworkCapabilities(network)?.let { capabilities ->
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    }
                } ?: false
            } else {
                connectivityManager?.activeNetworkInfo?.isConnected == true
            }

            if (hasNetwork) {
                CustomTracking.trackingScreenActive(activity, trackingFragmentName(), "download_online_template")
                // The dialog shows the template name while the download runs, and its callback
                // does nothing.
                val dialog = ConflictDialog(activity, dto.name) { }
                dialog.show()
                // dto.download is the source and generateDownloadLink gives the target path, the
                // same path the downloaded check and the local-open branch use.
                templateViewModel.downloadTemplate(
                    dto.download,
                    dto.generateDownloadLink(activity),
                    object : TemplateDownloadListener {
                        override fun onProgress(progress: Float) {
                        }

                        // The dialog closes first, then the saved path opens through the ad-gated
                        // editor.
                        override fun downloaded(path: String) {
                            dialog.dismiss()
                            startEditor(File(path))
                        }

                        // Told on the download's thread, so the dialog closes on the main one.
                        override fun error() {
                            activity.runOnUiThread { dialog.dismiss() }
                        }
                    }
                )
            } else {
                // Without a network, a dialog shows the download error message; both its callbacks
                // are empty, so closing it only dismisses it.
                ConflictDialog(activity, activity.getString(R.string.template_network_download_err_msg), object : SimpleActionCallback {
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onFailure(data: Any?) {
                    }
                }).show()
            }
        } else {
            // A template already on disk opens from the same local path, with no network check.
            CustomTracking.trackingScreenActive(activity, trackingFragmentName(), "open_downloaded_template")
            startEditor(File(dto.generateDownloadLink(activity)))
        }
    }
}
