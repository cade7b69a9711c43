/*
 * Shows an HWP document in an office viewer screen and adds a toolbar, menus, sharing, printing,
 * page jumps, bookmarks and banner ads. initView wires every button. The file and page menus, and
 * the popup items that match them, toggle one set of sub-toolbars. Scrolling the document enters
 * full screen, and a tap or back press leaves it. Six display options are read from the
 * "OfficeSubSharedPreferences" file when a document opens and again whenever the settings dialog
 * reports a changed key. A second intent for another file relaunches the screen through an alarm.
 */
package com.lordedor.office

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import app.shared.util.ResultStatus

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.OfficeConfigAds
import com.lordedor.SettingHwpActivity
import com.officedocument.word.docx.document.viewer.R

import java.io.File

import kr.co.lordedor.hancomviewer.viewer.R as ViewerR

import office.file.ui.editor.SOTextView

import refrat.ResultWrapper

import word.alldocument.edit.App
import word.alldocument.edit.extension.generateMimeType as getFileMimeType
import word.alldocument.edit.extension.gone
import word.alldocument.edit.extension.visible
import word.alldocument.edit.ui.dialog.PurchaseAppDialog
import word.alldocument.edit.utils.CommonActWithValue

/**
 * Viewer screen for .hwp files, built on HWPBaseViewerActivity's document view,
 * mLordedorOfficeView.
 */
class HwpViewerActivity : HWPBaseViewerActivity() {

    /**
     * Given to the settings dialog, so a key changed there reaches onPreferenceChanged with the
     * same preferences file that onOpenFile reads.
     */
    val onSettingCallBack: (String) -> Unit = {
        onPreferenceChanged(getSharedPreferences("OfficeSubSharedPreferences", MODE_PRIVATE), it)
    }

    /**
     * Inserts a bookmark for the current page only when mResult is 0, and shows a short toast on
     * success.
     */
    override fun addBookmark() {
        if (mResult == 0) {
            val uri = bookmarksUri
            val page = mLordedorOfficeView.currentPage
            BookmarksAdapter.insert(this, uri, null, null, mPath, page)
            Toast.makeText(this, ViewerR.string.g, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Restores the toolbar and sub menu that onFullScreenHide hid, but leaves ln_lordedor_menu
     * hidden.
     */
    override fun exitFullScreen() {
        super.exitFullScreen()
        findViewById<LinearLayout>(R.id.ln_toolbar)?.visible()
        findViewById<LinearLayout>(R.id.ln_lordedor_sub_menu)?.visible()
    }

    /**
     * Adds a "hwp" path segment to the base uri, so this viewer's bookmarks sit under their own
     * uri.
     */
    override fun getBookmarksUri(): Uri {
        return Uri.withAppendedPath(
            super.getBookmarksUri(),
            "hwp"
        )
    }

    override fun getFileDto() {

    }

    override fun getMimeType() = "application/haansofthwp"

    override fun getSuffix() = ".hwp"

    override fun initView() {
        // The theme is set ahead of super.initView, because setTheme only affects views created
        // after the call.
        setTheme(R.style.ThemeTextLight)
        setStatusBarColor(R.color.color_hwp_toolbar)
        super.initView()
        findViewById<ImageView>(R.id.back_button).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.img_premium)?.setOnClickListener {
            PurchaseAppDialog("HWP").createDialog(this, null).show()
        }
        findViewById<ImageView>(R.id.fullscreen_button).setOnClickListener { onFullScreenHide() }
        loadAdsView()
        // Fills the page label after 500 ms, then keeps it current through the page callback set
        // just below.
        val pageText = findViewById<TextView>(R.id.lordedor_pageText)
        pageText?.apply {
            postDelayed({
                text = mLordedorOfficeView?.currentPageString
            }, 500)
        }
        mLordedorOfficeView?.mCallbackPage =
            CommonActWithValue(null, { page: String -> pageText?.text = page }, 1)
        // Opens the HWP settings dialog, and its changes come back through onSettingCallBack.
        findViewById<LinearLayout>(R.id.ln_menu_lordedor_option)?.setOnClickListener {
            SettingHwpActivity.newInstance(onSettingCallBack)
                .show(supportFragmentManager, "Tag")
        }
        // Switches the sub menu to the file toolbar and hides the page toolbar. A rotation of 0
        // marks the sub menu as expanded.
        findViewById<LinearLayout>(R.id.ln_menu_lordedor_file)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.ln_lordedor_menu)?.gone()
            findViewById<LinearLayout>(R.id.ln_lordedor_sub_page_toolbar)?.gone()
            findViewById<LinearLayout>(R.id.ln_lordedor_sub_menu)?.visible()
            findViewById<LinearLayout>(R.id.ln_lordedor_sub_file_toolbar)?.visible()
            findViewById<ImageView>(R.id.img_collapse)?.rotation = 0f
        }
        findViewById<LinearLayout>(R.id.print_button)?.setOnClickListener {
            super.print(this)
        }
        // Shares the open file through the app's FileProvider, using the package name as the
        // authority.
        findViewById<LinearLayout>(R.id.share_button)?.setOnClickListener {
            val shareFile = File(mPath)
            // Holds the mime type and content uri of the file, or the error on failure
            var result: ResultWrapper<Pair<String?, Uri>>
            try {
                val uri = FileProvider.getUriForFile(
                    App.getInstance(),
                    App.getInstance().packageName,
                    shareFile
                )
                val mimeType = getFileMimeType(shareFile.path)
                result = ResultWrapper(Pair(mimeType, uri))
                result.status = ResultStatus.SUCCESS
            } catch (e: Exception) {
                result = ResultWrapper(e)
                result.status = ResultStatus.OTHER
            }
            // When the wrapper holds no uri, an error toast is shown instead of the chooser.
            if (result.data?.second == null) {
                Toast.makeText(
                    this,
                    R.string.lordedor_viewer_unknown_error,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content uri
                // without storage permission.
                val shareIntent = Intent().apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    type = result.data?.first
                    putExtra(Intent.EXTRA_TEXT, shareFile.name)
                    putExtra(Intent.EXTRA_TITLE, shareFile.name)
                    putExtra(Intent.EXTRA_STREAM, result.data?.second)
                    action = Intent.ACTION_SEND
                }
                startActivity(
                    Intent.createChooser(
                        shareIntent,
                        shareFile.name
                    )
                )
            }
        }
        findViewById<LinearLayout>(R.id.first_page_button)?.setOnClickListener {
            // Pages are counted from zero. After setting the page, the position listener is called
            // so the view and page label follow.
            mLordedorOfficeView?.currentPage = 0
            mLordedorOfficeView?.callPositionChangeListener()
        }
        findViewById<LinearLayout>(R.id.last_page_button)?.setOnClickListener {
            mLordedorOfficeView?.let {
                // The last page index is totalPage - 1, so a 12-page document jumps to index 11.
                it.currentPage = it.totalPage - 1
                it.callPositionChangeListener()
            }
        }
        (findViewById<LinearLayout>(R.id.reflow_button)?.parent as? View)?.gone()
        findViewById<LinearLayout>(R.id.ln_menu_lordedor_page)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.ln_lordedor_menu)?.gone()
            findViewById<LinearLayout>(R.id.ln_lordedor_sub_file_toolbar)?.gone()
            findViewById<LinearLayout>(R.id.ln_lordedor_sub_menu)?.visible()
            findViewById<LinearLayout>(R.id.ln_lordedor_sub_page_toolbar)?.visible()
            findViewById<ImageView>(R.id.img_collapse)?.rotation = 0f
        }
        // Toggles the sub menu content. When it collapses, the arrow turns 180 degrees, and when
        // it expands, the arrow returns to 0. header_top is shown on every tap. If the content
        // view is missing, the else branch only resets the arrow.
        findViewById<ImageView>(R.id.img_collapse)?.setOnClickListener {
            findViewById<LinearLayout>(R.id.header_top).visible()
            val subMenuContent = findViewById<FrameLayout>(R.id.ln_lordedor_sub_menu_content)
            if (subMenuContent != null && subMenuContent.visibility == View.VISIBLE) {
                subMenuContent.gone()
                findViewById<ImageView>(R.id.img_collapse)?.rotation = 180f
            } else {
                subMenuContent?.visible()
                findViewById<ImageView>(R.id.img_collapse)?.rotation = 0f
            }
        }
        // Builds a new popup on each tap. A transparent background together with
        // isOutsideTouchable lets a touch outside the popup dismiss it.
        findViewById<LinearLayout>(R.id.ln_tab_menu)?.setOnClickListener {
            val popupWindow = PopupWindow(this)
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            popupWindow.isOutsideTouchable = true

            val inflater = LayoutInflater.from(this)
            val layout = inflater.inflate(R.layout.lordedor_editor_menu_popup_item, null)
            // Same as the file menu handler, but it also makes the sub menu content visible, in
            // case it was collapsed.
            layout.findViewById<RelativeLayout>(R.id.rl_file).setOnClickListener {
                popupWindow.dismiss()
                findViewById<LinearLayout>(R.id.ln_lordedor_menu)?.gone()
                findViewById<LinearLayout>(R.id.ln_lordedor_sub_menu)?.visible()
                findViewById<FrameLayout>(R.id.ln_lordedor_sub_menu_content)?.visible()
                findViewById<LinearLayout>(R.id.ln_lordedor_sub_file_toolbar)?.visible()
                findViewById<LinearLayout>(R.id.ln_lordedor_sub_page_toolbar)?.gone()
            }
            layout.findViewById<RelativeLayout>(R.id.rl_option).setOnClickListener {
                popupWindow.dismiss()
                SettingHwpActivity.newInstance(onSettingCallBack)
                    .show(supportFragmentManager, "Tag")
            }
            layout.findViewById<RelativeLayout>(R.id.rl_page).setOnClickListener {
                popupWindow.dismiss()
                findViewById<LinearLayout>(R.id.ln_lordedor_menu)?.gone()
                findViewById<LinearLayout>(R.id.ln_lordedor_sub_menu)?.visible()
                findViewById<FrameLayout>(R.id.ln_lordedor_sub_menu_content)?.visible()
                findViewById<LinearLayout>(R.id.ln_lordedor_sub_file_toolbar)?.gone()
                findViewById<LinearLayout>(R.id.ln_lordedor_sub_page_toolbar)?.visible()
            }

            popupWindow.contentView = layout
            val menu = findViewById<LinearLayout>(R.id.ln_tab_menu)
            val menuHeight = menu.height
            // Example: a 2000 px container, a 150 px toolbar and a 300 px popup give y = 2000 -
            // 150 - 300 = 1550, with x fixed at 10.
            val totalHeight = findViewById<FrameLayout>(R.id.hwpMainFrameLayoutContainer).height
            // Measuring with UNSPECIFIED gives the unshown layout its natural height, which the y
            // offset below needs.
            layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val toolbar = findViewById<LinearLayout>(R.id.ln_toolbar)
            val bottomHeight = toolbar.height
            // Place the popup just above the bottom toolbar
            popupWindow.showAtLocation(
                menu, Gravity.NO_GRAVITY, 10, (totalHeight - bottomHeight - layout.measuredHeight)
            )
        }
        // Any scroll of the document enters full screen.
        mLordedorOfficeView.setOnScrollChangeListener { _, _ ->
            onFullScreenHide()
        }
    }

    /**
     * In full screen the toolbar is GONE, so back leaves full screen instead of closing the
     * screen. A missing toolbar view falls through to the normal back behaviour.
     */
    override fun onBackPressed() = if (findViewById<LinearLayout>(R.id.ln_toolbar)?.visibility == View.GONE) {
        exitFullScreen()
    } else {
        super.onBackPressed()
    }

    /**
     * Hides the toolbar, the main menu and the sub menu on top of whatever the base class hides.
     */
    override fun onFullScreenHide() {
        super.onFullScreenHide()
        findViewById<LinearLayout>(R.id.ln_toolbar)?.gone()
        findViewById<LinearLayout>(R.id.ln_lordedor_menu)?.gone()
        findViewById<LinearLayout>(R.id.ln_lordedor_sub_menu)?.gone()
    }

    /**
     * Inside apply, this is the new uri, so the activity is named explicitly. The same uri only
     * shows a toast. A different one finishes this screen and schedules the new intent 500 ms
     * later with request code 0.
     */
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        newIntent.data?.apply {
            // Nothing happens when the current intent has no data.
            if (intent?.data == null) return@apply
            if (this == intent.data) {
                Toast.makeText(
                    this@HwpViewerActivity,
                    getString(ViewerR.string.B),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                finish()
                redirectIntent(newIntent, 500, 0)
            }
        }
    }

    /**
     * Pushes the six stored display settings into the view as options 0 to 5. Page layout and
     * images default to shown, and the rest default to hidden.
     */
    override fun onOpenFile() {
        super.onOpenFile()

        val sharedPreferences =
            this.getSharedPreferences("OfficeSubSharedPreferences", MODE_PRIVATE)

        val pageLayout =
            getIntFromBooleanPref(sharedPreferences, "hwp_show_page_layout", true)
        mLordedorOfficeView.setOption(0, pageLayout)

        val paragraphMark =
            getIntFromBooleanPref(sharedPreferences, "hwp_show_paragraph_marks", false)
        mLordedorOfficeView.setOption(1, paragraphMark)

        val showControlMark =
            getIntFromBooleanPref(sharedPreferences, "hwp_show_control_marks", false)
        mLordedorOfficeView.setOption(2, showControlMark)

        val showImage = getIntFromBooleanPref(sharedPreferences, "hwp_show_images", true)
        mLordedorOfficeView.setOption(3, showImage)

        val showTransparentBorder =
            getIntFromBooleanPref(sharedPreferences, "hwp_show_transparent_lines", false)
        mLordedorOfficeView.setOption(4, showTransparentBorder)

        val showMemo = getIntFromBooleanPref(sharedPreferences, "hwp_show_memo", false)
        mLordedorOfficeView.setOption(5, showMemo)
    }

    /**
     * Re-applies a single option when its key changes. The option index and the default for each
     * key must match onOpenFile, or a change would act differently from a fresh open.
     */
    override fun onPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        super.onPreferenceChanged(sharedPreferences, key)
        when (key) {
            "hwp_show_page_layout" -> {
                val showPageLayout =
                    getIntFromBooleanPref(sharedPreferences, key, true)
                mLordedorOfficeView.setOption(0, showPageLayout)
            }
            "hwp_show_paragraph_marks" -> {
                val showParagraphMark =
                    getIntFromBooleanPref(sharedPreferences, key, false)
                mLordedorOfficeView.setOption(1, showParagraphMark)
            }
            "hwp_show_control_marks" -> {
                val showParagraphMark = getIntFromBooleanPref(sharedPreferences, key, false)
                mLordedorOfficeView.setOption(2, showParagraphMark)

            }
            "hwp_show_images" -> {
                val showImage = getIntFromBooleanPref(sharedPreferences, key, true)
                mLordedorOfficeView.setOption(3, showImage)
            }
            "hwp_show_transparent_lines" -> {
                val showTransparentBorder =
                    getIntFromBooleanPref(sharedPreferences, key, false)
                mLordedorOfficeView.setOption(
                    4,
                    showTransparentBorder
                )
            }
            "hwp_show_memo" -> {
                val showMemo = getIntFromBooleanPref(sharedPreferences, key, false)
                mLordedorOfficeView.setOption(5, showMemo)
            }
        }
    }

    /**
     * A tap on the document leaves full screen.
     */
    override fun onTap() {
        exitFullScreen()
    }

    override fun updateTitle() {
        val fileName = findViewById<SOTextView>(R.id.footer_text)
        // Falls back to a fixed string resource when mPathForTitle is null.
        fileName.text = mPathForTitle ?: getString(ViewerR.string.a)
    }

    private fun loadAdsView() {
        // Passes the banner container to the shared ad config, which decides what goes in it for
        // this screen.
        val adsBanner = findViewById<ViewGroup>(R.id.lordedor_adsBanner)
        OfficeConfigAds.getInstance().handleShowBannerAdsType(this, adsBanner, "read", "hwp")
    }

    // Reopens the activity with the new intent after the given delay
    fun redirectIntent(intent: Intent, redirectTime: Long, requestCode: Int) {
        // With FLAG_UPDATE_CURRENT, a pending intent that already uses this request code gets the
        // new intent's extras. RTC_WAKEUP counts on wall-clock time, so a delay of 500 fires about
        // 500 ms from now, even if the device is asleep.
        val pendingIntent = PendingIntent.getActivity(
            this, requestCode,
            intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        (getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(
            AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + redirectTime,
            pendingIntent
        )
    }

    companion object {
        /**
         * Turns a stored boolean into 1 or 0 for setOption. A null preferences object gives 0 even
         * when defaultValue is true, because null is not equal to true.
         */
        private fun getIntFromBooleanPref(
            sharedPreferences: SharedPreferences?,
            key: String,
            defaultValue: Boolean
        ) = if (sharedPreferences?.getBoolean(key, defaultValue) == true) 1 else 0
    }
}
