/*
 * Shows a share screen for the file whose path arrives in the intent extra "path". The screen has
 * a header tinted by file type, a background-loaded preview, a banner ad and a list of share
 * targets from ShareAppViewModel. bindView fills the views and attaches the adapter. observeData
 * feeds the app list into that adapter and starts the query. Each tap on a target, or on the share
 * icon, reads "path" from the intent again. Back navigation finishes with a result code that
 * depends on the "show_success" extra and, when that is false, on how the interstitial ad ends.
 */
package word.alldocument.edit.business.share

import android.content.Intent
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import app.core.common.ActivityShareBinding
import app.core.common.AnalyticsLogger
import app.core.common.AppDispatchers
import app.core.common.BaseActivity
import app.core.common.FileUtils
import app.core.common.ShareAppAdapter
import app.core.common.ViewUtils
import app.core.common.newCoroutineScope
import com.meltato.sdk.common.sdk_ads.BaseSdkController
import com.meltato.sdk.common.sdk_ads.listener.CommonAdsListenerAdapter
import com.meltato.sdk.common.sdk_ads.listener.CustomSDKAdsListenerAdapter
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.launch
import word.alldocument.edit.viewmodel.ShareAppViewModel
import java.io.File

class ShareFileActivity : BaseActivity<ActivityShareBinding>(R.layout.fragment_share) {

    /**
     * Scoped to this activity, so the queried app list lives as long as the activity's ViewModel
     * store.
     */
    private val shareAppViewModel: ShareAppViewModel by viewModels()

    /**
     * The callback gets either a target package name or the sentinel "more_app". When "path" is
     * null nothing happens, not even logging.
     */
    private val shareAppAdapter: ShareAppAdapter = ShareAppAdapter {
        val path = intent.getStringExtra("path")
        if (path != null) {
            // A package name restricts the send intent to that app, while "more_app" leaves the
            // package unset so every matching app can appear.
            if (it != "more_app") {   // it is packageName Share app available
                // A missing file starts no intent, but the analytics event below is still logged.
                File(path).takeIf { file -> file.exists() }?.also { file ->
                    val share = Intent(Intent.ACTION_SEND)
                    // The type is built from the text after the first dot, so "notes.pdf" gives
                    // "application/pdf". A name with no dot gives indexOf -1, hence substring(0),
                    // which is the whole name.
                    share.type = "application/${file.name.substring(file.name.indexOf(".") + 1)}"
                    // Lets the receiving app read the content URI without holding storage
                    // permission itself.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    share.setPackage(it);
                    // FileProvider.getUriForFile throws IllegalArgumentException if the file lies
                    // outside the paths configured for this authority, and nothing here catches
                    // it.
                    share.putExtra(
                        Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            this, "com.officedocument.word.docx.document.viewer.provider", file
                        )
                    )
                    // With a package set, the chooser can only offer that one app.
                    startActivity(Intent.createChooser(share, "Share File"))
                }
                AnalyticsLogger.logEvent(this, "ShareFileFragment", "share_exist_app")
            } else {
                File(path).takeIf { file -> file.exists() }?.also { file ->
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "application/${file.name.substring(file.name.indexOf(".") + 1)}"
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    share.putExtra(
                        Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                            this, "com.officedocument.word.docx.document.viewer.provider", file
                        )
                    )
                    startActivity(Intent.createChooser(share, "Share File"))
                }
                AnalyticsLogger.logEvent(this, "ShareFileFragment", "share_more_app")
            }
        }
    }

    override fun bindView() {
        // Logged on every bind, whether or not a path was supplied.
        AnalyticsLogger.logEvent(this, "ShareFileFragment", "start")
        intent.getStringExtra("path")?.also {
            val file = File(it)
            // Header shows the bare file name; the favourite and option icons are hidden because
            // they have no use on this screen.
            mBinding?.header?.tvFileName?.text = file.name
            mBinding?.header?.ivGridFavourite?.let { it1 -> ViewUtils.hide(it1) }
            mBinding?.header?.ivGridOption?.let { it1 -> ViewUtils.hide(it1) }
            // FileUtils.loadBitmapFromPath is given this LiveData to fill from the background
            // dispatcher, and the observer below reacts on the main thread, tied to this
            // activity's lifecycle.
            val data = MutableLiveData<Bitmap>()
            newCoroutineScope().launch(AppDispatchers.background) {
                FileUtils.loadBitmapFromPath(it, data)
            }
            data.observe(this) { bitmap ->
                if (bitmap != null) {
                    mBinding?.cropImageView?.setImageBitmap(bitmap)
                } else {
                    mBinding?.cropImageView?.let { it1 -> ViewUtils.hide(it1) }

                    mBinding?.constraintLayout?.let { it1 -> ViewUtils.show(it1) }
                }
            }
            when {
                FileUtils.isWord(it) -> {
                    setStatusBarColor(
                        ResourcesCompat.getColor(
                            resources, R.color.sodk_editor_header_doc_color, null
                        )
                    )
                    mBinding?.llHeader?.background = ResourcesCompat.getDrawable(
                        resources, R.color.sodk_editor_header_doc_color, null
                    )
                    mBinding?.header?.ivFileType?.setImageResource(R.drawable.ic_doc)
                    mBinding?.header?.ivGridType?.setImageResource(R.drawable.ic_grid_word)
                }

                FileUtils.isPdf(it) -> {
                    setStatusBarColor(
                        ResourcesCompat.getColor(
                            resources, R.color.sodk_editor_header_pdf_color, null
                        )
                    )
                    mBinding?.llHeader?.background = ResourcesCompat.getDrawable(
                        resources, R.color.sodk_editor_header_pdf_color, null
                    )
                    mBinding?.header?.ivFileType?.setImageResource(R.drawable.ic_pdf)
                    mBinding?.header?.ivGridType?.setImageResource(R.drawable.ic_grid_pdf)
                }

                FileUtils.isExcel(it) -> {
                    setStatusBarColor(
                        ResourcesCompat.getColor(
                            resources, R.color.sodk_editor_header_xls_color, null
                        )
                    )
                    mBinding?.llHeader?.background = ResourcesCompat.getDrawable(
                        resources, R.color.sodk_editor_header_xls_color, null
                    )
                    mBinding?.header?.ivFileType?.setImageResource(R.drawable.ic_xls)
                    mBinding?.header?.ivGridType?.setImageResource(R.drawable.ic_grid_excel)
                }

                FileUtils.isPpt(it) -> {
                    setStatusBarColor(
                        ResourcesCompat.getColor(
                            resources, R.color.sodk_editor_header_ppt_color, null
                        )
                    )
                    mBinding?.llHeader?.background = ResourcesCompat.getDrawable(
                        resources, R.color.sodk_editor_header_ppt_color, null
                    )
                    mBinding?.header?.ivFileType?.setImageResource(R.drawable.ic_ppt)
                    mBinding?.header?.ivGridType?.setImageResource(R.drawable.ic_grid_ppt)
                }

                FileUtils.isHwp(it) -> {
                    setStatusBarColor(
                        ResourcesCompat.getColor(
                            resources, R.color.color_hwp_toolbar, null
                        )
                    )
                    mBinding?.llHeader?.background = ResourcesCompat.getDrawable(
                        resources, R.color.color_hwp_toolbar, null
                    )
                    mBinding?.header?.ivFileType?.setImageResource(R.drawable.ic_hwp)
                    // HWP reuses the Word grid icon but has its own toolbar colour.
                    mBinding?.header?.ivGridType?.setImageResource(R.drawable.ic_grid_word)
                }

                else -> {
                    setStatusBarColor(
                        ResourcesCompat.getColor(
                            resources, R.color.sodk_editor_header_other_color, null
                        )
                    )
                    mBinding?.llHeader?.background = ResourcesCompat.getDrawable(
                        resources, R.color.sodk_editor_header_other_color, null
                    )
                    mBinding?.header?.ivFileType?.setImageResource(R.drawable.ic_txt)
                    mBinding?.header?.ivGridType?.setImageResource(R.drawable.ic_grid_other)
                }
            }
        }
        // Attached even when "path" is absent, though taps then do nothing.
        mBinding?.rvShareApp?.adapter = shareAppAdapter

        BaseSdkController.getInstance().handleShowBannerAdsType(
            this,
            mBinding?.adsContainer as? ViewGroup,
            "share_file_inside",
            "share_file_inside",
            null,
            object : CustomSDKAdsListenerAdapter() {
                // If the banner fails to load, its container is hidden so no empty space is left.
                override fun onAdsLoadFail() {
                    mBinding?.adsContainer?.let { it ->
                        ViewUtils.hide(it)
                    }
                }
            })

        mBinding?.ivBack?.setOnClickListener {
            onBackPressed()
        }

        mBinding?.ivShare?.setOnClickListener {
            // Null or empty paths are skipped, but the event below is logged regardless.
            intent.getStringExtra("path")?.takeIf { it.isNotEmpty() }?.apply {
                shareFile(this)
            }
            AnalyticsLogger.logEvent(this, "ShareFileFragment", "file_open_share")
        }
    }

    override fun observeData() {
        with(shareAppViewModel) {
            // The observer is registered before queryApp, so each list the ViewModel publishes
            // goes straight to the adapter.
            shareAppListLiveData.observe(this@ShareFileActivity) {
                shareAppAdapter.submitList(it)
            }
            queryApp(mContext = this@ShareFileActivity)
        }
    }

    /**
     * "show_success" defaults to true, which finishes at once with 996.
     */
    override fun onBackPressed() {
        if (intent.getBooleanExtra("show_success", true)) {
            setResult(996)
            finish()
        } else {
            // With "show_success" false, the activity closes only after the interstitial ends.
            // Dismissal gives 997 and a failure to show gives 996, so the caller can tell whether
            // the ad was actually seen.
            BaseSdkController.getInstance().showInterstitialAds(
                this, "share_to_back", "share_to_back", object : CommonAdsListenerAdapter() {
                    override fun onAdsDismiss() {
                        setResult(997)
                        finish()
                    }

                    override fun onAdsShowFail() {
                        setResult(996)
                        finish()
                    }
                })
        }
    }

    companion object {
        /**
         * Equal to Activity.RESULT_CANCELED, which is also 0.
         */
        const val NO_RESULT = 0
    }

}
